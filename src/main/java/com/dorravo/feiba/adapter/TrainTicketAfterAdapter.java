/*
 * Drives an expandable list in which each group row is one train, showing its code, its departure
 * and arrival time and station, and its duration, while each child row is a ticket option from the
 * list stored at the same index in childList. Child rows show either a journey that starts earlier
 * than the train's own departure station or one that ends earlier than its arrival station, along
 * with the price and a read-only seat grid. Tapping a child row saves it as JSON in the stored
 * order data under "trainResponse" and opens the seat-selection screen. groupList and childList
 * must stay index-aligned, and fragment supplies the Context used for every inflation, image load
 * and preference write.
 */
package com.dorravo.feiba.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.TrainTicketAfterFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainTicketAfterResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.google.gson.Gson;

import java.util.List;

/**
 * @类名字 TrainTicketAfterAdapter
 * @描述 火车票改签列表
 */
public class TrainTicketAfterAdapter extends BaseExpandableListAdapter {
    /**
     * One entry per group row; childList must hold a list at the same index, since
     * getChildrenCount and getChildView index it by group position.
     */
    public List<TrainTicketAfterResponse> groupList;
    public List<List<TrainListResponse>> childList;
    public TrainTicketAfterFragment fragment;
    public TrainTicketAfterAdapter(TrainTicketAfterFragment fragment, List<TrainTicketAfterResponse> groupList, List<List<TrainListResponse>> childList) {
        this.fragment = fragment;
        this.groupList = groupList;
        this.childList = childList;

    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    /**
     * Returns the position itself as a boxed Integer, not the train item; code that needs the
     * train reads groupList directly.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The child id is only the position inside its group, so the same ids repeat across groups.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Inflates item_train_ticket_after_frist once and keeps a ViewHolder in the view's tag, so a
     * recycled view skips the findViewById lookups.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(fragment.mContext, R.layout.item_train_ticket_after_frist, null);
            viewHolder.tv_train_number = convertView.findViewById(R.id.tv_train_number);
            viewHolder.tv_train_describe = convertView.findViewById(R.id.tv_train_describe);
            viewHolder.tv_cost_time = convertView.findViewById(R.id.tv_cost_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_train_number.setText(groupList.get(groupPosition).getTrainCode());
        // The parts are joined with no separator besides the dash, so the order is departure time,
        // departure station, "-", arrival time, arrival station.
        viewHolder.tv_train_describe.setText(groupList.get(groupPosition).getFromTime() + groupList.get(groupPosition).getFromStation() + "-"
                + groupList.get(groupPosition).getArriveTime() + groupList.get(groupPosition).getArriveStation());
        viewHolder.tv_cost_time.setText(TimeUtils.minToHour(groupList.get(groupPosition).getCostTime()));
        return convertView;
    }

    /**
     * Child views use no holder: the row is looked up again on every call, and each of the two
     * count branches below rewrites its own station, time and icon views.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        TrainListResponse child = childList.get(groupPosition).get(childPosition);
        // A row with neither count set gets a fresh layout, since no branch below rewrites it.
        boolean noStationChange = (child.getBuySomeMoreStationNum().equals("") || child.getBuySomeMoreStationNum().equals("0"))
                && (child.getBuyLessStationNum().equals("") || child.getBuyLessStationNum().equals("0"));
        // A null convertView also inflates a new row; otherwise a recycled row is reused only when
        // at least one count is set.
        if (convertView == null || noStationChange) {
            convertView = View.inflate(fragment.mContext, R.layout.item_train_ticket_after_children, null);
        }
        //起点
        TextView tv_first_station = (TextView) convertView.findViewById(R.id.tv_first_station);
        TextView tv_middle_station = (TextView) convertView.findViewById(R.id.tv_middle_station);
        TextView tv_end_station = (TextView) convertView.findViewById(R.id.tv_end_station);

        ImageView image_first = (ImageView) convertView.findViewById(R.id.image_first);
        ImageView image_second = (ImageView) convertView.findViewById(R.id.image_second);
        ImageView image_third = (ImageView) convertView.findViewById(R.id.image_third);
        ImageView image_four = (ImageView) convertView.findViewById(R.id.image_four);
        ImageView image_five = (ImageView) convertView.findViewById(R.id.image_five);


        TextView tv_second = (TextView) convertView.findViewById(R.id.tv_second);
        TextView tv_four = (TextView) convertView.findViewById(R.id.tv_four);

        TextView tv_time_first = (TextView) convertView.findViewById(R.id.tv_time_first);
        TextView tv_time_second = (TextView) convertView.findViewById(R.id.tv_time_second);
        TextView tv_time_third = (TextView) convertView.findViewById(R.id.tv_time_third);
        TextView tv_price  = (TextView) convertView.findViewById(R.id.tv_piice);
        // Extended-journey branch, taken when the buy-more count is neither "" nor "0" (it must be
        // non-null, since equals is called on it). The first stop is the option's own station, and
        // the middle stop is the train's departure station. The option's time goes through
        // TimeUtils.msToTime, while the group's time is shown as it is.
        if (!childList.get(groupPosition).get(childPosition).getBuySomeMoreStationNum().equals("") && !childList.get(groupPosition).get(childPosition).getBuySomeMoreStationNum().equals("0")) {
            DataBinding.loadImageUrl(image_first, R.drawable.train_circle2, fragment.mContext);
            tv_second.setVisibility(View.VISIBLE);
            image_second.setVisibility(View.GONE);
            tv_second.setBackgroundResource(R.mipmap.train_wire_green);
            tv_second.setText("多买" + childList.get(groupPosition).get(childPosition).getBuySomeMoreStationNum() + "站");
            image_four.setVisibility(View.VISIBLE);
            tv_four.setVisibility(View.GONE);
            tv_first_station.setText(childList.get(groupPosition).get(childPosition).getFromStation());
            tv_middle_station.setText(groupList.get(groupPosition).getFromStation());
            tv_time_first.setText(TimeUtils.msToTime(childList.get(groupPosition).get(childPosition).getFromTime()));
            tv_time_second.setText(groupList.get(groupPosition).getFromTime());
        }

        // Shortened-journey branch. If both counts are set, it runs after the extended branch and
        // overwrites the station texts, time texts and the tv_second/tv_four visibility, but
        // image_first keeps the circle set above.
        if (!childList.get(groupPosition).get(childPosition).getBuyLessStationNum().equals("") && !childList.get(groupPosition).get(childPosition).getBuyLessStationNum().equals("0")) {
            image_four.setVisibility(View.GONE);
            tv_four.setVisibility(View.VISIBLE);
            tv_four.setBackgroundResource(R.mipmap.train_wire2);
            tv_four.setText("补票" + childList.get(groupPosition).get(childPosition).getBuyLessStationNum() + "站");
            tv_second.setVisibility(View.GONE);
            image_second.setVisibility(View.VISIBLE);
            DataBinding.loadImageUrl(image_third, R.drawable.train_circle2, fragment.mContext);
            tv_first_station.setText(groupList.get(groupPosition).getFromStation());
            tv_middle_station.setText(childList.get(groupPosition).get(childPosition).getArriveStation());
            tv_time_first.setText(groupList.get(groupPosition).getFromTime());
            tv_time_second.setText(TimeUtils.msToTime(childList.get(groupPosition).get(childPosition).getArriveTime()));
        }
        // Whichever branch ran, the last column always shows the train's own arrival time and
        // station.
        tv_time_third.setText(groupList.get(groupPosition).getArriveTime());
        tv_end_station.setText(groupList.get(groupPosition).getArriveStation());
        // stripTrailingZeros plus toPlainString turns 120.50 into "120.5" and 100.00 into "100",
        // not the "1E+2" that toString would give.
        tv_price.setText(childList.get(groupPosition).get(childPosition).getFloorPrice().stripTrailingZeros().toPlainString());

        // A new seat adapter is built on every bind. The grid is made non-clickable and disabled,
        // so it does not act on taps itself.
        GridView gridView = (GridView) convertView.findViewById(R.id.gridview_seating);
        TrainListSeatAdapter adapter = new TrainListSeatAdapter(convertView.getContext());
        adapter.setData(childList.get(groupPosition).get(childPosition).getTicketType());
        gridView.setAdapter(adapter);
        gridView.setClickable(false);
        gridView.setPressed(false);
        gridView.setEnabled(false);
        // The listener reads the option by position when the tap happens. It stores the option's
        // JSON and sets both flags to "0" before opening BranchActivity with branchType
        // TRAINSEATSELECT through the foreground activity, so the next screen finds the data
        // already written.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击item 存储到本地后跳转
                Gson mGson = new Gson();
                String response = mGson.toJson(childList.get(groupPosition).get(childPosition));
                SharedPreferencesUtils.putOrderData(fragment.mContext, "trainResponse",response);//存储数据
                SharedPreferencesUtils.putOrderData(fragment.mContext, "isEndorse","0");
                SharedPreferencesUtils.putOrderData(fragment.mContext, "isNeedTicketAfter","0");
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType",BranchActivity.TRAINSEATSELECT,BaseActivity.ANIM_WX);
            }
        });
        return convertView;
    }

    /**
     * Returning false means the list itself does not select children; taps reach only the listener
     * set on each child view.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds only group-row views; child rows look up their views on every bind.
     */
    class ViewHolder {
        TextView tv_train_number;
        TextView tv_train_describe;
        TextView tv_cost_time;
    }
}
