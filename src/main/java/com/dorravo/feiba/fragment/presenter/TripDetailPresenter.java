/*
 * Requests one trip's detail by order id and fills the fragment's detail screen from the JSON
 * reply. routeDetail sends the request. The listener parses the reply into a
 * ScheduleBeanString.SheduleResponse, stores it on view.responseDetail and picks a layout from
 * getRouteType(): "1" and "4" use the flight-style block, "3" uses the hotel block, and other
 * values show only the shared parts. The contact, passenger and insurance sections are filled for
 * every type. The scroll view and the loaded state appear only if every step succeeds.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TripDetailFragment;
import com.dorravo.feiba.fragment.model.TripDetailModel;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

public class TripDetailPresenter {
    /** 视图层对象 */
    private TripDetailFragment view;
    /** 数据层对象 */
    private TripDetailModel model;

    public TripDetailPresenter(TripDetailFragment view) {
        this.view = view;
        model = new TripDetailModel(this.view);
    }

    public void routeDetail(String orderId) {
        model.getRouteDetail(getDetailListener(),orderId);
    }

    private CommonResponseLogoListener getDetailListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    ScheduleBeanString.SheduleResponse bean = new Gson().fromJson(result, ScheduleBeanString.SheduleResponse.class);

                    // Stored on the fragment before any layout work, so it stays set even if a
                    // later step throws.
                    view.responseDetail = bean;

                    String type= bean.getRouteType();
                    // "1" and "4" share this block. "1" adds the arrow, the terminal lines and the
                    // meal text, while "4" hides the airport lines and shows the seat number in
                    // the meal slot.
                    if(type.equals("1")||type.equals("4")){
                        if(type.equals("1")){
                            view.image_arrow.setBackgroundResource(R.mipmap.fly_trip);
                        }
                        view.rl_air.setVisibility(View.VISIBLE);
                        view.ll_air_code.setVisibility(View.VISIBLE);
                        view.rl_hotel.setVisibility(View.GONE);
                        view.tv_title.setText(bean.getFromCity() + " - " + bean.getToCity());

                        if(!TextUtils.isEmpty(bean.getAirlineShortName())){
                            // The short airline name goes in front of the vehicle number when
                            // present; otherwise the number is shown alone.
                            view.tv_content.setText(bean.getAirlineShortName()+bean.getVehicleNumber());
                        }else {
                            view.tv_content.setText(bean.getVehicleNumber());
                        }

                        view.tv_date.setText(bean.getDepartureDate());

                        if(type.equals("4")){
                            view.tv_fly_add.setVisibility(View.GONE);
                            view.tv_fly_end.setVisibility(View.GONE);
                        }else{
                            view.tv_fly_add.setVisibility(View.VISIBLE);
                            view.tv_fly_end.setVisibility(View.VISIBLE);
                            // An empty terminal adds nothing, so the airport name appears on its
                            // own.
                            String departureTerminal = "";
                            if (!TextUtils.isEmpty(bean.getDepartureTerminal())) {
                                departureTerminal = bean.getDepartureTerminal();
                            }
                            view.tv_fly_add.setText(bean.getDepartureAirportName() + departureTerminal);
                            String destinationTerminal = "";
                            if (!TextUtils.isEmpty(bean.getDestinationTerminal())) {
                                destinationTerminal = bean.getDestinationTerminal();
                            }
                            view.tv_fly_end.setText(bean.getDestinationAirportName() + destinationTerminal);
                        }

                        // costTime must be "hours:minutes": "2:35" gives "约2小时35分". A value
                        // without ":" throws at strTime[1], so the screen stays hidden.
                        String[] strTime = bean.getCostTime().split(":");
                        view.tv_cost_time.setText("约" + strTime[0] + "小时" + strTime[1] + "分");

                        view.tv_from_time.setText(bean.getDepartureTime());
                        view.tv_end_time.setText(bean.getDestinationTime());

                        view.tv_foot_one.setText(bean.getSeatName());

                        if(type.equals("1")){
                            String mealType="";
                            // "0" shows 不含餐, any other non-empty value shows 含餐, and an empty
                            // value leaves the text blank.
                            if (!TextUtils.isEmpty(bean.getMealType())) {
                                if(bean.getMealType().equals("0")){
                                    mealType ="不含餐";
                                }else {
                                    mealType ="含餐";
                                }
                            }
                            view.tv_meal_type.setText(mealType);
                        }else {
                            view.tv_meal_type.setText(bean.getSeatNumber());
                        }

                    }else if(type.equals("3")){
                        view.rl_air.setVisibility(View.GONE);
                        view.recycler_ins.setVisibility(View.GONE);
                        view.ll_air_code.setVisibility(View.GONE);
                        view.rl_hotel.setVisibility(View.VISIBLE);
                        view.rl_hotel.setBackgroundResource(R.drawable.eight_bottom_shape);

                        view.tv_title.setText(bean.getAddress());

                        // Both dates must be in yyyy-MM-dd form. Parts 1 and 2 give the month and
                        // day, and sdf parses the whole string so TimeUtils can append the
                        // weekday.
                        String[] addtTime = bean.getDepartureDate().split("-");
                        String[] endTime = bean.getDestinationDate().split("-");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        view.tv_hotel_from_time.setText(addtTime[1]+"月"+addtTime[2]+"日 "+ TimeUtils.getWeekOfDate(sdf.parse(bean.getDepartureDate())));
                        // For hotels, costTime holds the number of nights and is shown followed by
                        // 晚.
                        view.tv_hotel_cost_time.setText(bean.getCostTime()+"晚");
                        view.tv_hotel_end_time.setText(endTime[1]+"月"+endTime[2]+"日 "+ TimeUtils.getWeekOfDate(sdf.parse(bean.getDestinationDate())));

                        view.tv_room_type.setText(bean.getVehicleNumber());
                    }
                    // Name and phone are joined with four spaces. Either may be missing, and if
                    // both are empty the text is blank.
                    StringBuffer strBuff = new StringBuffer();
                    if(!TextUtils.isEmpty(bean.getContactName())){
                        strBuff.append(bean.getContactName() + "    ");
                    }
                    if(!TextUtils.isEmpty(bean.getContactPhone())){
                        strBuff.append(bean.getContactPhone());
                    }
                    view.tv_contact_person.setText(strBuff);

                    // The passenger list is read without a null check, so the reply must carry it;
                    // its adapter is set only when the list has entries. Insurances below may be
                    // null.
                    List<ScheduleBeanString.SheduleResponse.Passenger> passTravels = bean.getPassengers();

                    if(passTravels.size()>0){
                        view.passAdapter.setDatas(passTravels);
                        view.recycler_passenger.setAdapter(view.passAdapter);
                    }


                    List<ScheduleBeanString.SheduleResponse.Insurances> insurances = bean.getOrderInsDatas();
                    if(insurances!=null){
                        if(insurances.size()>0){
                            view.insAdapter.setDatas(insurances);
                            view.recycler_ins.setAdapter(view.insAdapter);
                        }
                    }

                    // Reached only if nothing above threw, so a failed parse or a missing required
                    // field keeps the scroll view hidden.
                    view.scrollview.setVisibility(View.VISIBLE);
                    view.initLayListEndsLoading(2,false,false,false);

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                // onError passes true as the second flag, while the success path passes false for
                // all three.
                view.initLayListEndsLoading(2,true,false,false);
            }

            @Override
            public void onFailure(String failure) {
                // onFailure only logs and leaves the loading state unchanged.
                FeibaLog.e(failure);
            }
        };
    }

    /**
     * 初始化recycleview
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        try {
            Context context = view.mContext;
            context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
            // Adapter changes do not alter the RecyclerView's own size, so it can skip a full
            // relayout when rows change.
            recyclerView.setHasFixedSize(true);
            //设置布局管理器
            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(context);
            // The layout manager is set here so the passenger and insurance adapters set in
            // onResponse can draw their rows.
            recyclerView.setLayoutManager(mLayoutManager);
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }
}
