/*
 * Shows selectable room counts, highlighting the row at markPost with an icon and colour, and
 * reports taps to a setOnClickListener callback with the row's position and displayed text.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.HotelRoomsNumBean;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class HotelRoomsNumAdapter extends BaseRecyclerAdapter<HotelRoomsNumBean> {
    private HotelOrderWriteFragment fragment;
    private View getview;
    private setOnClickListener setOnClickListener;
    /**
     * Index of the highlighted row, set in the constructor and compared on each bind; nothing in
     * this class changes it afterwards.
     */
    int markPost;

    public HotelRoomsNumAdapter(int markPost,setOnClickListener setOnClickListener,HotelOrderWriteFragment fragment) {
        this.markPost = markPost;
        this.fragment = fragment;
        this.setOnClickListener = setOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_rooms_num, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int RealPosition, HotelRoomsNumBean data) {
        if (!(holder instanceof MyHolder)) {
            return;
        }
        final MyHolder holderss = (MyHolder) holder;
        // The tag round-trip gives back the same value as RealPosition.
        holderss.name.setTag(RealPosition);
        String s = String.valueOf(holderss.name.getTag());

        int realPosition = Integer.parseInt(s);
        final HotelRoomsNumBean hotelRoomsNumBean = mDatas.get(realPosition);

        holderss.name.setText(hotelRoomsNumBean.getNum());

        // The selected row shows the icon in approval_fly colour. Other rows use train_list_black,
        // and the later GONE overrides INVISIBLE, so the icon takes no space.
        if (markPost == realPosition) {
            holderss.seats_icon.setVisibility(View.VISIBLE);
            holderss.name.setTextColor(fragment.mContext.getResources().getColor(R.color.approval_fly));
            holderss.seats_icon.setVisibility(View.VISIBLE);
        } else {
            holderss.seats_icon.setVisibility(View.INVISIBLE);
            holderss.name.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
            holderss.seats_icon.setVisibility(View.GONE);
        }
        setOnclick(realPosition,holderss);
    }

    /**
     * 添加点击事件
     */
    private void setOnclick(final int RealPosition, final MyHolder holder) {
        // The listener is set on this holder's own itemView and is replaced on each bind of that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while no listener is set; the position passed is the one
                // captured at this bind.
                if (setOnClickListener != null) {
                    setOnClickListener.onClick(RealPosition, holder.name.getText().toString());
                }
            }
        });
    }
    /**
     * Replaces the constructor's listener; the field is read at tap time, so the new one also
     * applies to rows already bound.
     */
    public void setOnClickListener(setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    /**
     * Callback for row taps; the second argument is the row's displayed text.
     */
    public interface setOnClickListener {
        void onClick(int position, String id);
    }


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView seats_icon;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.seats_name);
            seats_icon = (ImageView) itemView.findViewById(R.id.seats_icon);

        }
    }
}
