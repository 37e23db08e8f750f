/*
 * Shows a hotel's room types as an expandable list: each group row is a room with its lowest price
 * rounded up, description tags, first photo and plan count, and each child row is one of its rate
 * plans with price, breakfast, bed type, stock, payment and cancellation labels. Tapping a plan's
 * order button either goes straight to the order-writing screen or, when trip auditing is on,
 * sends a trip-reason check through the host fragment's presenter. Tapping the plan row itself
 * opens a popup with payment terms, extras, the stay's total price and a nightly breakdown from
 * the inner DetailedAdapter. The chosen plan and room are handed on by casting the fragment's
 * context to BranchActivity, and stay length and hotel fee come from SharedPreferencesUtils.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.FlowLayout;
import com.garnovan.app_sdk.util.TimeUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Groups and children are matched by index: group i is groupList.get(i) and its rate plans are
 * childList.get(i).
 */
public class HotelDetailNewAdapter extends BaseExpandableListAdapter{
    //一级列表的图标和标题
    public List<HotelDetailsRoomsBean> groupList = new ArrayList<>();
    // 二级列表的数据
    public List<List<HotelDetailsRoomsRatePlansBean>> childList = new ArrayList<>();
    /**
     * Supplies the context, the presenter, the broadcast sender and the order-details state that
     * the click handlers read.
     */
    private HotelDetailsFragment fragment;

    /**
     * Both lists are stored as given, so later changes to the caller's lists show up on the next
     * redraw.
     */
    public HotelDetailNewAdapter(HotelDetailsFragment fragment,List<HotelDetailsRoomsBean> groupList,List<List<HotelDetailsRoomsRatePlansBean>> childList){
        this.fragment=fragment;
        this.groupList = groupList;
        this.childList = childList;
    }


    @Override
    public int getGroupCount() {
        return groupList.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // childList must hold at least one entry per group, or this throws when the list asks for
        // a group's size.
        return childList.get(groupPosition).size();
    }


    @Override
    public Object getGroup(int groupPosition) {

        // Returns the boxed index rather than the room bean; code that needs the room reads
        // groupList directly.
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


    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the holder kept in the recycled view's tag, so findViewById runs only when a row
        // is first inflated.
        final ViewHolder holder;
        if (convertView==null) {
            holder = new ViewHolder();
            convertView = View.inflate(fragment.mContext, R.layout.item_hotel_details, null);
            holder.hotel_details_image=(ImageView) convertView.findViewById(R.id.iv_hotel_room_image);
            holder.iv_hotel_order_arrow = (ImageView) convertView.findViewById(R.id.image_arrow_bottom_797f85);
            holder.image_hotel_have=(ImageView) convertView.findViewById(R.id.image_hotel_have);
            holder.tv_hotel_room_name=(TextView) convertView.findViewById(R.id.tv_hotel_room_name);
            holder.tv_hotel_details_content=(TextView) convertView.findViewById(R.id.tv_hotel_details_content);
            //flowlayout里面的流式布局标签
            holder.mFlowLayout = (FlowLayout) convertView.findViewById(R.id.tablayout_room_depict);
            holder.tv_hotel_list_qi=(TextView) convertView.findViewById(R.id.tv_hotel_list_qi);
            holder.tv_hotel_list_price=(TextView) convertView.findViewById(R.id.tv_hotel_list_price);
            holder.tv_money_sign=(TextView) convertView.findViewById(R.id.tv_money_sign);
            holder.tv_sold_out=(TextView) convertView.findViewById(R.id.tv_sold_out);
            holder.tv_hotel_num=(TextView) convertView.findViewById(R.id.tv_hotel_num);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rounds up any fractional part: "268.5" has intValue 268, which differs from 268.5, so
        // the text before the last dot, "268", becomes 269; "300.00" equals its int value and is
        // shown as "300"; "180" has no dot and is shown as is.
        String averageRate=groupList.get(groupPosition).getMinRoomPrice();//最低价
        //最低价，有小数时向上取整
        BigDecimal decimal=new BigDecimal(averageRate);
        // A string with a dot can still be whole, so the BigDecimal compare decides, not the dot
        // alone.
        if(averageRate.contains(".")){
            BigDecimal decimal1=new BigDecimal(decimal.intValue());
            int result=decimal1.compareTo(decimal);
            if(result!=0){
                //有小数点
                String temp=averageRate.substring(0,averageRate.lastIndexOf("."));
                int num=Integer.valueOf(temp).intValue();
                int price=num+1;
                holder.tv_hotel_list_price.setText(""+price);
            }else{
                //没有小数点
                holder.tv_hotel_list_price.setText(decimal.stripTrailingZeros().toPlainString());
            }
        }else{
            //没有小数点
            holder.tv_hotel_list_price.setText(decimal.stripTrailingZeros().toPlainString());
        }

        //房间类型名字
        String roomName=groupList.get(groupPosition).getRoomName();
        holder.tv_hotel_room_name.setText(roomName);



        //房间描述
        String roomDepict=groupList.get(groupPosition).getRoomDepict();
        // The holder's view is reused for other groups, so old tags are removed before new
        // ones are added, even when roomDepict is empty.
        holder.mFlowLayout.removeAllViews();
        // Each "|"-separated piece becomes one tag, so "A|B|C" adds three small grey chips to the
        // flow layout.
        if(!TextUtils.isEmpty(roomDepict)){
            List<String> allLable = new ArrayList<>();
            List<String> nameLables=null;
            nameLables = Arrays.asList(roomDepict.split("\\|"));
            LinearLayout.LayoutParams diylp1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding here are raw pixel values; only the text size of 9 is in scaled
            // units.
            diylp1.setMargins(0,0,10,7);
            for(int i=0;i<nameLables.size();i++){
                TextView textView = new TextView(convertView.getContext());
                textView.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                textView.setTextSize(9);
                textView.setPadding(15,5,15,5);
                textView.setBackgroundResource(R.drawable.eight_f0f2f5);
                textView.setText(nameLables.get(i));
                holder.mFlowLayout.addView(textView, diylp1);
            }
        }


        //房间图片
        List<HotelDetailsRoomsBean.ImageUrl> imageUrl=groupList.get(groupPosition).getImageUrl();
        // Only the first image URL is loaded; nothing is loaded when the list is null or empty.
        if(imageUrl!=null&&imageUrl.size()>0){
            Glide.with(fragment.mContext).load(imageUrl.get(0).getUrl()).into(holder.hotel_details_image);
        }

        //房型产品个数
        holder.tv_hotel_num.setText("共"+groupList.get(groupPosition).getRatePlans().size()+"个产品");


        //箭头
        if (isExpanded) {
            //箭头像上
            holder.iv_hotel_order_arrow.setBackgroundResource(R.mipmap.two_arrow_up_797f85);
        } else {
            //箭头像下
            holder.iv_hotel_order_arrow.setBackgroundResource(R.mipmap.two_arrow_bottom_797f85);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows keep no holder, so every view is looked up again on each bind, including for
        // recycled views.
        View view = null;
        if (convertView==null) {
            view = View.inflate(fragment.mContext, R.layout.item_fragment_hotel_room_price, null);
        }else {
            view = convertView;
        }
        TextView tv_hotel_room_price_ratePlanName = (TextView) view.findViewById(R.id.tv_hotel_room_price_ratePlanName);
        TextView tv_hotel_room_price_hotelName=(TextView) view.findViewById(R.id.tv_hotel_room_price_hotelName);
        TextView tv_hotel_room_price_cancel=(TextView) view.findViewById(R.id.tv_hotel_room_price_cancel);
        TextView tv_reserve=(TextView) view.findViewById(R.id.tv_reserve);
        TextView airdetail_orders=(TextView) view.findViewById(R.id.airdetail_orders);
        TextView tv_hotel_room_minPrice=(TextView) view.findViewById(R.id.tv_hotel_room_minPrice);
        TextView tv_hotel_room_price_sign=(TextView) view.findViewById(R.id.tv_hotel_room_price_sign);
        TextView airdetail_listcounts=(TextView) view.findViewById(R.id.airdetail_listcounts);
        LinearLayout ll_orders=(LinearLayout) view.findViewById(R.id.ll_orders);
        ImageView image_hotel_enter=(ImageView) view.findViewById(R.id.image_hotel_enter);
        ImageView image_breakfast=(ImageView) view.findViewById(R.id.image_breakfast);
        TextView tv_breakfast=(TextView) view.findViewById(R.id.tv_breakfast);
        TextView tv_bad_type=(TextView) view.findViewById(R.id.tv_bad_type);


        // Rounded up the same way as the group's lowest price: "199.01" shows 200, "199.0" shows
        // 199.
        String averageRate=childList.get(groupPosition).get(childPosition).getAverageRate();//均价
        //均价
        BigDecimal decimal=new BigDecimal(averageRate);
        if(averageRate.contains(".")){
            BigDecimal decimal1=new BigDecimal(decimal.intValue());
            int result=decimal1.compareTo(decimal);
            if(result!=0){
                //有小数点
                String temp=averageRate.substring(0,averageRate.lastIndexOf("."));
                int num=Integer.valueOf(temp).intValue();
                int price=num+1;
                tv_hotel_room_minPrice.setText(""+price);
            }else{
                //没有小数点
                tv_hotel_room_minPrice.setText(decimal.stripTrailingZeros().toPlainString());
            }
        }else{
            //没有小数点
            tv_hotel_room_minPrice.setText(decimal.stripTrailingZeros().toPlainString());
        }

        tv_hotel_room_price_ratePlanName.setText(childList.get(groupPosition).get(childPosition).getRatePlanName());


        //即时确认
        String instantConfirmation=childList.get(groupPosition).get(childPosition).getInstantConfirmation();
        // The instant-confirmation icon is hidden for "0" and for an empty value and shown for any
        // other value.
        if(!TextUtils.isEmpty(instantConfirmation)){
            if(instantConfirmation.equals("0")){
                image_hotel_enter.setVisibility(View.GONE);
            }else{
                image_hotel_enter.setVisibility(View.VISIBLE);
            }
        }else{
            image_hotel_enter.setVisibility(View.GONE);
        }


        //早餐
        String breakfast=childList.get(groupPosition).get(childPosition).getBreakfast();
        // Cleared when empty so a recycled row does not keep the previous plan's breakfast text.
        if(!TextUtils.isEmpty(breakfast)){
            tv_breakfast.setText(breakfast);
        }else{
            tv_breakfast.setText("");
        }

        //床型
        tv_bad_type.setVisibility(View.GONE);
        // The bed-type label was hidden just before, so it reappears only when this plan has a bed
        // type.
        String bedType=childList.get(groupPosition).get(childPosition).getBedType();
        if(!TextUtils.isEmpty(bedType)){
            tv_bad_type.setText(bedType);
            tv_bad_type.setVisibility(View.VISIBLE);
        }

        //0库存不足,1库存
        if(childList.get(groupPosition).get(childPosition).getStatus().equals("0")){
            // Status "0" means no stock: the price turns grey, the button reads sold out in
            // smaller text and the payment label is hidden.
            tv_hotel_room_price_sign.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
            tv_hotel_room_minPrice.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
            airdetail_orders.setText("已售完");
            airdetail_orders.setTextSize(10);
            ll_orders.setBackgroundResource(R.drawable.two_a0a4a8_shape);
            airdetail_listcounts.setVisibility(View.GONE);
        }else{
            // Any status other than "0" restores the bookable look; every property set in the
            // sold-out branch is set again here, so recycled rows do not keep the grey style.
            tv_hotel_room_price_sign.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_time_table));
            tv_hotel_room_minPrice.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_time_table));
            airdetail_orders.setText("订");
            airdetail_orders.setTextSize(16);
            ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
            airdetail_listcounts.setVisibility(View.VISIBLE);
        }
        if(childList.get(groupPosition).get(childPosition).getSuffixName()!=null){
            tv_hotel_room_price_hotelName.setText(childList.get(groupPosition).get(childPosition).getSuffixName());
        }
        // Pay type "1" is pay at the hotel; every other value, including empty, is labelled
        // prepaid.
        if(childList.get(groupPosition).get(childPosition).getPayType().equals("1")){
            airdetail_listcounts.setText("到店付");
        }else{
            airdetail_listcounts.setText("预付");
        }
        // Cleared first so that only cancellation types "1" (limited-time cancel) and "2"
        // (non-cancellable) leave a label.
        tv_hotel_room_price_cancel.setText("");
        if(!TextUtils.isEmpty(childList.get(groupPosition).get(childPosition).getCancellationType())){
            //显示取消标签
            if(childList.get(groupPosition).get(childPosition).getCancellationType().equals("1")){
                tv_hotel_room_price_cancel.setText("限时取消");
            }else if(childList.get(groupPosition).get(childPosition).getCancellationType().equals("2")){
                tv_hotel_room_price_cancel.setText("不可取消");
            }
        }

        // The plan is captured at bind time and passed to both click handlers below.
        final  HotelDetailsRoomsRatePlansBean finalData = childList.get(groupPosition).get(childPosition);
        ll_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stock check reads childList at click time by position, while the plan handed
                // on is the one captured at bind time.
                if (!childList.get(groupPosition).get(childPosition).getStatus().equals("0")) {
                    // When the stored "typeStyle" is "1", booking skips the trip-reason check and
                    // opens the order form directly.
                    if(SharedPreferencesUtils.getOrderData(fragment.mContext,"typeStyle").equals("1")){
                        goOrderWrite( finalData,groupList,groupPosition);
                    }else {
                        // With trip auditing on ("travelAuditIsOpen" is "1"), a progress dialog is
                        // shown and the presenter validates the trip reason before booking;
                        // otherwise the order form opens at once.
                        if(SharedPreferencesUtils.getUserLogoData(fragment.mContext,"travelAuditIsOpen").equals("1")){
                            //创建一个progressBar实例
                            DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                            // The request carries user, company, business type "3" and the hotel
                            // city code saved in order data.
                            TravelByUseRequest request = new TravelByUseRequest();
                            request.setUserId(SharedPreferencesUtils.getUserLogoData(fragment.mContext,"userId"));//User ID
                            request.setCorpId(SharedPreferencesUtils.getUserLogoData(fragment.mContext,"corpId"));//公司ID
                            request.setBusinessType("3");//出差事由类型
                            request.setCityCode(SharedPreferencesUtils.getOrderData(fragment.mContext,"hotelcitycode"));//预定城市code
                            // When the fragment holds order details, the trip is sent as today for
                            // one day; otherwise the stored check-in date and stay interval are
                            // used.
                            if(fragment.hotelOrderDetailsResponse != null){
                                request.setDepartureTime(TimeUtil.getNowDate());//出差日期
                                request.setDays("1");//出差天数
                            }else{
                                request.setDepartureTime(SharedPreferencesUtils.getOrderData(fragment.mContext,"hoteldatastart"));//出差日期
                                request.setDays(SharedPreferencesUtils.getOrderData(fragment.mContext,"interval"));//出差天数
                            }
                            // The request is sent both as JSON and as an object, along with the
                            // plan, room list and group index.
                            fragment.presenter.travelByUser(GsonTools.createGsonString(request),request,finalData,groupList,groupPosition);//出差事由检验

                        }else {
                            goOrderWrite( finalData,groupList,groupPosition);
                        }
                    }
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while building the popup is only logged; since the window is shown
                // before its fields are filled, a failure can leave it partly filled.
                try{
                ((BranchActivity)fragment.mContext).setHotelDetailsRoomsRatePlansBean(finalData);
                // The chosen plan, its name and its nightly rates are stored on the activity and
                // in order data before the popup is built.
                SharedPreferencesUtils.putOrderData(fragment.mContext,"ratePlanName",finalData.getRatePlanName());
                final List<NightlyRatesRespone> nightlyRates =finalData.getNightlyRates();

                ((BranchActivity)fragment.mContext).setNightlyRates(nightlyRates);

                View pop = View.inflate(v.getContext(), R.layout.popupwindow_reserve, null);

                //获取设备的宽度和高度
                WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                // The popup is sized to the full display width and height and is focusable, so it
                // covers the screen.
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                final PopupWindow window = new PopupWindow(pop,width , height,true);
                window.setAnimationStyle(R.style.add_pop_style);
                window.setTouchable(true);
                window.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return false;
                        // 这里如果返回true的话，touch事件将被拦截
                        // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                    }
                });
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                window.update();
                // The window is shown before its fields are filled in below.
                window.showAtLocation(v, Gravity.CENTER, 0, 0);

                //加床
                TextView tv_valueadd=(TextView) pop.findViewById(R.id.tv_valueadd);
                //加早
                TextView tv_add_breakfast=(TextView) pop.findViewById(R.id.tv_add_breakfast);

                //返回
                ImageButton iv_return=(ImageButton) pop.findViewById(R.id.iv_return);
                //酒店付款类型标识
                TextView tv_pop_to_store_pay=(TextView) pop.findViewById(R.id.tv_pop_to_store_pay);
                //付款内容
                TextView tv_pop_pay_details=(TextView) pop.findViewById(R.id.tv_pop_pay_details);
                //取消规定
                TextView tv_pop_to_store_pay_content=(TextView) pop.findViewById(R.id.tv_pop_to_store_pay_content);
                //即时确认
                RelativeLayout ll_instantConfirmation=(RelativeLayout) pop.findViewById(R.id.ll_instantConfirmation);
                //查看详细取消规定弹出层
                RelativeLayout rl_pop_search_cancle=(RelativeLayout) pop.findViewById(R.id.rl_pop_search_cancle);
                //查看详细取消规定图标
                ImageView iv_pop_search_cancle=(ImageView) pop.findViewById(R.id.iv_pop_search_cancle);

                //每日价格明细listview
                final ListView lv_daily_detail_content=(ListView)pop.findViewById(R.id.lv_daily_detail_content);

                //总价
                TextView tv_pop_total_price = (TextView) pop.findViewById(R.id.tv_pop_total_price);
                //酒店房间名称
                TextView tv_pop_hotel_name = (TextView) pop.findViewById(R.id.tv_pop_hotel_name);
                //总金额
                BigDecimal bigDecimal=new BigDecimal(0);
                // The stay length is read from order data and parsed; a missing or non-numeric
                // value throws here and ends up in the catch below.
                int days=Integer.parseInt(SharedPreferencesUtils.getOrderData(fragment.mContext,"interval"));//天数
                // The per-night figure is the plan's average rate plus the user's "hotelFee"
                // value.
                BigDecimal decimal=bigDecimal.add(new BigDecimal(finalData.getAverageRate()));
                            /*判断均价总价是否带小数点*/
                BigDecimal decimal_1=decimal.add(new BigDecimal(SharedPreferencesUtils.getUserLogoData(fragment.mContext,"hotelFee")));
                // Compares the per-night sum with its int value to find out whether it has a
                // fractional part.
                BigDecimal decimal1=new BigDecimal(decimal_1.intValue());
                int result=decimal1.compareTo(decimal_1);
                // Whole per-night sums are multiplied by the days: 300 + 20 for 3 nights gives
                // 960.
                if(result==0){
                    //无小数点
                    tv_pop_total_price.setText(decimal_1.multiply(new BigDecimal(days)).stripTrailingZeros().toPlainString());
                }else{
                    // A fractional per-night sum is rounded up before multiplying: 299.5 + 20 =
                    // 319.5 becomes 320, and for 2 nights the total is 640.
                    BigInteger bigInteger=decimal_1.toBigInteger();
                    bigInteger=bigInteger.add(BigInteger.ONE);
                    tv_pop_total_price.setText(""+bigInteger.multiply(new BigInteger(new BigDecimal(days).toString())));
                }



                iv_return.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });

                tv_pop_hotel_name.setText(finalData.getRatePlanName());

                if(finalData.getPayType().equals("1")){
                    tv_pop_to_store_pay.setText("到  店  付:");
                    tv_pop_pay_details.setText("到达预订酒店后,向酒店支付房费,无需在线支付房费.");
                }else{
                    tv_pop_to_store_pay.setText("预        付:");
                    tv_pop_pay_details.setText("当前预订房间需在线支付房费.");
                    if(!TextUtils.isEmpty(finalData.getCancellationPolicy())){
                        tv_pop_to_store_pay_content.setText(finalData.getCancellationPolicy());
                    }
                }

                // An extra-bed price is shown only when present and not equal to -1; the
                // BigDecimal compare also treats "-1.0" as -1.
                if(!TextUtils.isEmpty(finalData.getAddBed())){
                    if(new BigDecimal(finalData.getAddBed()).compareTo(new BigDecimal("-1"))!=0){
                        tv_valueadd.setText("加床: "+finalData.getAddBed());
                    }
                }

                // The extra-breakfast price follows the same rule: hidden when empty or equal to
                // -1.
                if(!TextUtils.isEmpty(finalData.getAddBreakfast())){
                    if(new BigDecimal(finalData.getAddBreakfast()).compareTo(new BigDecimal("-1"))!=0){
                        tv_add_breakfast.setText("加早: "+finalData.getAddBreakfast());
                    }
                }

                // Unlike the list row, which shows the icon for any non-"0" value, the popup shows
                // the instant-confirmation row only for exactly "1".
                if(finalData.getInstantConfirmation().equals("1")){
                    ll_instantConfirmation.setVisibility(View.VISIBLE);
                }else{
                    ll_instantConfirmation.setVisibility(View.GONE);
                }



                // One row per night from the plan's nightly rates; a null list gives an empty list
                // view.
                lv_daily_detail_content.setAdapter(new DetailedAdapter(nightlyRates, fragment.mContext));
            }catch(Exception e){
                // Only the exception message is logged, so the popup stays open in whatever state
                // it had reached.
                FeibaLog.e(e.getMessage());
            }

            }
        });
        return view;
    }

    /**
     * Stores the chosen plan and its room on the activity, then broadcasts HOTELORDERWRITE through
     * the fragment; the room is looked up by group index in the list passed in.
     */
    public void goOrderWrite(HotelDetailsRoomsRatePlansBean finalData,List<HotelDetailsRoomsBean> hotelDetailsRoomsBean,int groupPosition){
        ((BranchActivity)fragment.mContext).setHotelDetailsRoomsRatePlansBean(finalData);
        ((BranchActivity)fragment.mContext).setHotelDetailsRoomsBean(hotelDetailsRoomsBean.get(groupPosition));
        fragment.sendGoBroadcast(BranchActivity.HOTELORDERWRITE);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child clicks are handled by the listeners set in getChildView, not by the list's
        // child-click callback.
        return false;
    }

    /**
     * Holds the group row's views so getGroupView can bind a recycled row without looking them up
     * again.
     */
    class ViewHolder {
        public ImageView hotel_details_image,iv_hotel_order_arrow,image_hotel_have;
        public TextView tv_hotel_room_name,tv_hotel_details_content,tv_hotel_list_qi,tv_hotel_list_price,tv_money_sign,tv_sold_out,tv_hotel_num;
        public FlowLayout mFlowLayout;

    }

    /**
     * 每晚价格明细
     */
    class DetailedAdapter extends BaseAdapter {
        /**
         * Nightly rates for one plan and an inflater from the context passed to the two-argument
         * constructor.
         */
        private List<NightlyRatesRespone> nightlyRates;
        private LayoutInflater inflater;

        /**
         * Leaves the rates null, which getCount reports as zero rows.
         */
        public DetailedAdapter(){}

        public DetailedAdapter(List<NightlyRatesRespone> nightlyRates, Context context) {
            this.nightlyRates = nightlyRates;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null rate list counts as empty rather than throwing.
            return nightlyRates==null?0:nightlyRates.size();
        }

        @Override
        public NightlyRatesRespone getItem(int position) {
            return nightlyRates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position; convertView is not reused.
            View view = inflater.inflate(R.layout.item_popup_reserve_daily_detail, null);
            NightlyRatesRespone ratesRespone=getItem(position);

            //明细内容
            TextView tv_hotel_room_start_date=(TextView) view.findViewById(R.id.tv_hotel_room_start_date);
            TextView tv_item_rate_plan_name=(TextView) view.findViewById(R.id.tv_item_rate_plan_name);
            TextView tv_item_hotel_price=(TextView) view.findViewById(R.id.tv_item_hotel_price);

            HotelDetailsRoomsBean hotelDetailsRoomsBean=((BranchActivity)fragment.mContext).getHotelDetailsRoomsBean();

            // Shows only the first ten characters of the date string, which must be at least that
            // long.
            tv_hotel_room_start_date.setText(ratesRespone.getDate().substring(0,10));
            String memberPrice=ratesRespone.getMemberPrice();//会员价

            //会员价，有小数时向上取整
            BigDecimal decimal=new BigDecimal(memberPrice);
            // The member price is rounded up the same way as the list prices and shown with a "¥"
            // prefix: "88.2" shows "¥89".
            if(memberPrice.contains(".")){
                BigDecimal decimal1=new BigDecimal(decimal.intValue());
                int result=decimal1.compareTo(decimal);
                if(result!=0){
                    //有小数点
                    String temp=memberPrice.substring(0,memberPrice.lastIndexOf("."));
                    int num=Integer.valueOf(temp).intValue();
                    int price=num+1;
                    tv_item_rate_plan_name.setText("¥"+price);
                }else{
                    //没有小数点
                    tv_item_rate_plan_name.setText("¥"+decimal.stripTrailingZeros().toPlainString());
                }
            }else{
                //没有小数点
                tv_item_rate_plan_name.setText("¥"+decimal.stripTrailingZeros().toPlainString());
            }

            // Each night's row shows the user's "hotelFee" value without trailing zeros, so
            // "20.00" appears as "20".
            tv_item_hotel_price.setText(new BigDecimal(SharedPreferencesUtils.getUserLogoData(fragment.mContext,"hotelFee")).stripTrailingZeros().toPlainString());
            return view;
        }

    }

}
