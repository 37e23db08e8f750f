/*
 * Shows the list of selectable dates for a flight search, one row per DataLists entry with its day
 * and weekday. A row is highlighted when its full date equals getnowdata (the chosen date) or when
 * its position equals clickPosition (the last tapped row). Binding the row that matches getnowdata
 * also reports it through onPostClick. A tap is accepted only while the view's isNetFinish flag is
 * 1: it clears the flag, records the new date and position, passes the date to onViewClick and
 * rebinds every row so the highlight moves.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.DataLists;
import com.dorravo.feiba.fragment.presenter.AirListPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * fragment  机票日期的recyclerview适配器
 *
 */
public class AirListDataAdapter extends BaseRecyclerAdapter<DataLists> {

    /**
     * -1 means no row has been tapped yet; a tap sets it to that row's position.
     */
    private int clickPosition = -1;
    private Context context;
    private AirListPresenter presenter;
    View getview;
    int checkPostion = 0;
    /**
     * Full date string of the selected day, compared against each row's getDataall; a tap replaces
     * it.
     */
    private String getnowdata;

    /**
     * The listener may be null; every call to it is guarded.
     */
    public AirListDataAdapter(AirListPresenter presenter, Context context, String getnowdata, OnClickListener OnClickListener) {
        this.presenter = presenter;
        this.context = context;
        this.getnowdata = getnowdata;
        this.OnClickListener = OnClickListener;
    }


    /**
     * 实现item布局的创建和加载方法
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airlist_data, parent, false);
        MyHolder holder = new MyHolder(getview);
        return holder;
    }

    /**
     * 实现item的数据绑定方法
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, DataLists data) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            // The tag first holds the Integer position and is then replaced with the same position
            // as a String. Both forms parse the same way through String.valueOf.
            myHolder.airlist_eats.setTag(realPosition);
            int position1 = Integer.parseInt(String.valueOf(myHolder.airlist_eats.getTag()));
            DataLists lists = mDatas.get(position1);

            myHolder.airlist_eats.setText(lists.getDatasday());
            myHolder.airlist_eats.setTag(position1 + "");

            myHolder.airdata_week.setText(lists.getDatasweek());
            // Compared on the row's value, so a null getnowdata highlights no row; a null
            // getDataall would throw.
            if (lists.getDataall().equals(getnowdata)) {
                myHolder.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
                if (OnClickListener != null) {
                    // Fires on every bind of the selected row, including the full rebind after a
                    // tap, so the same selection can be reported more than once.
                    OnClickListener.onPostClick(position1, lists.getDataall());
                }
            } else {
                myHolder.airdata_week_lines.setBackgroundColor(context.getResources().getColor(R.color.airlist_footlines));
            }

            //点击事件
            String clicks = String.valueOf(myHolder.airlist_eats.getTag());
            // Also highlights the last tapped row. Because a tap sets getnowdata to that row's
            // date as well, the two checks normally mark the same row.
            if (clickPosition != -1) {
                if (Integer.parseInt(clicks) == clickPosition) {
                    myHolder.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
                }
            }

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(String.valueOf(myHolder.airlist_eats.getTag()));
                    DataLists listst = mDatas.get(position);
                    // This gate needs the view to set isNetFinish back to 1 once loading ends.
                    // Until then taps are ignored, so a second tap made right after the first does
                    // nothing.
                    if (presenter.view.isNetFinish == 1) {
                        presenter.view.isNetFinish = 0;
                        getnowdata = listst.getDataall();
                        clickPosition = position;

                        // An empty date skips the callback, but the highlight still moves to the
                        // tapped row.
                        if (OnClickListener != null && listst.getDataall().length() != 0) {
                            OnClickListener.onViewClick(listst.getDataall());
                        }
                        // Rebinding every row clears the old highlight and draws the new one.
                        notifyItemRangeChanged(0, mDatas.size());
                    }
                }
            });

        }
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private TextView airlist_eats;
        private TextView airdata_week;
        private LinearLayout airdata_week_lines;

        public MyHolder(View itemView) {
            super(itemView);
            airlist_eats = (TextView) itemView.findViewById(R.id.airdata_name);
            airdata_week = (TextView) itemView.findViewById(R.id.airdata_week);
            airdata_week_lines = (LinearLayout) itemView.findViewById(R.id.airdata_week_lines);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 日期的点击与选中监听
     */
    private OnClickListener OnClickListener;

    /**
     * onViewClick is called on a tap with the chosen date; onPostClick is called during binding
     * with the selected row's position and date.
     */
    public interface OnClickListener {
        public abstract void onViewClick(String getdata);

        public abstract void onPostClick(int postion, String getdata);
    }

    /**
     * Setter named like the interface; it replaces the listener given to the constructor.
     */
    public void OnClickListener(OnClickListener OnClickListener) {
        this.OnClickListener = OnClickListener;
    }
}
