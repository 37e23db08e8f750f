/*
 * Shows flight, train, hotel and car orders as rows that can be checked, and returns the checked
 * ones. Selection lives in a SparseBooleanArray keyed by adapter position. Either the checkbox or
 * a tap on the row toggles it, and getSelectedItem reads it back. Each bind first writes generic
 * route, carrier and time text, then lets businessType override it. Car rows show the ride
 * channel, the time and the route. Train and hotel rows replace the generic text with their own
 * fields, while flight rows keep it. Price and the violation and change/refund markers come from
 * string flags on the order.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ImportOrderListAdapter extends BaseRecyclerAdapter<ImportOrderListResponse> {
    /**
     * Holds the row view inflated most recently and is replaced on every onCreate.
     */
    public View getView;
    private ArrayList<ImportOrderListResponse> mList = new ArrayList<>();
    /**
     * Maps an adapter position to its checked state; a position never put reads as false. Keys
     * stay tied to positions and do not move when items are inserted or removed.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    /**
     * Starts a new empty selection map along with the new list, so positions checked against the
     * previous list are not carried over.
     */
    public void updateDataSet(ArrayList<ImportOrderListResponse> mList) {
        this.mList = mList;
        this.mSelectedPositions = new SparseBooleanArray();
    }

    /**
     * Walks every index of mDatas and keeps the checked ones in list order, not tap order; for
     * example, with three items where 0 and 2 are checked, it returns items 0 and 2.
     */
    public ArrayList<ImportOrderListResponse> getSelectedItem(){
        ArrayList<ImportOrderListResponse> selectedItem =  new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if(isItemChecked(i)){
                selectedItem.add(mDatas.get(i));
            }
        }
        return selectedItem;
    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    /**
     * SparseBooleanArray.get returns false for a missing key, so an unchecked position needs no
     * entry.
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    private boolean isSelectable() {
        return mIsSelectable;
    }

    private void setSelectable(boolean selectable) {
        this.mIsSelectable = selectable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_import_order_list, parent, false);
        MyHolder holder = new MyHolder(getView);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder head, final int realPosition, ImportOrderListResponse data) {
        try{
            MyHolder hd = (MyHolder) head;
            hd.time.setTag(realPosition);

            // The tag round trip gives back realPosition, which the click listeners below capture
            // as their fixed position.
            final int finalRealPosition = Integer.parseInt(String.valueOf(hd.time.getTag()));
            final ImportOrderListResponse finalData = mDatas.get(finalRealPosition);

            // Recycled holders may carry visibility from another row, so the header, share area
            // and round-trip block are reset on every bind.
            hd.ll_head.setVisibility(View.VISIBLE);
            hd.share_ll.setVisibility(View.VISIBLE);
            hd.ll_inter_go_back.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(finalData.getDeparture())){
                hd.cityFrom.setText(finalData.getDeparture() + " - " + finalData.getDestination());
            }
            if (!TextUtils.isEmpty(finalData.getAirlineShortName())){
                hd.company.setText(finalData.getAirlineShortName() + finalData.getFlightNumber());
            }
            if (!TextUtils.isEmpty(finalData.getDepartureTime())){
                hd.time.setText(finalData.getDepartureTime());
            }

            String isIllegal = finalData.getIsIllegal();
            // Only the exact flag "1" shows the violation marker; null, empty or any other value
            // hides it.
            if (!TextUtils.isEmpty(isIllegal) && isIllegal.equals("1")){
                hd.image_isviolation.setVisibility(View.VISIBLE);
            }else {
                hd.image_isviolation.setVisibility(View.GONE);
            }

            // Only the normal content block is used for these rows; the input block stays hidden.
            hd.ll_normal_content.setVisibility(View.VISIBLE);
            hd.ll_input_content.setVisibility(View.GONE);

            //businessType:1飞机2火车3酒店5用车
            if (finalData.getBusinessType().equals("5")){
                // Car orders (businessType "5") use the text fields another way: cityFrom shows
                // the ride channel, company shows the departure time, and time shows the route.
                hd.image_type.setBackgroundResource(R.mipmap.order_car);

                if (!TextUtils.isEmpty(finalData.getCarChannel())){
                    // Channel "2" picks one provider's label and small icon, and any other
                    // non-empty channel picks the other; an empty channel leaves cityFrom as it
                    // was.
                    if (finalData.getCarChannel().equals("2")){
                        hd.cityFrom.setText("曹操");
                        hd.image_car.setBackgroundResource(R.mipmap.caocao_small);
                    }else{
                        hd.cityFrom.setText("滴滴");
                        hd.image_car.setBackgroundResource(R.mipmap.didi_small);
                    }
                }

                hd.company.setText(finalData.getDepartureTime());
                // The route is built only from the parts present; for example, departure "A" with
                // an empty destination gives "A - ".
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(finalData.getDeparture())){
                    sb.append(finalData.getDeparture() + " - ");
                }
                if (!TextUtils.isEmpty(finalData.getDestination())){
                    sb.append(finalData.getDestination());
                }
                hd.time.setText(sb);

                hd.image_car.setVisibility(View.VISIBLE);
            }else {
                // Flight orders change only the icon and keep the generic text set above. Train
                // orders show train number and departure time. Hotel orders show hotel name, room
                // name and "from - to" dates.
                if (finalData.getBusinessType().equals("1")){
                    hd.image_type.setBackgroundResource(R.mipmap.order_air);
                }else if (finalData.getBusinessType().equals("2")){
                    hd.company.setText(finalData.getTrainNumber());
                    hd.time.setText(finalData.getDepartureTime());
                    hd.image_type.setBackgroundResource(R.mipmap.order_train);
                }else if (finalData.getBusinessType().equals("3")){
                    hd.cityFrom.setText(finalData.getHotelName());
                    hd.company.setText(finalData.getRoomName());
                    hd.time.setText(finalData.getFromDate() + " - " + finalData.getToDate());
                    hd.image_type.setBackgroundResource(R.mipmap.order_hotel);
                }

                // Every order that is not a car hides the car icon; unknown businessType values
                // also keep whatever icon image they had.
                hd.image_car.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(finalData.getTotalMoney())){
                // Trailing zeros are removed without scientific notation, so "1200.00" shows as
                // "¥1200" and "35.50" shows as "¥35.5". An empty amount leaves the price text as
                // it was.
                hd.price.setText("¥" + new BigDecimal(finalData.getTotalMoney()).stripTrailingZeros().toPlainString());
            }

            // Hidden first, then shown when either the change flag or the refund flag is exactly
            // "1".
            hd.image_endorse_back.setVisibility(View.GONE);
            if ((!TextUtils.isEmpty(finalData.getIsChange()) && finalData.getIsChange().equals("1"))||(!TextUtils.isEmpty(finalData.getIsRefund()) && finalData.getIsRefund().equals("1"))){
                hd.image_endorse_back.setVisibility(View.VISIBLE);
            }

            // Sets the checkbox from the map on every bind, so a recycled row shows the selection
            // of its new position.
            hd.image_select.setChecked(isItemChecked(finalRealPosition));

            // A tap on the checkbox flips its own visual state, so here only the map is updated
            // and no redraw is requested.
            hd.image_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isItemChecked(finalRealPosition)) {
                        setItemChecked(finalRealPosition, false);
                    } else {
                        setItemChecked(finalRealPosition, true);
                    }
                }
            });

            // A tap on the row changes the map but not the checkbox, so notifyItemChanged rebinds
            // the row to redraw it. The new selected count is then logged.
            hd.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isItemChecked(finalRealPosition)) {
                        setItemChecked(finalRealPosition, false);
                    } else {
                        setItemChecked(finalRealPosition, true);
                    }
                    notifyItemChanged(finalRealPosition);

                    FeibaLog.e(getSelectedItem().size() + "项" );
                }
            });

        }catch (Exception e){
            // A null businessType or a totalMoney that BigDecimal cannot parse throws inside the
            // try, and the row keeps only what was bound before the failure.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Caches the views of item_import_order_list once per holder so binding avoids repeated
     * lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_normal_content;
        LinearLayout ll_input_content;

        TextView tv_input_time;
        private RecyclerView recycler_input;

        TextView cityFrom;
        TextView cityTo;
        TextView time;
        TextView company;
        TextView state;
        TextView price;
        TextView shareTv;
        View shareIv;
        LinearLayout share_ll;

        ImageView image_government;
        ImageView image_car;
        ImageView image_type;
        ImageView image_isviolation;

        LinearLayout ll_inter_go_back;

        TextView item_inter_time;
        TextView tv_go_city_inter;
        TextView tv_back_city_inter;

        LinearLayout ll_head;

        ImageView image_isprivate;
        private View view_bottom;

        private CheckBox image_select;
        ImageView image_endorse_back;

        public MyHolder(View itemView) {
            super(itemView);

            ll_normal_content=(LinearLayout)itemView.findViewById(R.id.ll_normal_content);
            ll_input_content=(LinearLayout)itemView.findViewById(R.id.ll_input_content);

            tv_input_time=(TextView)itemView.findViewById(R.id.tv_input_time);
            recycler_input=(RecyclerView)itemView.findViewById(R.id.recycler_input);

            cityFrom = (TextView) itemView.findViewById(R.id.item_orderlist_cityform);
            cityTo = (TextView) itemView.findViewById(R.id.item_orderlist_to);
            time = (TextView) itemView.findViewById(R.id.item_order_list_time);
            company = (TextView) itemView.findViewById(R.id.item_order_list_company);
            state = (TextView) itemView.findViewById(R.id.item_order_list_state);
            price = (TextView) itemView.findViewById(R.id.item_order_list_price);
            shareTv = (TextView) itemView.findViewById(R.id.orderlist_share);
            shareIv = itemView.findViewById(R.id.orderlist_share_view);
            share_ll = (LinearLayout)itemView.findViewById(R.id.orderlist_share_ll);
            image_government=(ImageView)itemView.findViewById(R.id.image_government);
            image_car=(ImageView)itemView.findViewById(R.id.image_car);
            image_type=(ImageView)itemView.findViewById(R.id.image_type);
            image_isviolation=(ImageView)itemView.findViewById(R.id.image_isviolation);

            ll_inter_go_back=(LinearLayout)itemView.findViewById(R.id.ll_inter_go_back);

            item_inter_time=(TextView)itemView.findViewById(R.id.item_inter_time);
            tv_go_city_inter=(TextView)itemView.findViewById(R.id.tv_go_city_inter);
            tv_back_city_inter=(TextView)itemView.findViewById(R.id.tv_back_city_inter);

            ll_head=(LinearLayout)itemView.findViewById(R.id.ll_head);

            image_isprivate=(ImageView)itemView.findViewById(R.id.image_isprivate);
            view_bottom=itemView.findViewById(R.id.view_bottom);

            image_select = (CheckBox) itemView.findViewById(R.id.image_select);

            image_endorse_back = (ImageView) itemView.findViewById(R.id.image_endorse_back);

        }
    }
}
