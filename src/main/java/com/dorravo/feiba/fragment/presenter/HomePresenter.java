/*
 * Drives the home screen: each public method asks HomeModel for one kind of data and passes in a
 * listener from a matching private factory, whose callbacks parse the JSON reply with Gson and
 * write the results straight into the HomeFragment's public fields and widgets. The session reply
 * picks the company logo, scales it to a 70dp-high view with its aspect ratio kept, stores the
 * user data in SharedPreferences, and may open a password prompt that can't be cancelled. The trip
 * list is paged: a loading flag of 0 replaces the rows and any other value appends them, and
 * removeOrder marks only the first trip of each departure date for display. The event list is
 * cached under "eventResponseList", and every failure path clears that cache.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.application.bean.DeviceToken;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.BannerDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.HomeModel;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.EventUserCount;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.model.bean.UserMessageNumResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

/*
 * 首页业务层
 */

public class HomePresenter {

    /**
     * The fragment every listener reads and writes; it is also handed to HomeModel, so presenter
     * and model share the same view.
     */
    public HomeFragment view;
    private HomeModel model;
    /**
     * Kept in a field so the dialog's own onResult callback can dismiss the same instance it
     * belongs to.
     */
    private NotCancelDialog dialog;
    /**
     * Pixel size of the last logo bitmap Glide delivered, written in onResourceReady just before
     * the display width is derived from them.
     */
    private int width = 0;
    private int height = 0;

    public HomePresenter(HomeFragment view) {
        this.view = view;
        model = new HomeModel(view);
    }

    /**
     * 用户持有token
     */
    public void sessionUpdateListener() {
        // The reply sets the fragment's token flag, loads the logo, caches the user data and may
        // force a password change; see getSessionUpdateListerer.
        model.sessionUpdate(getSessionUpdateListerer());
    }

    /**
     * 查询滴滴订单接口
     */
    public void getDiDiOrderUnfinished() {
        model.getDiDiOrder(getDiDiOrderListener());
    }


    /**
     * 查看是否已参加了大活动
     */
    public void getEventUserCount(String eventId) {
        // If the reply count is "0", the listener opens a BannerDialog for the first entry of
        // view.eventResponse, so that list must be filled before this call.
        model.getEventUserCount(getEventUserCountListener(), eventId);
    }

    /**
     * 查看活动列表
     */
    public void getCorpEvents() {
        model.getCorpEvents(getCorpEventsListener());
    }

    /**
     * 用户持有token监听
     *
     * @return
     */
    private CommonResponseLogoListener getSessionUpdateListerer() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                try {
                    // Set before parsing, so the fragment's token flag is true even when the reply
                    // can't be parsed; onError sets it too, but onFailure leaves it as is.
                    view.tokenNormal = true;
                    LoginUserString loginUserString = GsonTools.changeGsonToBean(data, LoginUserString.class);
                    // Kept in the public imageList field so the enterprise images from the last
                    // session reply stay reachable after this callback.
                    imageList = loginUserString.getImages();
                    if (imageList == null || imageList.size() == 0) {
                        view.image_logo.setImageResource(R.mipmap.logo_fei_ba);
                    } else {
                        String img_url = "";
                        // Takes the first image whose type is "2" and ignores the rest; if none
                        // matches, img_url stays empty and the default logo is shown below.
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i).getImageType().equals("2")) {
                                img_url = imageList.get(i).getImageUrl();
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(img_url)) {
                            try {
                                final String final_img_url = img_url;
                                // Glide loads the bitmap only to learn its size; the visible image
                                // is then loaded by Picasso with the computed size. The "?time="
                                // suffix carries the current time, so each call requests a URL
                                // that differs from the last one.
                                Glide.with(view.mContext).asBitmap()
                                        .load(img_url+"?time="+ TimeUtils.getNowDates())
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                view.image_logo.setImageResource(R.mipmap.logo_fei_ba);
                                            }

                                            @Override
                                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                                //得到bitmap的宽与高
                                                width = bitmap.getWidth();
                                                height = bitmap.getHeight();

                                                //设置比例与控件宽高（用之前的宽高乘以比例）
                                                BigDecimal bigA = new BigDecimal(width);
                                                BigDecimal bigB = new BigDecimal(height);
                                                // Aspect ratio rounded half-up to two decimals, then
                                                // times the 70dp height in pixels and truncated by
                                                // intValue. Example: a 300x120 bitmap gives 2.50,
                                                // and with 70dp at 210px the width is 525.
                                                BigDecimal bigC = bigA.divide(bigB, 2, BigDecimal.ROUND_HALF_UP);
                                                BigDecimal bigD = new BigDecimal(DensityUtil.Dp2Px(view.mContext, 70));
                                                BigDecimal bigE = bigC.multiply(bigD);
                                                int width_new = bigE.intValue();
                                                // onlyScaleDown keeps images smaller than the target
                                                // from being enlarged, centerCrop fills the
                                                // 70dp-high box, and a load error falls back to the
                                                // default logo.
                                                Picasso.with(view.mContext).load(final_img_url+"?time="+TimeUtils.getNowDates()).resize(width_new, DensityUtil.Dp2Px(view.mContext, 70)).onlyScaleDown().centerCrop().error(R.mipmap.logo_fei_ba).into(view.image_logo);
                                            }
                                        });
                            } catch (Exception e) {
                                view.image_logo.setImageResource(R.mipmap.logo_fei_ba);
                            }
                        } else {
                            view.image_logo.setImageResource(R.mipmap.logo_fei_ba);
                        }
                    }
                    // The user data is stored twice: once through putUserLogoData and once as JSON
                    // under "uploadImage". Both writes run whether or not a logo image was found.
                    SharedPreferencesUtils.putUserLogoData(view.mContext, loginUserString);
                    Gson gson = new Gson();
                    String json = gson.toJson(loginUserString);
                    SharedPreferencesUtils.putOrderData(view.mContext, "uploadImage", json);

                    // Only the exact value "1" forces the prompt. If the field is absent, equals
                    // throws and the outer catch shows the default logo and logs the error.
                    if (loginUserString.getForceModifyPwd().equals("1")) {
                        dialog = new NotCancelDialog(view.mContext, "温馨提示", "请修改初始密码，减少账号被盗风险。", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {
                                // The same steps run whichever way confirm goes: the progress
                                // dialog is released, "isForceModifyPwd" is stored as "1", and
                                // BranchActivity opens in CHANGEPASSWORD mode from the foreground
                                // activity.
                                DialogProgress.getInstance().unRegistDialogProgress();
                                SharedPreferencesUtils.putOrderData(view.mContext, "isForceModifyPwd", "1");
                                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.CHANGEPASSWORD, BaseActivity.ANIM_WX);
                                dialog.dismiss();
                            }
                        }, true, "确定");
                        // With a single confirm button and no outside-touch dismissal, confirming
                        // is the only way to close the prompt.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }

                } catch (Exception e) {
                    // Any exception during parsing, logo selection or the prompt leaves the
                    // default logo in place and logs the message.
                    view.image_logo.setImageResource(R.mipmap.logo_fei_ba);
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                view.tokenNormal = true;
                FeibaLog.e(msg);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }

    public void postDeviceToken(String url, DeviceToken deviceTokens) {
        // The device tokens and target URL go to HomeModel.getListData, with the reply handled by
        // getListener.
        model.getListData(url, getListener(), deviceTokens);
    }

    public CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                try {
                    // The anonymous TypeToken subclass keeps the generic type List<DeviceToken>,
                    // so Gson builds DeviceToken elements instead of maps.
                    Type listType = new TypeToken<List<DeviceToken>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<DeviceToken> deviceTokens = gson.fromJson(data, listType);
                    if (deviceTokens == null || deviceTokens.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < deviceTokens.size(); i++) {
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }

            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }

    /**
     * 查询滴滴订单监听
     *
     * @return
     */
    private CommonResponseLogoListener getDiDiOrderListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                try {
                    // An empty reply means no order, so the notice row is hidden without parsing
                    // anything.
                    if (TextUtils.isEmpty(data)) {
                        view.rl_didi_massage.setVisibility(View.GONE);
                        return;
                    }
                    Gson gson = new Gson();
                    CarOrderDidiData orderDatas = gson.fromJson(data, CarOrderDidiData.class);
                    if (orderDatas != null) {
                        view.rl_didi_massage.setVisibility(View.VISIBLE);
                        // The background of gifImageView is cast to AnimationDrawable and started;
                        // any other drawable type throws, and the catch below only logs it.
                        view.ani = (AnimationDrawable) view.gifImageView.getBackground();
                        view.ani.start();
                    } else {
                        view.rl_didi_massage.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }

            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }

    /**
     * 查询是否参与了大活动
     *
     * @return
     */
    private CommonResponseLogoListener getEventUserCountListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                // The banner appears only for a count of exactly "0"; an empty reply, a missing
                // count or any other value shows nothing.
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    EventUserCount eventUserCount = gson.fromJson(data, EventUserCount.class);
                    if (eventUserCount != null && !TextUtils.isEmpty(eventUserCount.getCount())) {
                        if (eventUserCount.getCount().equals("0")) {
                            // Uses the first entry of view.eventResponse, which must not be empty
                            // here; the dialog is kept on the fragment in bannerDialog.
                            view.bannerDialog = new BannerDialog(view.mContext, view.eventResponse.get(0));
                            view.bannerDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }


    /**
     * 查看大活动列表监听
     *
     * @return
     */
    private CommonResponseLogoListener getCorpEventsListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                try {
                    // An empty body or the literal "[]" clears the cached events. A reply that
                    // parses to an empty list some other way leaves the stored list as it was,
                    // because only a non-empty list is written.
                    if (TextUtils.isEmpty(data) || data.equals("[]")) {
                        SharedPreferencesUtils.clearBannerList(view.mContext, "eventResponseList");
                        return;
                    }
                    Type listType = new TypeToken<List<EventBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The parsed events are kept on the fragment as well as cached, so the
                    // fragment can use them without reading preferences.
                    view.eventBeanList = gson.fromJson(data, listType);
                    if (view.eventBeanList.size()>0){
                        SharedPreferencesUtils.setBannerList(view.mContext, "eventResponseList", view.eventBeanList);
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    // A parse failure, an error reply or a network failure all clear the cache, so
                    // no event list from an earlier call survives a failed one.
                    SharedPreferencesUtils.clearBannerList(view.mContext, "eventResponseList");
                }

            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
                SharedPreferencesUtils.clearBannerList(view.mContext, "eventResponseList");
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                SharedPreferencesUtils.clearBannerList(view.mContext, "eventResponseList");
            }
        };
    }


    public void getMyTrip(int page, int pageSize, String isTodary, int loading) {
        // page, pageSize and isTodary go to the model unchanged; loading is captured only by the
        // listener, to choose between replacing the rows and appending to them.
        model.getMyNewTrip(getMyTripListener(loading), page, pageSize, isTodary);
    }

    /**
     * 行程列表监听
     *
     * @return
     */
    private CommonResponseLogoListener getMyTripListener(final int loading) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                // The refresh spinner ends and the no-more-data state is reset before parsing,
                // whatever the reply turns out to be.
                view.mRefreshLayout.finishRefresh();
                view.mRefreshLayout.resetNoMoreData();
                if (!TextUtils.isEmpty(data)) {
                    try {
                        Gson gson = new Gson();
                        ScheduleBeanString sb = null;
                        sb = gson.fromJson(data, ScheduleBeanString.class);

                        if (sb != null) {
                            // parseInt throws on a missing or non-numeric totalPage; the catch
                            // then shows the empty state and clears the rows, even on later pages.
                            view.totalPage = Integer.parseInt(sb.getTotalPage());
                            if (sb.getRows() != null && sb.getRows().size() > 0) {
                                // removeOrder updates the rows in place, setting isShow on each so
                                // only the first trip of each departure date is marked "1".
                                List<ScheduleBeanString.SheduleResponse> data_list = removeOrder(sb.getRows());
                                if (data_list != null && data_list.size() > 0) {
                                    // On the first load the list and adapter are rebuilt.
                                    // Otherwise the new rows are appended and the adapter is
                                    // notified. On the first load the adapter is given rows,
                                    // so later appends to rows reach the adapter.
                                    if (loading == 0) {
                                        view.rows.clear();
                                        view.rows.addAll(data_list);
                                        view.adapter.setData(view.rows);
                                        view.listView.setAdapter(view.adapter);
                                    } else {
                                        view.rows.addAll(data_list);
                                        view.adapter.notifyDataSetChanged();
                                    }

                                }

                            } else {
                                // The empty-state branches test view.page, not loading. On page 1
                                // the empty view shows and the adapter is reset with no rows; on
                                // later pages the toast appears only if rows are already listed.
                                if (view.page == 1) {
                                    view.ll_no_trip.setVisibility(View.VISIBLE);
                                    view.rows.clear();
                                    view.adapter.setData(view.rows);
                                    view.listView.setAdapter(view.adapter);
                                    view.adapter.notifyDataSetChanged();
                                } else {
                                    if (view.rows != null && view.rows.size() > 0) {
                                        ToastUtils.show("没有更多数据");
                                    }
                                }
                            }
                        } else {
                            if (view.page == 1) {
                                view.ll_no_trip.setVisibility(View.VISIBLE);
                                view.rows.clear();
                                view.adapter.setData(view.rows);
                                view.listView.setAdapter(view.adapter);
                                view.adapter.notifyDataSetChanged();
                            } else {
                                if (view.rows != null && view.rows.size() > 0) {
                                    ToastUtils.show("没有更多数据");
                                }
                            }
                        }
                    } catch (Exception e) {
                        view.ll_no_trip.setVisibility(View.VISIBLE);
                        view.rows.clear();
                        view.adapter.setData(view.rows);
                        view.listView.setAdapter(view.adapter);
                        view.adapter.notifyDataSetChanged();
                    }
                } else {
                    if (view.page == 1) {
                        view.ll_no_trip.setVisibility(View.VISIBLE);
                        view.rows.clear();
                        view.adapter.setData(view.rows);
                        view.listView.setAdapter(view.adapter);
                        view.adapter.notifyDataSetChanged();
                    } else {
                        if (view.rows != null && view.rows.size() > 0) {
                            ToastUtils.show("没有更多数据");
                        }
                    }

                }
            }

            @Override
            public void onError(String msg) {
                // An error reply shows the empty view and hides the list; unlike the success path
                // it doesn't reset the no-more-data state.
                view.ll_no_trip.setVisibility(View.VISIBLE);
                view.listview_trip.setVisibility(View.GONE);
                view.mRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String msg) {
                view.ll_no_trip.setVisibility(View.GONE);
                // Every failure ends the refresh. A failure message of exactly "404" also resets
                // the no-more-data state. A null msg would throw here.
                view.mRefreshLayout.finishRefresh();
                if (msg.equals("404")) {
                    view.mRefreshLayout.resetNoMoreData();
                }

            }
        };
    }

    public void getMessageNum() {
        // The reply's three counters decide which icon the home screen and its pager window show.
        model.getList(getMessageListener());
    }

    /**
     * 获取新消息数量接口
     *
     * @return
     */
    private CommonResponseLogoListener getMessageListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String data) {
                try {
                    Gson gson = new Gson();
                    UserMessageNumResponse userMessageNumResponse = gson.fromJson(data, UserMessageNumResponse.class);
                    // A sum of zero across system, order and audit counts selects the no-message
                    // icons. A null reply makes fromJson return null, so the getter throws, the
                    // catch logs it and the icons stay as they were.
                    if (userMessageNumResponse.getSysNum() + userMessageNumResponse.getOrderNum()
                            + userMessageNumResponse.getAuditNum() == 0) {
                        view.msgNum = false;
                        view.image_add.setBackgroundResource(R.mipmap.no_msg);
                        // windowHomePager may not exist yet; its icon is updated only when it
                        // does, while image_add and msgNum are always set.
                        if (view.windowHomePager != null) {
                            view.windowHomePager.image_info.setBackgroundResource(R.mipmap.home_info);
                        }
                    } else {
                        view.msgNum = true;
                        view.image_add.setBackgroundResource(R.mipmap.new_msg);
                        if (view.windowHomePager != null) {
                            view.windowHomePager.image_info.setBackgroundResource(R.mipmap.info_msg);
                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                }
            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }


    /**
     * The list is changed in place and returned. The first pass marks every row "1"; the second
     * marks "0" on each later row that repeats an earlier row's date. Example: dates A, A, B, A
     * give 1, 0, 1, 0. The cost grows with the square of the list size.
     */
    public List<ScheduleBeanString.SheduleResponse> removeOrder(List<ScheduleBeanString.SheduleResponse> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsShow("1");
        }
        // 同一出发日期只在第一条显示
        for (int i = 0; i < list.size(); i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getDepartureDate().equals(list.get(i).getDepartureDate())) {
                    list.get(j).setIsShow("0");
                }
            }
        }
        return list;
    }

    /**
     * Filled by the session listener with the enterprise images from the last reply; it stays null
     * until that reply arrives.
     */
    public List<LoginUserString.EnterpriseImage> imageList;

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        final Context context = view.mContext;
        // Overridden so each row gets a full-width, content-high layout by default instead of the
        // manager's own default params.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Vertical dividers drawn in R.color.color_line between the rows.
        DividerItemDecoration dividerItem = new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL, 0, context.getResources().getColor(R.color.color_line));
        recyclerView.addItemDecoration(dividerItem);
    }
}
