/*
 * Binds seat-row strings to a RecyclerView where each row shows a seat-class label and letter
 * buttons A, B, C, D and F that the user toggles. Each item string is split on '-'. The first part
 * chooses the label and which letters are visible, and the first two parts form a key in seatMap.
 * The third part is prefixed to a per-letter digit to form a stored seat number. onClick updates
 * seatMap and chooseNum as toggles happen, and onBind reads seatMap back through isChosen so
 * recycled rows show the right selection.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class TrainOnlineSeatAdapter extends BaseRecyclerAdapter<String> implements View.OnClickListener {

    public TrainOrderWriteFragment fragment;
    /**
     * Holds the most recently inflated row view; each onCreate call overwrites it.
     */
    public View getView;
    /**
     * choose seat number
     */
    public int chooseNum = 0;
    /**
     * 选择的座位
     */
    public Map<String, HashSet<Integer>> seatMap = new HashMap<>();

    public TrainOnlineSeatAdapter(TrainOrderWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_online_select_seat, parent, false);
        MyHolder myHolder = new MyHolder(getView);
        return myHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is produced by this adapter.
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, String itemData) {
        if (holder instanceof MyHolder) {
            MyHolder myholder = (MyHolder) holder;
            String s = mDatas.get(position);
            String[] split = s.split("-");
            // Stores the full item string on the label view under the label's own id; onClick
            // later reads it back through the clicked seat's parent to find this row's key.
            myholder.tv_ticket_seat_type.setTag(myholder.tv_ticket_seat_type.getId(), s);

            // B and D are made visible again first because holders are recycled; a holder last
            // bound to a class that hid them would otherwise keep them hidden.
            myholder.tv_seat_b.setVisibility(View.VISIBLE);
            myholder.tv_seat_d.setVisibility(View.VISIBLE);
            // 商务座 and 特等座 hide B and D, and 一等座 hides only B. 二等座 shows all five letters, and any
            // other first part is labelled 无座 with all five shown.
            switch (split[0]) {
                case "商务座":
                    myholder.tv_ticket_seat_type.setText("商务座");
                    myholder.tv_seat_b.setVisibility(View.GONE);
                    myholder.tv_seat_d.setVisibility(View.GONE);
                    break;
                case "特等座":
                    myholder.tv_ticket_seat_type.setText("特等座");
                    myholder.tv_seat_b.setVisibility(View.GONE);
                    myholder.tv_seat_d.setVisibility(View.GONE);
                    break;
                case "一等座":
                    myholder.tv_ticket_seat_type.setText("一等座");
                    myholder.tv_seat_b.setVisibility(View.GONE);
                    break;
                case "二等座":
                    myholder.tv_ticket_seat_type.setText("二等座");
                    break;
                default:
                    myholder.tv_ticket_seat_type.setText("无座");
                    break;
            }

            myholder.tv_seat_a.setOnClickListener(this);
            myholder.tv_seat_b.setOnClickListener(this);
            myholder.tv_seat_c.setOnClickListener(this);
            myholder.tv_seat_d.setOnClickListener(this);
            myholder.tv_seat_f.setOnClickListener(this);

            // Selection is restored from seatMap rather than left on the view, so a recycled
            // holder does not keep another row's toggles; letters map to digits A1, B2, C3, D4,
            // F6.
            myholder.tv_seat_a.setSelected(isChosen(split, "1"));
            myholder.tv_seat_b.setSelected(isChosen(split, "2"));
            myholder.tv_seat_c.setSelected(isChosen(split, "3"));
            myholder.tv_seat_d.setSelected(isChosen(split, "4"));
            myholder.tv_seat_f.setSelected(isChosen(split, "6"));


        }
    }

    @Override
    public void onClick(View v) {
        // Toggles first, so the isSelected check further down sees the new state.
        v.setSelected(!v.isSelected());
        TextView tv = (TextView) v;
        String s_seat = tv.getText().toString();
        RelativeLayout rl_seat = (RelativeLayout) v.getParent();
        ((TextView) rl_seat.getChildAt(0)).getText().toString();

        // Relies on the layout: child 0 of the clicked view's RelativeLayout parent must be the
        // label that onBind tagged with the item string, or getTag returns null and toString
        // throws.
        String[] split = ((TextView) rl_seat.getChildAt(0)).getTag(rl_seat.getChildAt(0).getId()).toString().split("-");

        int position = -1;//座位

        // Letter text becomes an index and then the seat digit: A→1, B→2, C→3, D→4, F→6. Text
        // matching none of these leaves s_seat as the original text.
        switch (s_seat) {
            case "A":
                position = 0;
                break;
            case "B":
                position = 1;
                break;
            case "C":
                position = 2;
                break;
            case "D":
                position = 3;
                break;
            case "F":
                position = 4;
                break;
        }
        switch (position) {
            case 0:
                s_seat = "1";
                break;
            case 1:
                s_seat = "2";
                break;
            case 2:
                s_seat = "3";
                break;
            case 3:
                s_seat = "4";
                break;
            case 4:
                s_seat = "6";
                break;
            default:
                break;
        }

        HashSet<Integer> seat = seatMap.get(split[0] + "-" + split[1]);
        if (seat == null) {
            seat = new HashSet<>();
        }

        if (v.isSelected()) {
            //choose
            chooseNum++;
            // The third part and the digit are joined before parsing, e.g. item "二等座-1-5" with
            // letter C gives key "二等座-1" and value 53. Integer.valueOf throws
            // NumberFormatException if the result is not numeric.
            seat.add(Integer.valueOf(split[2] + s_seat));
        } else {
            chooseNum--;
            seat.remove(Integer.valueOf(split[2] + s_seat));
        }
        // The set is put back each time so a newly created one is stored. Deselecting the last
        // seat leaves an empty set under the key instead of removing it.
        seatMap.put(split[0] + "-" + split[1], seat);
    }

    private boolean isChosen(String[] split, String num) {
        // Items with fewer than three parts never count as chosen, which guards the split[2]
        // access below.
        HashSet<Integer> seat = split.length > 2 ? seatMap.get(split[0] + "-" + split[1]) : null;
        return seat != null && seat.contains(Integer.valueOf(split[2] + num));
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv_ticket_seat_type, tv_seat_a, tv_seat_b, tv_seat_c, tv_seat_d, tv_seat_f;

        public MyHolder(View view) {
            super(view);
            tv_ticket_seat_type = view.findViewById(R.id.tv_ticket_seat_type);
            tv_seat_a = view.findViewById(R.id.tv_seat_a);
            tv_seat_b = view.findViewById(R.id.tv_seat_b);
            tv_seat_c = view.findViewById(R.id.tv_seat_c);
            tv_seat_d = view.findViewById(R.id.tv_seat_d);
            tv_seat_f = view.findViewById(R.id.tv_seat_f);
        }
    }


}
