/*
 * Binds reimbursement expense items into cards built from item_reimburse_detail inside a
 * RecyclerView, through the onCreate and onBind hooks of the base adapter and its mDatas list.
 * onBind first copies the fields common to every item, then switches on the detail type to set the
 * card title, the date label and which optional rows are visible. Invoice images fill a grid whose
 * taps open a photo dialog at the tapped photo, and the same image list is also passed to the host
 * activity, so the context must be a BranchActivity whenever a bound item carries images. Holders
 * are marked non-recyclable, so a card scrolled off screen is not reused for another position.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.HotelRoomPhotoDialog;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ReimburseDetailAdapter extends BaseRecyclerAdapter<AddReimburseOrderListResponse> {

    /**
     * Used for the BranchActivity cast, the photo grid adapter and the photo dialog, so it has to
     * be an activity context.
     */
    private Context context;
    /**
     * Overwritten by every onCreate call, so it only ever refers to the most recently inflated
     * card.
     */
    private View itemView;
    public ReimburseDetailAdapter(Context context) {
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // The parent is passed so the card gets the RecyclerView's layout params, while
        // attachToRoot is false because the RecyclerView attaches the view itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reimburse_detail, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, final int position, final AddReimburseOrderListResponse response) {
        // Only MyHolder instances are filled; any other holder passes through untouched.
        if (holder instanceof MyHolder) {
            final MyHolder holder1 = (MyHolder) holder;
            // The position is stored as a tag and parsed straight back, so index always equals
            // position: position 3 becomes tag 3, then the string "3", then 3. The item is then
            // read from mDatas at that index rather than from the response argument.
            holder1.tv_detail_type.setTag(position);
            int index = Integer.parseInt(String.valueOf(holder1.tv_detail_type.getTag()));
            final AddReimburseOrderListResponse addReimburseOrderListResponse = mDatas.get(index);
            // Keeps this holder out of the recycle pool, so a later position never sees the texts
            // and visibilities this item sets.
            holder1.setIsRecyclable(false);
            // Each text field below is written only when its value is non-empty; otherwise the
            // view keeps its current text, which on a fresh holder is the layout default.
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getCustomer())){
                holder1.tv_travel_person.setText(addReimburseOrderListResponse.getCustomer());
            }
            // Shown first so that any non-empty import type keeps the icon visible. Types "1" to
            // "3" pick a background, any other non-empty value keeps the current background, and
            // an empty value hides the icon.
            holder1.image_import_type.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getImportType())){
                if(addReimburseOrderListResponse.getImportType().equals("1")){
                    holder1.image_import_type.setBackgroundResource(R.mipmap.approvarl_list);
                }else if (addReimburseOrderListResponse.getImportType().equals("2")){
                    holder1.image_import_type.setBackgroundResource(R.mipmap.history_list);
                }else if (addReimburseOrderListResponse.getImportType().equals("3")){
                    holder1.image_import_type.setBackgroundResource(R.mipmap.manually);
                }
            }else{
                holder1.image_import_type.setVisibility(View.GONE);
            }
            // Generic formatting for every type; the switch below runs afterwards and, for types
            // 4, 6 and 7, overwrites this text with TimeUtils.msTodate instead, so the two steps
            // must stay in this order.
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getOccurrenceTime())){
                holder1.tv_travel_departure.setText(TimeUtils.subdate(addReimburseOrderListResponse.getOccurrenceTime()));
            }
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getDeparture())){
                holder1.tv_departure.setText(addReimburseOrderListResponse.getDeparture());
            }
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getDestination())){
                holder1.tv_destination.setText(addReimburseOrderListResponse.getDestination());
            }
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getRemark())){
                holder1.tv_remark.setText(addReimburseOrderListResponse.getRemark());
            }
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getOccurrenceCity())){
                holder1.tv_occurrence_city.setText(addReimburseOrderListResponse.getOccurrenceCity());
            }
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getFromDate())){
                holder1.tv_from_date.setText(TimeUtils.subdate(addReimburseOrderListResponse.getFromDate()));
            }
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getToDate())){
                holder1.tv_to_date.setText(TimeUtils.subdate(addReimburseOrderListResponse.getToDate()));
            }
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getHotelName())){
                holder1.tv_hotel_name.setText(addReimburseOrderListResponse.getHotelName());
            }
            // Written without an empty check, as "¥" followed by the amount's string form.
            holder1.tv_reimbursable_amount.setText("¥" +addReimburseOrderListResponse.getReimbursableAmount());
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getCostCenterName())){
                holder1.tv_cost_center_name.setText("成本中心: "+addReimburseOrderListResponse.getCostCenterName());
            }
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getDepartmentName())){
                holder1.tv_cost_dep_name.setText("费用承担部门: "+addReimburseOrderListResponse.getDepartmentName());
            }
            // Only codes "1" to "3" set a label; any other non-empty or empty value leaves the
            // text as it is.
            String transportType=addReimburseOrderListResponse.getTransportType();
            if(!TextUtils.isEmpty(transportType)){
                if(transportType.equals("1")){
                    holder1.tv_transport_type.setText("打车");
                }else if(transportType.equals("2")){
                    holder1.tv_transport_type.setText("公交车");
                }else if(transportType.equals("3")){
                    holder1.tv_transport_type.setText("地铁");
                }
            }
            // A null detailType is switched on as an empty string. Any type
            // outside 1 to 7 matches no case, so the title and the visibility of every row stay at
            // the layout defaults. The number in brackets in each title is the 1-based list
            // position, for example index 0 gives "机票(1)".
            switch (addReimburseOrderListResponse.getDetailType() == null ? "" : addReimburseOrderListResponse.getDetailType()){
                // Types 1 to 3 share one layout and differ only in title and date label: the date
                // row and the departure and destination rows are shown, and every other optional
                // row is hidden.
                case "1"://机票
                    holder1.tv_detail_type.setText("机票("+(index+1)+")");
                    holder1.tv_fasheng_name.setText("航班日期:");
                    holder1.ll_start_time.setVisibility(View.VISIBLE);
                    holder1.ll_occurrence_city.setVisibility(View.GONE);
                    holder1.ll_transport_type.setVisibility(View.GONE);
                    holder1.ll_from_date.setVisibility(View.GONE);
                    holder1.ll_to_date.setVisibility(View.GONE);
                    holder1.ll_hotel_name.setVisibility(View.GONE);
                    holder1.ll_departure.setVisibility(View.VISIBLE);
                    holder1.ll_destination.setVisibility(View.VISIBLE);
                    break;
                case "2"://火车
                    holder1.tv_detail_type.setText("火车("+(index+1)+")");
                    holder1.tv_fasheng_name.setText("乘车日期:");
                    holder1.ll_start_time.setVisibility(View.VISIBLE);
                    holder1.ll_occurrence_city.setVisibility(View.GONE);
                    holder1.ll_transport_type.setVisibility(View.GONE);
                    holder1.ll_from_date.setVisibility(View.GONE);
                    holder1.ll_to_date.setVisibility(View.GONE);
                    holder1.ll_hotel_name.setVisibility(View.GONE);
                    holder1.ll_departure.setVisibility(View.VISIBLE);
                    holder1.ll_destination.setVisibility(View.VISIBLE);
                    break;
                case "3"://汽车
                    holder1.tv_detail_type.setText("汽车("+(index+1)+")");
                    holder1.tv_fasheng_name.setText("乘车日期:");
                    holder1.ll_start_time.setVisibility(View.VISIBLE);
                    holder1.ll_occurrence_city.setVisibility(View.GONE);
                    holder1.ll_transport_type.setVisibility(View.GONE);
                    holder1.ll_from_date.setVisibility(View.GONE);
                    holder1.ll_to_date.setVisibility(View.GONE);
                    holder1.ll_hotel_name.setVisibility(View.GONE);
                    holder1.ll_departure.setVisibility(View.VISIBLE);
                    holder1.ll_destination.setVisibility(View.VISIBLE);
                    break;
                // Local transport is the only type that also shows the city and transport type
                // rows next to the route.
                case "4"://市内交通
                    holder1.tv_detail_type.setText("市内交通("+(index+1)+")");
                    holder1.tv_fasheng_name.setText("乘车时间:");
                    // Replaces the text set earlier by subdate with the msTodate form of the same
                    // occurrence time.
                    if(!TextUtils.isEmpty(addReimburseOrderListResponse.getOccurrenceTime())){
                        holder1.tv_travel_departure.setText(TimeUtils.msTodate(addReimburseOrderListResponse.getOccurrenceTime()));
                    }
                    holder1.ll_start_time.setVisibility(View.VISIBLE);
                    holder1.ll_occurrence_city.setVisibility(View.VISIBLE);
                    holder1.ll_transport_type.setVisibility(View.VISIBLE);
                    holder1.ll_from_date.setVisibility(View.GONE);
                    holder1.ll_to_date.setVisibility(View.GONE);
                    holder1.ll_hotel_name.setVisibility(View.GONE);
                    holder1.ll_departure.setVisibility(View.VISIBLE);
                    holder1.ll_destination.setVisibility(View.VISIBLE);
                    break;
                // Hotel stays hide the single date row and the route and show the city, start
                // date, end date and hotel name. tv_fasheng_name is not set here or in types 6 and
                // 7, so it keeps the layout's label.
                case "5"://酒店住宿
                    holder1.tv_detail_type.setText("酒店住宿("+(index+1)+")");
                    holder1.ll_start_time.setVisibility(View.GONE);
                    holder1.ll_occurrence_city.setVisibility(View.VISIBLE);
                    holder1.ll_transport_type.setVisibility(View.GONE);
                    holder1.ll_from_date.setVisibility(View.VISIBLE);
                    holder1.ll_to_date.setVisibility(View.VISIBLE);
                    holder1.ll_hotel_name.setVisibility(View.VISIBLE);
                    holder1.ll_departure.setVisibility(View.GONE);
                    holder1.ll_destination.setVisibility(View.GONE);
                    break;
                // Meals and the other type (7) both show only the date and city rows.
                case "6"://餐饮
                    holder1.tv_detail_type.setText("餐饮("+(index+1)+")");
                    if(!TextUtils.isEmpty(addReimburseOrderListResponse.getOccurrenceTime())){
                        holder1.tv_travel_departure.setText(TimeUtils.msTodate(addReimburseOrderListResponse.getOccurrenceTime()));
                    }
                    holder1.ll_start_time.setVisibility(View.VISIBLE);
                    holder1.ll_occurrence_city.setVisibility(View.VISIBLE);
                    holder1.ll_transport_type.setVisibility(View.GONE);
                    holder1.ll_from_date.setVisibility(View.GONE);
                    holder1.ll_to_date.setVisibility(View.GONE);
                    holder1.ll_hotel_name.setVisibility(View.GONE);
                    holder1.ll_departure.setVisibility(View.GONE);
                    holder1.ll_destination.setVisibility(View.GONE);
                    break;
                case "7"://其他
                    holder1.tv_detail_type.setText("其他("+(index+1)+")");
                    if(!TextUtils.isEmpty(addReimburseOrderListResponse.getOccurrenceTime())){
                        holder1.tv_travel_departure.setText(TimeUtils.msTodate(addReimburseOrderListResponse.getOccurrenceTime()));
                    }
                    holder1.ll_start_time.setVisibility(View.VISIBLE);
                    holder1.ll_occurrence_city.setVisibility(View.VISIBLE);
                    holder1.ll_transport_type.setVisibility(View.GONE);
                    holder1.ll_from_date.setVisibility(View.GONE);
                    holder1.ll_to_date.setVisibility(View.GONE);
                    holder1.ll_hotel_name.setVisibility(View.GONE);
                    holder1.ll_departure.setVisibility(View.GONE);
                    holder1.ll_destination.setVisibility(View.GONE);
                    break;
            }
            // "0" hides the marker and "1" shows it; any other non-empty value leaves its
            // visibility unchanged, and an empty value hides it.
            if(!TextUtils.isEmpty(addReimburseOrderListResponse.getIsIllegal())){
                if(addReimburseOrderListResponse.getIsIllegal().equals("0")){
                    holder1.image_weigui.setVisibility(View.GONE);
                }else if(addReimburseOrderListResponse.getIsIllegal().equals("1")){
                    holder1.image_weigui.setVisibility(View.VISIBLE);
                }
            }else{
                holder1.image_weigui.setVisibility(View.GONE);
            }
            if(addReimburseOrderListResponse.getInvoiceImages()!=null&&addReimburseOrderListResponse.getInvoiceImages().size()>0){
                ((BranchActivity) context).setImageUrl(addReimburseOrderListResponse.getInvoiceImages());
                // A new grid adapter is built on every bind, over this item's image list.
                HotelRoomPhotoAdapter adapter = new HotelRoomPhotoAdapter(addReimburseOrderListResponse.getInvoiceImages(), context);
                holder1.grid_photo.setAdapter(adapter);
                holder1.ll_invoice_image.setVisibility(View.VISIBLE);
                holder1.grid_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // This position is the tapped cell's index in the grid, which shadows the
                        // list position and opens the dialog at that photo.
                        HotelRoomPhotoDialog dialog = new HotelRoomPhotoDialog(addReimburseOrderListResponse.getInvoiceImages(), position, context);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                });
            }else{
                holder1.ll_invoice_image.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is created by this adapter.
        return null;
    }


    /**
     * Looks every view up once when the card is created, so onBind only sets values; each ll_
     * field is a row container whose visibility the switch toggles, and the matching tv_ field
     * holds its value.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_detail_type;
        private TextView tv_travel_person;//报销人名称
        private LinearLayout ll_start_time;
        private TextView tv_travel_departure;//发生时间
        private TextView tv_fasheng_name;//发生时间名称
        private LinearLayout ll_occurrence_city;
        private TextView tv_occurrence_city;//发生城市
        private LinearLayout ll_transport_type;
        private TextView tv_transport_type;//打车类型
        private LinearLayout ll_from_date;
        private TextView tv_from_date;//起始时间
        private LinearLayout ll_to_date;
        private TextView tv_to_date;//结束时间
        private LinearLayout ll_hotel_name;
        private TextView tv_hotel_name;//酒店名称
        private LinearLayout ll_departure;
        private TextView tv_departure;//出发地
        private LinearLayout ll_destination;
        private TextView tv_destination;//目的地
        private TextView tv_reimbursable_amount;//费用
        private TextView tv_remark;//备注
        private LinearLayout ll_cost_department;
        private TextView tv_cost_center_name;//成本中心
        private TextView tv_cost_dep_name;//部门名称
        private TextView tv_cost_type;//费用归类
        private ImageView image_weigui;
        private LinearLayout ll_invoice_image;
        private GridView grid_photo;
        private ImageView image_import_type;

        public MyHolder(View view) {
            super(view);
            tv_detail_type = (TextView) view.findViewById(R.id.tv_detail_type);
            tv_travel_person = (TextView) view.findViewById(R.id.tv_travel_person);
            ll_start_time = (LinearLayout) view.findViewById(R.id.ll_start_time);
            tv_travel_departure = (TextView) view.findViewById(R.id.tv_travel_departure);
            tv_fasheng_name= (TextView) view.findViewById(R.id.tv_fasheng_name);
            ll_occurrence_city= (LinearLayout) view.findViewById(R.id.ll_occurrence_city);
            tv_occurrence_city= (TextView) view.findViewById(R.id.tv_occurrence_city);
            ll_transport_type= (LinearLayout) view.findViewById(R.id.ll_transport_type);
            tv_transport_type= (TextView) view.findViewById(R.id.tv_transport_type);
            ll_from_date= (LinearLayout) view.findViewById(R.id.ll_from_date);
            tv_from_date= (TextView) view.findViewById(R.id.tv_from_date);
            ll_to_date= (LinearLayout) view.findViewById(R.id.ll_to_date);
            tv_to_date= (TextView) view.findViewById(R.id.tv_to_date);
            ll_hotel_name= (LinearLayout) view.findViewById(R.id.ll_hotel_name);
            tv_hotel_name= (TextView) view.findViewById(R.id.tv_hotel_name);
            ll_departure = (LinearLayout) view.findViewById(R.id.ll_departure);
            tv_departure = (TextView) view.findViewById(R.id.tv_departure);
            ll_destination = (LinearLayout) view.findViewById(R.id.ll_destination);
            tv_destination = (TextView) view.findViewById(R.id.tv_destination);
            tv_reimbursable_amount = (TextView) view.findViewById(R.id.tv_reimbursable_amount);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            ll_cost_department = (LinearLayout) view.findViewById(R.id.ll_cost_department);
            tv_cost_center_name = (TextView) view.findViewById(R.id.tv_cost_center_name);
            tv_cost_dep_name = (TextView) view.findViewById(R.id.tv_cost_dep_name);
            tv_cost_type = (TextView) view.findViewById(R.id.tv_cost_type);
            image_weigui= (ImageView) view.findViewById(R.id.image_weigui);
            ll_invoice_image= (LinearLayout) view.findViewById(R.id.ll_invoice_image);
            grid_photo= (GridView) view.findViewById(R.id.grid_photo);
            image_import_type= (ImageView) view.findViewById(R.id.image_import_type);
        }
    }

}
