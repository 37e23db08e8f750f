/*
 * Shows company contacts in an address book grouped by the first letter of each person's pinyin,
 * for choosing a passenger on CarSecondActivity. mDatas holds CompanyPersonResPonse entries that
 * must already be sorted by pinyin, since onBind compares each entry's letter with its neighbours:
 * a letter header appears where the letter changes from the previous entry, and setLineVieable
 * picks between two divider styles by comparing with the next entry. Each row also shows either
 * the person's job position or a 非员工 note. Tapping a row copies the person's name, phone and user
 * id into the activity's passengerDialog, closes addressBookWindow and shows the dialog, so the
 * activity must have both created before the list can be tapped.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class CarAddressBookAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {

    private View getview;
    /**
     * Holds the screen whose passengerDialog and addressBookWindow a row tap fills, closes and
     * shows.
     */
    private CarSecondActivity activity;

    public CarAddressBookAdapter(CarSecondActivity activity) {
        this.activity = activity;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Views for one contact row: the letter header group (commonpass_first, with its letter in
         * commonpass_namepeople), the name, the two divider variants and the position and details
         * texts.
         */
        private TextView commonpass_name;
        LinearLayout commonpass_first;
        LinearLayout commonpass_second;
        RelativeLayout shipaddress_laybig;
        private TextView commonpass_namepeople;//拼音首字母
        private LinearLayout commonpass_lays;
        LinearLayout commonpass_linsmarg;
        LinearLayout commonpass_lins;
        TextView commonpass_details;
        TextView commonpass_position;

        public MyHolder(View itemView) {
            super(itemView);
            commonpass_name = (TextView) itemView.findViewById(R.id.commonpass_name);
            commonpass_first = (LinearLayout) itemView.findViewById(R.id.commonpass_first);
            commonpass_second = (LinearLayout) itemView.findViewById(R.id.commonpass_second);
            shipaddress_laybig = (RelativeLayout) itemView.findViewById(R.id.shipaddress_laybig);
            commonpass_namepeople = (TextView) itemView.findViewById(R.id.commonpass_namepeople);
            commonpass_lays = (LinearLayout) itemView.findViewById(R.id.commonpass_lays);
            commonpass_linsmarg = (LinearLayout) itemView.findViewById(R.id.commonpass_linsmarg);
            commonpass_lins = (LinearLayout) itemView.findViewById(R.id.commonpass_lins);
            commonpass_details= (TextView)itemView.findViewById(R.id.commonpass_details);
            commonpass_position= (TextView)itemView.findViewById(R.id.commonpass_position);
        }
    }

    /**
     * Fills the dialog before it is shown, so the user sees the tapped person's name, phone and
     * id; the address book window is dismissed first, so the dialog replaces it.
     */
    private void viewOnclick(MyHolder holder, final int relaposition, final CompanyPersonResPonse data) {
        holder.shipaddress_laybig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.passengerDialog.tv_name.setText(data.getUserName());
                activity.passengerDialog.tv_phone.setText(data.getUserPhone());
                activity.passengerDialog.tv_userid.setText(data.getUserId());
                activity.addressBookWindow.dismiss();
                activity.passengerDialog.show();
            }
        });
    }

    /*是否显示分割线*/
    private void setLineVieable(int position, MyHolder holder) {
        // For every row except the last, compares this entry's pinyin letter with the next one. If
        // the letters differ, the next row starts a new group, so the full-width commonpass_lins
        // is shown instead of the commonpass_linsmarg divider; if they match, commonpass_linsmarg
        // is shown. The last row always gets commonpass_lins.
        if (position + 1 != mDatas.size()) {
            String velin = PinyinUtils.getFirstLetterOther(mDatas.get(position).getPinyin());
            String opvelin = "";
            if (position >= 0) {
                opvelin = PinyinUtils.getFirstLetterOther(mDatas.get(position + 1).getPinyin());
            }
            boolean equals = TextUtils.equals(velin, opvelin);
            if (equals == false) {
                holder.commonpass_linsmarg.setVisibility(View.GONE);
                holder.commonpass_lins.setVisibility(View.VISIBLE);
            } else {
                holder.commonpass_linsmarg.setVisibility(View.VISIBLE);
                holder.commonpass_lins.setVisibility(View.GONE);
            }
        } else {
            holder.commonpass_linsmarg.setVisibility(View.GONE);
            holder.commonpass_lins.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_address_book, parent, false);
        return new MyHolder(getview);

    }

    @Override
    public void onBind(RecyclerView.ViewHolder rvHolder, int RealPosition, final CompanyPersonResPonse data) {
        try {
            if (rvHolder instanceof MyHolder) {
                MyHolder holder = (MyHolder) rvHolder;
                holder.commonpass_name.setTag(RealPosition);//设置标志位
                int position = Integer.parseInt(String.valueOf(holder.commonpass_name.getTag()));//获取标志位

                final CompanyPersonResPonse PBean = mDatas.get(position);

                // From the second row on, the letter header shows only when this entry's letter
                // differs from the previous entry's. For letters A, A, B, rows 0 and 2 show a
                // header and row 1 hides it.
                if (position >= 1) {
                    String content = mDatas.get(position).getName();
                    holder.commonpass_name.setText(content);
                    String velin = PinyinUtils.getFirstLetterOther(mDatas.get(position).getPinyin());
                    String opvelin = "";
                    if (position >= 1) {
                        opvelin = PinyinUtils.getFirstLetterOther(mDatas.get(position - 1).getPinyin());//这是上一个item
                    }
                    // TextUtils.equals treats two nulls as equal, so null letters on neighbouring
                    // entries count as one group.
                    boolean equals = TextUtils.equals(velin, opvelin);
                    if (equals == false) {
                        holder.commonpass_namepeople.setText(velin);
                        holder.commonpass_first.setVisibility(View.VISIBLE);
                    } else {
                        holder.commonpass_first.setVisibility(View.GONE);
                    }
                    setLineVieable(position, holder);
                } else if (position == 0) {
                    holder.commonpass_first.setVisibility(View.VISIBLE);
                    String velin = PinyinUtils.getFirstLetterOther(mDatas.get(position).getPinyin());
                    holder.commonpass_namepeople.setText(velin);
                    holder.commonpass_second.setVisibility(View.VISIBLE);
                    String content = mDatas.get(position).getName();
                    holder.commonpass_name.setText(content);
                    setLineVieable(position, holder);
                }
                // Only "1" marks an employee; other values show 非员工 and hide the position view.
                if(PBean.getIsEmployee().equals("1")){
                    // An empty position hides commonpass_position. The else branch sets the text
                    // and makes the view visible again.
                    if(PBean.getUserPosition()==null || PBean.getUserPosition().length()==0){
                        holder.commonpass_details.setText("");
                        holder.commonpass_position.setVisibility(View.GONE);
                    }else{
                        holder.commonpass_details.setText("");
                        holder.commonpass_position.setText(PBean.getUserPosition());
                        holder.commonpass_position.setVisibility(View.VISIBLE);
                    }

                }else{
                    holder.commonpass_details.setText("非员工");
                    holder.commonpass_position.setVisibility(View.GONE);
                }

                // Attaches the tap handler for the entry just bound, so a recycled row never keeps
                // a previous person's data on tap.
                viewOnclick(holder, position, PBean);//设置点击事件
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // This adapter supplies no header view.
        return null;
    }

}
