/*
 * Loads one hotel's details and fills the detail fragment with them. The model sends the request,
 * and the listener parses the JSON into HotelDetailsBean and passes the bean and its rooms to the
 * hosting BranchActivity. It then writes the address, notes, description, up to four short
 * facility labels, the cover image and the room adapter directly into the fragment's public
 * fields. A second request asks whether booking a rate plan must be linked to a travel request,
 * and the reply type decides between a picker dialog, going straight to order writing, or
 * prompting the user to apply. view.mContext is cast to BranchActivity, so the fragment must be
 * hosted in that activity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelDetailNewAdapter;
import com.dorravo.feiba.dialog.HotelDetailTravelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.model.HotelDetailsModel;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRequest;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUserBean;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.garnovan.app_sdk.widget.DividerItemDecoration;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelDetailsPresenter {

    public HotelDetailsFragment view;
    public HotelDetailsModel model;

    public HotelDetailsPresenter(HotelDetailsFragment view) {
        this.view = view;
        model = new HotelDetailsModel(view);
    }

    /**
     * 详情请求
     */
    public void getHotelDetailsListener(String url, HotelDetailsRequest request) {
        // The reply is handled by the listener built in getListener.
        model.getDetailsDaolv(url, getListener(), request);
    }

    /**
     * 详情回调
     */
    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String buf) {
                try {
                    // "[]" or an empty body means no data: loading ends in state 2 with the last
                    // flag set, and isNetFinish becomes 1. A null body throws inside the try and
                    // is handled by the catch.
                    if (buf.equals("[]") || buf.equals("")) {
                        //为空没数据

                        view.initLayListEndsLoading(2, false, false, true);
                        view.isNetFinish = 1;
                    } else {
                        HotelDetailsBean hotelDetailsBean = new Gson().fromJson(buf, HotelDetailsBean.class);
                        view.hotelDetailsBean = hotelDetailsBean;
                        // childList is cleared before it is refilled from the rooms below, so a
                        // repeated response does not append to old rate plans.
                        view.childList.clear();
                        view.serialDetails = hotelDetailsBean.getRooms();
                        ((BranchActivity) view.mContext).setHotelDetailsBean(hotelDetailsBean);
                        ((BranchActivity) view.mContext).setRooms(view.serialDetails);

                        view.tv_hotelDetails_address.setText(hotelDetailsBean.getAddress());

                        //设施
                        String facilities = hotelDetailsBean.getFacilities();
                        //获取预订限制
                        String orderLimit = hotelDetailsBean.getBookingInfo();
                        //获取离店提醒
                        String leaveNotice = hotelDetailsBean.getDepartureNotice();
                        view.tv_booking_notes.setText(orderLimit);
                        view.tv_leave_notice.setText(leaveNotice);
                        //酒店介绍
                        if (!TextUtils.isEmpty(hotelDetailsBean.getDescription())) {
                            // The description is rendered as HTML through Html.fromHtml; when it
                            // is empty, the view is hidden instead.
                            view.tv_hotel_massage.setText(Html.fromHtml(hotelDetailsBean.getDescription()));
                        } else {
                            view.tv_hotel_massage.setVisibility(View.GONE);
                        }
                        //亮点
                        List<String> highlight = new ArrayList<>();
                        if (facilities != null && facilities.length() != 0) {
                            List<String> list = Arrays.asList(facilities.split(","));
                            if (list == null || list.size() <= 0) {
                                view.ll_facilities.setVisibility(View.GONE);
                            } else {
                                // Only entries of at most four characters are kept, and the loop
                                // stops once four have been found. For example,
                                // "WiFi,Parking,Gym,Pool,Spa" keeps WiFi, Gym, Pool and Spa, and
                                // skips Parking because it has seven characters.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).length() <= 4) {
                                        highlight.add(list.get(i));
                                    } else {
                                        continue;
                                    }
                                    if (highlight.size() == 4) {
                                        break;
                                    }
                                }
                                // Labels are filled in order, and unused slots are set to
                                // INVISIBLE rather than GONE so the row keeps its spacing. When no
                                // entry qualifies, the whole facilities row is hidden.
                                if (highlight.size() == 4) {
                                    view.tv_facilities_one.setText(highlight.get(0));
                                    view.tv_facilities_two.setText(highlight.get(1));
                                    view.tv_facilities_three.setText(highlight.get(2));
                                    view.tv_facilities_four.setText(highlight.get(3));
                                } else if (highlight.size() == 3) {
                                    view.tv_facilities_one.setText(highlight.get(0));
                                    view.tv_facilities_two.setText(highlight.get(1));
                                    view.tv_facilities_three.setText(highlight.get(2));
                                    view.tv_facilities_four.setVisibility(View.INVISIBLE);
                                } else if (highlight.size() == 2) {
                                    view.tv_facilities_one.setText(highlight.get(0));
                                    view.tv_facilities_two.setText(highlight.get(1));
                                    view.tv_facilities_three.setVisibility(View.INVISIBLE);
                                    view.tv_facilities_four.setVisibility(View.INVISIBLE);
                                } else if (highlight.size() == 1) {
                                    view.tv_facilities_one.setText(highlight.get(0));
                                    view.tv_facilities_two.setVisibility(View.INVISIBLE);
                                    view.tv_facilities_three.setVisibility(View.INVISIBLE);
                                    view.tv_facilities_four.setVisibility(View.INVISIBLE);
                                } else {
                                    view.ll_facilities.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            view.ll_facilities.setVisibility(View.GONE);
                        }

                        // The details section is hidden only when the facilities and the
                        // description are both empty.
                        if (TextUtils.isEmpty(facilities) && TextUtils.isEmpty(hotelDetailsBean.getDescription())) {
                            view.rl_hotel_details_details.setVisibility(View.GONE);
                        }

                        List<String> imageUrl = hotelDetailsBean.getImageUrl();
                        // Stored on the fragment even when it is null or empty.
                        view.hotel_image = imageUrl;
                        if (imageUrl == null || imageUrl.size() == 0) {
                            view.iv_hotel_details.setImageResource(R.mipmap.hotel_details);
                            view.tv_hotel_details_photo_num.setText("0");
                        } else {
                            String is = imageUrl.get(0);
                            if (!TextUtils.isEmpty(is)) {
                                // Picasso shows hotel_details both while loading and on error. The
                                // URL list goes to the activity only when the first URL is
                                // non-empty, and the counter then shows the number of all URLs,
                                // not just the loaded one.
                                Picasso.with(view.mContext).load(is)
                                        .placeholder(R.mipmap.hotel_details)
                                        .error(R.mipmap.hotel_details)
                                        .into(view.iv_hotel_details);
                                ((BranchActivity) view.mContext).setImageUrl(imageUrl);
                                view.tv_hotel_details_photo_num.setText(imageUrl.size() + "");
                            } else {
                                view.iv_hotel_details.setImageResource(R.mipmap.hotel_details);
                                view.tv_hotel_details_photo_num.setText("0");
                            }
                        }

                        // With no rooms, the no-room text replaces mRecyclerView. Otherwise
                        // childList gets one rate-plan list per room in the same order, so group i
                        // of the expandable list matches child list i.
                        if (view.serialDetails == null || view.serialDetails.size() == 0) {
                            view.tv_nohotel.setVisibility(View.VISIBLE);
                            view.mRecyclerView.setVisibility(View.GONE);
                        } else {
                            for (HotelDetailsRoomsBean roomsBean : view.serialDetails) {
                                view.childList.add(roomsBean.getRatePlans());
                            }
                            view.newAdapter = new HotelDetailNewAdapter(view, view.serialDetails, view.childList);
                            view.expandableListView.setAdapter(view.newAdapter);
                            view.tv_nohotel.setVisibility(View.GONE);
                        }
                        // The success path ends loading with (1, false, false, false) and then
                        // shows the data, address and header sections.
                        view.initLayListEndsLoading(1, false, false, false);
                        view.rl_return_data.setVisibility(View.VISIBLE);
                        view.rl_hotel_details_address.setVisibility(View.VISIBLE);
                        view.rl_head_image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception, including a Gson parse error, logs the raw body and ends
                    // loading with (1, true, false, false).
                    FeibaLog.e(buf);
                    view.initLayListEndsLoading(1, true, false, false);
                }

            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
                // A request error hides the header, data and address sections and ends loading in
                // state 2 with the second flag set.
                view.rl_head_image.setVisibility(View.GONE);
                view.rl_return_data.setVisibility(View.GONE);
                view.rl_hotel_details_address.setVisibility(View.GONE);
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String msg) {
                // A failure is only logged; the loading state is not ended here.
                FeibaLog.e(msg);
            }
        };
    }

    public void travelByUser(String token, TravelByUseRequest request, HotelDetailsRoomsRatePlansBean finalData, List<HotelDetailsRoomsBean> groupPosition, int childPosition) {
        // The chosen plan and its positions are captured by the listener, so the reply can open
        // the dialog or order page for that exact plan.
        model.travelByUser(travelByUserListener(finalData, groupPosition, childPosition), token, request);
    }

    /**
     * 根据用户查询是否需要关联出差申请
     */
    private CommonResponseLogoListener travelByUserListener(HotelDetailsRoomsRatePlansBean finalData, List<HotelDetailsRoomsBean> groupPosition, int childPosition) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String buf) {
                // Each of the three callbacks first closes the shared progress dialog; an empty
                // body then does nothing more.
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(buf)) {
                    TravelByUserBean travelByUserBean = new Gson().fromJson(buf, TravelByUserBean.class);

                    String type = travelByUserBean.getType();
                    // Type "0" opens the travel-request picker only when the list is non-null and
                    // non-empty; otherwise nothing is shown.
                    if (type.equals("0")) {
                        //有可关联的出差申请，弹窗选择
                        List<TravelInfoRequest> infoRequestList = travelByUserBean.getCorpAuditingConfigDatas();
                        if (infoRequestList != null && infoRequestList.size() > 0) {
                            HotelDetailTravelDialog travelDialog = new HotelDetailTravelDialog(view.mContext, view, groupPosition, childPosition);
                            travelDialog.setInfoRequestList(infoRequestList);
                            travelDialog.setRoomsRatePlansBean(finalData);
                            travelDialog.show();
                        }
                    } else {
                        // For any other type, employeeAttributes "2" or isFreeTrial "1" goes
                        // straight to order writing whatever the type is. Otherwise, type "1"
                        // offers to reapply and type "2" requires an application first; any other
                        // value does nothing.
                        if (view.employeeAttributes.equals("2") || view.isFreeTrial.equals("1")) {
                            view.newAdapter.goOrderWrite(finalData, groupPosition, childPosition);
                        } else if (type.equals("1")) {
                            //没有关联
                            goTravelDialog("当前未找到符合条件的出差申请单，是否需要申请新的出差申请？", "重新申请");
                        } else if (type.equals("2")) {
                            goTravelDialog("因管理员开启了出差申请，需先申请出差才能预订哦！", "申请出差");
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(msg);
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(msg);
            }
        };
    }

    private void goTravelDialog(String content, String btn2) {
        // Confirm, labelled with btn2, sends the BUSINESSTRIPAPPLY broadcast, while "不用了" closes
        // the dialog without further action.
        PublicDialog dialog = new PublicDialog(view.mContext, "提示", content, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    //去出差申请页面
                    view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
                }
            }
        }, true, "不用了", btn2);

        // The dialog cannot be dismissed by tapping outside it, so the user must pick one of the
        // two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView(RecyclerView mRecyclerView) {
        Context context = view.mContext;
        // Divider thickness in pixels is taken from common_marg_onepx.
        int sp = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        mRecyclerView.setHasFixedSize(true);

        // canScrollVertically returns false, so this RecyclerView never scrolls vertically on its
        // own.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置item分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL
                , sp, context.getResources().getColor(R.color.color_line)));
    }

    /**
     * 比较时间的大小
     *
     * @param stime1，stime2
     * @return 返回bool型
     */

    public boolean wayData(String stime1, String stime2) {
        // Returns true only when the first yyyy-MM-dd day is strictly earlier than the second;
        // equal days or a parse failure return false.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        boolean a = false;
        try {
            a = df.parse(stime1).compareTo(df.parse(stime2)) < 0;
        } catch (ParseException e) {
        }
        return a;
    }
}
