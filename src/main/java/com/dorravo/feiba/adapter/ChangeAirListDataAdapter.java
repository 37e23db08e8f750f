/*
 * Draws a row of date cells, each showing a day and weekday, and keeps one of them highlighted as
 * the chosen date. A cell is highlighted when its full date equals getnowdata or its position
 * equals clickPosition, and binding a cell that matches getnowdata reports it through onPostClick.
 * A tap is accepted only while the presenter view's isNetFinish is 1. It then clears that flag,
 * records the new date and position, reports the date through onViewClick and rebinds every cell
 * so only the new choice stays highlighted.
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
import com.dorravo.feiba.fragment.presenter.ChangeAirListPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ChangeAirListDataAdapter extends BaseRecyclerAdapter<DataLists> {

    View getview;
    /**
     * -1 means no cell has been tapped yet. Otherwise it holds the last tapped position.
     */
    private int clickPosition = -1;
    /**
     * The full date currently chosen. It starts from the constructor argument and is replaced on
     * each accepted tap.
     */
    private String getnowdata;
    int checkPostion = 0;
    /**
     * Receives tap and bind events. It can be null, and every call site checks for that.
     */
    private OnClickListener OnClickListener;
    private Context context;

    private ChangeAirListPresenter presenter;
    public ChangeAirListDataAdapter(ChangeAirListPresenter presenter, Context context, String getnowdata, OnClickListener OnClickListener) {
        this.presenter = presenter;
        this.context = context;
        this.getnowdata = getnowdata;
        this.OnClickListener = OnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // 获取列表Item的视图
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airlist_data, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, final DataLists data) {
        if (holder instanceof MyHolder){
            final MyHolder holder1 = (MyHolder) holder;
            holder1.airlist_eats.setTag(position);
            // The tag round trip gives the same position back, and the item comes from mDatas at
            // that index.
            int postion = Integer.parseInt(String.valueOf(holder1.airlist_eats.getTag()));
            DataLists dataLists = mDatas.get(postion);
            holder1.airlist_eats.setText(dataLists.getDatasday());
            // The tag is replaced by a String. Later reads work either way because they go through
            // String.valueOf and parseInt.
            holder1.airlist_eats.setTag(postion+"");
            holder1.airdata_week.setText(dataLists.getDatasweek());
            // A null getnowdata never matches, because equals returns false for it.
            if (dataLists.getDataall().equals(getnowdata)) {
                holder1.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
                if (OnClickListener!=null){
                    // This fires on every bind of the matching cell, so scrolling or rebinding can
                    // report the same position and date several times.
                    OnClickListener.onPostClick(postion, dataLists.getDataall());
                }
            }else{
                // Cells that don't match are reset to the plain line color, since a recycled
                // holder may carry the highlight from another date.
                holder1.airdata_week_lines.setBackgroundColor(context.getResources().getColor(R.color.airlist_footlines));
            }

            String tagText = String.valueOf(holder1.airlist_eats.getTag());
            // After a tap, getnowdata and clickPosition point to the same cell. For example, a tap
            // on position 4 sets both, so cell 4 passes both checks and every other cell falls
            // through to the plain color.
            if (clickPosition != -1 && (Integer.parseInt(tagText)) == clickPosition) {
                holder1.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
            }

            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tagText = String.valueOf(holder1.airlist_eats.getTag());
                    DataLists dataLists = mDatas.get(Integer.parseInt(tagText));
                    // The flag is cleared before any other step, so a second tap is ignored until
                    // it is 1 again. Nothing in this adapter sets it back to 1.
                    if (presenter.view.isNetFinish == 1) {
                        presenter.view.isNetFinish = 0;
                        getnowdata = dataLists.getDataall();
                        clickPosition = Integer.parseInt(tagText);
                        if (OnClickListener !=null) {
                            // An empty date is still recorded and highlighted, but it is not
                            // reported.
                            if (dataLists.getDataall().length() != 0) {
                                OnClickListener.onViewClick(dataLists.getDataall());
                            }
                        }
                        // Rebinds all cells so the old highlight is cleared and the new one is
                        // drawn.
                        ChangeAirListDataAdapter.this.notifyItemRangeChanged(0,ChangeAirListDataAdapter.this.mDatas.size());
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headtype) {
        return null;
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout airdata_week_lines;
        private TextView airlist_eats,airdata_week;
        public MyHolder(View itemView) {
            super(itemView);
            airlist_eats = (TextView) itemView.findViewById(R.id.airdata_name);
            airdata_week = (TextView) itemView.findViewById(R.id.airdata_week);
            airdata_week_lines = (LinearLayout) itemView.findViewById(R.id.airdata_week_lines);
        }
    }

    /**
     * Replaces the listener given to the constructor.
     */
    public void OnClickListener(OnClickListener OnClickListener){
        this.OnClickListener = OnClickListener;
    }
    /**
     * onViewClick carries the date the user tapped. onPostClick comes from binding and carries the
     * position and date that match the current choice.
     */
    public interface OnClickListener {
        public void onViewClick(String time);
        public void onPostClick(int pos, String data);
    }

}
