/*
 * Home screen fragment that shows the user's paged trip list, tiles that open the flight, hotel,
 * train, car and trip-application screens, and a popup menu of further screens. A HomePresenter
 * holding a reference back to this fragment does the network work. The fragment drives it by
 * setting page and calling getMyTrip, getMessageNum, getCorpEvents and the other requests from
 * onResume, stepView and the refresh listeners. initView looks up every view that onResume,
 * stepView and onClick later touch. Many fields are public so code outside this class can reach
 * the shared list, paging and dialog state.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.adapter.ScheduleAdapter;
import com.dorravo.feiba.application.bean.DeviceToken;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.BannerDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.BannerEventResponse;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.HomePresenter;
import com.dorravo.feiba.popupwindow.PopupWindowHomePager;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.ScreenUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.MyListViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sdu.didi.openapi.DIOpenSDK;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeFragment extends BaseFragment implements View.OnClickListener{

    public RefreshLayout mRefreshLayout;
    public ListView listView;
    private RelativeLayout rl_fly, rl_hotel, rl_train, rl_car;
    public TextView tv_no_trip;
    public LinearLayout ll_no_trip;
    public MyListViewUtils listview_trip;
    private ImageView image_air, image_hotel, image_train, image_car;
    private RelativeLayout rl_on_business, rl_on_private;
    private RadioGroup rgSelect;
    public ImageView gifImageView, image_add, image_logo;
    public PopupWindowHomePager windowHomePager;
    /**
     * page is the 1-based page last requested and totalPage the highest page allowed; load-more
     * stops once page passes totalPage.
     */
    public int page = 1, totalPage = 1;
    /**
     * Page size sent with every getMyTrip call.
     */
    private int row = 20;
    /**
     * Read only when the popup is first built, so it picks the message icon once; later changes do
     * not restyle an existing popup.
     */
    public boolean msgNum = false;
    public LoginUserString response;
    public List<LoginUserString.EnterpriseImage> imageList;
    public AnimationDrawable ani;
    public NotCancelDialog dialog;
    public int typeStyle = 0;
    public BannerDialog bannerDialog = null;
    public int isNetFinish = 0;
    public List<EventBean> eventBeanList = new ArrayList<>();
    public List<ScheduleBeanString.SheduleResponse> rows = new ArrayList<>();
    public LinearLayout ll_apply_business_trip;
    public PushAgent mPushAgent;
    public boolean tokenNormal = false;
    public RelativeLayout rl_add, rl_menu_bottom, rl_didi_massage;
    public ScheduleAdapter adapter;
    /**
     * userIdIsFingerPrinter is the per-user preference key and isFingerPrinter the value stored
     * under it; both are filled in stepView.
     */
    private String isFingerPrinter = "", userIdIsFingerPrinter = "";
    public String tripType ="";
    private ClassicsHeader mClassicsHeader;
    public HomePresenter presenter;
    public List<BannerEventResponse> eventResponse = new ArrayList<>();

    /**
     * Builds the fragment already wired to a presenter that holds it. A fragment created any other
     * way has a null presenter, so onResume skips all loading and stepView throws at its first
     * call, which is caught and logged.
     */
    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setPresenter(new HomePresenter(homeFragment));
        return homeFragment;
    }

    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View view) {
        // Each id must exist in fragment_home, or the listener setup below fails with a null view.
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        listView = (ListView) view.findViewById(R.id.listView);
        rl_fly = (RelativeLayout) view.findViewById(R.id.rl_fly);
        rl_hotel = (RelativeLayout) view.findViewById(R.id.rl_hotel);
        rl_train = (RelativeLayout) view.findViewById(R.id.rl_train);
        rl_car = (RelativeLayout) view.findViewById(R.id.rl_car);
        tv_no_trip = (TextView) view.findViewById(R.id.tv_no_trip);
        ll_no_trip = (LinearLayout) view.findViewById(R.id.ll_no_trip);
        ll_apply_business_trip = (LinearLayout) view.findViewById(R.id.ll_apply_business_trip);
        listview_trip = (MyListViewUtils) view.findViewById(R.id.listview_trip);
        image_air = (ImageView) view.findViewById(R.id.image_air);
        image_hotel = (ImageView) view.findViewById(R.id.image_hotel);
        image_train = (ImageView) view.findViewById(R.id.image_train);
        image_car = (ImageView) view.findViewById(R.id.image_car);
        rl_on_business = (RelativeLayout) view.findViewById(R.id.rl_on_business);
        rl_on_private = (RelativeLayout) view.findViewById(R.id.rl_on_private);
        rgSelect = (RadioGroup) view.findViewById(R.id.rg_menu_select);
        image_logo = (ImageView) view.findViewById(R.id.image_logo);
        image_add = (ImageView) view.findViewById(R.id.image_add);
        rl_add = (RelativeLayout) view.findViewById(R.id.rl_add);
        rl_menu_bottom = (RelativeLayout) view.findViewById(R.id.rl_menu_bottom);
        gifImageView = (ImageView) view.findViewById(R.id.image_gif);
        rl_didi_massage = (RelativeLayout) view.findViewById(R.id.rl_didi_massage);
        rl_fly.setOnClickListener(this);
        rl_hotel.setOnClickListener(this);
        rl_train.setOnClickListener(this);
        rl_car.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        rl_didi_massage.setOnClickListener(this);
        ll_apply_business_trip.setOnClickListener(this);
        adapter = new ScheduleAdapter(mContext,this);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen restarts from page 1 and hides the empty-trip view until fresh
        // data decides it.
        if (presenter != null) {
            page = 1;
            ll_no_trip.setVisibility(View.GONE);
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.autoRefresh();
            // Arguments are page, page size, a fixed "1", and 0 for a fresh load, against 1 used
            // by load-more.
            presenter.getMyTrip(page, row, "1", 0);
            presenter.getMessageNum();
            presenter.getDiDiOrderUnfinished();
        }

        //关闭弹出框
        if (windowHomePager!=null){
            windowHomePager.dismiss();
        }
    }

    @Override
    protected void stepView() {
        // Everything below shares one try block, so a failure such as a null presenter or a header
        // of another type is only logged and skips every later step, including the refresh
        // listeners and the fingerprint prompt.
        try {
            presenter.sessionUpdateListener();
            presenter.getCorpEvents();
            // 把友盟推送的设备号报给服务器，用于给本账号推送消息
            mPushAgent = PushAgent.getInstance(mContext);
            // The device token is only sent once the push SDK has a non-empty registration id;
            // otherwise nothing is posted on this run.
            if (!TextUtils.isEmpty(mPushAgent.getRegistrationId())) {
                DeviceToken deviceToken = new DeviceToken();
                deviceToken.setDeviceToken(mPushAgent.getRegistrationId());
                presenter.postDeviceToken(new Gson().toJson(deviceToken), deviceToken);
            }
            // The cached banner list is read from local storage, not fetched here. Only its first
            // entry is shown, and only while the user has not joined that event yet (the
            // /event/user/count answer is "0"); an empty string, a null parse or an empty list
            // shows no dialog.
            String bannerDate = SharedPreferencesUtils.getOrderData(mContext,"BannerEventResponse");
            if (!TextUtils.isEmpty(bannerDate)){
                Type type = new TypeToken<List<BannerEventResponse>>() {}.getType();
                eventResponse  =   ( new Gson()).fromJson(bannerDate,type);
                if (eventResponse!=null && eventResponse.size()>0){
                    presenter.getEventUserCount(eventResponse.get(0).getEventId());
                }
            }

            // The cast requires the layout's refresh header to be a ClassicsHeader; a different
            // header throws and is caught below.
            mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
            mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
            // This second setTimeFormat call replaces the SimpleDateFormat set just above, so this
            // is the format in effect.
            mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Pull-to-refresh resets paging so the list is rebuilt from the first page.
                    page = 1;
                    ll_no_trip.setVisibility(View.GONE);
                    presenter.getMyTrip(page, row, "1", 0);
                }
            });
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // page is advanced before the check. With totalPage 2 and page 2 it becomes 3,
                    // which is greater than 2, so the toast shows and no request is sent. page
                    // then stays at 3 until a refresh or onResume sets it back to 1.
                    page = page + 1;
                    if (page > totalPage) {
                        ToastUtils.show("到底了,没有更多数据");
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        ll_no_trip.setVisibility(View.GONE);
                        presenter.getMyTrip(page, row, "1", 1);
                        // The load-more spinner is stopped as soon as the request is sent, not
                        // when its data arrives.
                        refreshLayout.finishLoadMore();
                    }
                }
            });

            // Each run of stepView stores typeStyle "0" and clears the "uploadImage" entry.
            SharedPreferencesUtils.putOrderData(mContext,"typeStyle","0");
            SharedPreferencesUtils.clear(mContext,"uploadImage");

            // Prefixing the user id gives each account on the device its own fingerprint setting.
            userIdIsFingerPrinter = "isFingerPrinter" + SharedPreferencesUtils.getUserLogoData(mContext,"userId");
            isFingerPrinter = SharedPreferencesUtils.getOrderData(mContext, userIdIsFingerPrinter);
            String firstDialog = SharedPreferencesUtils.getOrderData(mContext, "firstDialog");
            // Asks only when this user has no fingerprint setting and the shared firstDialog flag
            // is empty. Choosing later stores firstDialog "0", which stops the prompt for every
            // account. Choosing to enable stores nothing here and only opens settings.
            if (TextUtils.isEmpty(isFingerPrinter) && TextUtils.isEmpty(firstDialog)){
                PublicDialog infoDialog = new PublicDialog(mContext, "提示", "登录时是否启用指纹验证", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (!confirm){
                            SharedPreferencesUtils.putOrderData(mContext,"firstDialog","0");
                            ToastUtils.show("您可在\"我的\" - \"设置\" 中开启");
                        }else {
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType",BranchActivity.SETTING,BaseActivity.ANIM_WX);
                        }
                    }
                }, true, "稍后", "开启");
                infoDialog.setCanceledOnTouchOutside(false);
                infoDialog.show();
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_* attributes are not applied; the view is returned
        // for the base class to place.
        return inflater.inflate(R.layout.fragment_home, null, false);
    }

    @Override
    public void onClick(View v) {
        // Routes each tile to a BranchActivity screen chosen by the branchType extra.
        switch (v.getId()) {
            case R.id.rl_fly:
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType",
                        BranchActivity.AIRTICKET,BaseActivity.ANIM_WX);
                break;
            case R.id.rl_hotel:
                // Hotel opens only when the stored flag is exactly "1"; a missing or any other
                // value shows the not-enabled dialog.
                String hotelIsOpen = SharedPreferencesUtils.getUserLogoData(mContext,"hotelIsOpen");
                if (!TextUtils.isEmpty(hotelIsOpen) && hotelIsOpen.equals("1")){
                    BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType",BranchActivity.HOTEL,BaseActivity.ANIM_WX);
                }else {
                    showDialog("您没有开通该服务，请联系服务商");
                }
                break;
            case R.id.rl_car:
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType",BranchActivity.TESTCAR,BaseActivity.ANIM_WX);
                break;
            case R.id.rl_train:
                // Same rule as hotel, using the trainIsOpen flag.
                String trainIsOpen = SharedPreferencesUtils.getUserLogoData(mContext,"trainIsOpen");
                if (!TextUtils.isEmpty(trainIsOpen) && trainIsOpen.equals("1")){
                    BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType",BranchActivity.TRAIN,BaseActivity.ANIM_WX);
                }else {
                    showDialog("您没有开通该服务，请联系服务商");
                }
                break;
            case R.id.ll_apply_business_trip:
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType",BranchActivity.BUSINESSTRIPAPPLY,BaseActivity.ANIM_WX);
                break;
            case R.id.rl_add:
                showPopupwindow(rl_add);
                break;
            case R.id.rl_didi_massage:
                // Opens the DiDi SDK page with an empty parameter map.
                DIOpenSDK.showDDPage(mContext, new HashMap<String, String>());
                break;
            default:
                break;
        }
    }


    /**
     * Each call builds a new one-button dialog and replaces the dialog field. The callback does
     * nothing, and outside touches are disabled, so only its button closes it.
     */
    public void showDialog(String msg) {
        dialog = new NotCancelDialog(mContext, "温馨提示", msg, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
            }
        }, true, "确定");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 弹出菜单点击事件
     **/
    class OnClickLintener implements View.OnClickListener {
        /**
         * Handles the three items of the home popup menu; any other id does nothing.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_info:
                    //行程消息
                    BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType",
                            BranchActivity.MESSAGECENTER,BaseActivity.ANIM_WX);
                    break;

                case R.id.layout_invoice:
                    BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType",
                            BranchActivity.INVOICEINFO,BaseActivity.ANIM_WX);
                    break;

                case R.id.ll_history:
                    BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType",
                            BranchActivity.HISTORYTRIP,BaseActivity.ANIM_WX);
                    break;
            }
        }
    }

    /**
     * The popup is built on the first tap and reused after that, so its size, focus listener and
     * icon are set only once.
     */
    private void showPopupwindow(final View view) {
        if (windowHomePager == null) {
            OnClickLintener clickLintener = new OnClickLintener();
            windowHomePager = new PopupWindowHomePager(mContext,clickLintener, ScreenUtils.dp2px(mContext,132), ScreenUtils.dp2px(mContext,139));
            // Closes the popup when its content view loses focus.
            windowHomePager.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus){
                        windowHomePager.dismiss();
                    }
                }
            });

            if (msgNum) {
                windowHomePager.image_info.setBackgroundResource(R.mipmap.info_msg);
            } else {
                windowHomePager.image_info.setBackgroundResource(R.mipmap.home_info);
            }
        }

        // The popup is anchored to the screen's top-left. x is the screen width minus 142dp and y
        // is 60dp; for a 1080px-wide screen at density 3 that gives x = 1080 - 426 = 654px and y =
        // 180px.
        windowHomePager.setFocusable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        WindowManager wm = mContext.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        windowHomePager.showAtLocation(view, Gravity.TOP | Gravity.LEFT,width - ScreenUtils.dp2px(mContext,142),
                ScreenUtils.dp2px(mContext,60));
        windowHomePager.update();
    }


    /**
     * Inflating with attachToRoot false gives the footer the RecyclerView's layout params without
     * adding it to the list.
     */
    public void setFoot(RecyclerView listView) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.foot_bottom_layout, listView, false);
    }


    /**
     * Asks the DiDi SDK asynchronously for the current order status. The animated icon shows only
     * for wait_strive, wait_driver or begin_charge; any other status, or an errmsg other than
     * "success", hides it. The image's background must be an AnimationDrawable for the cast.
     */
    private void shaowDiDiSign() {
        DIOpenSDK.asynCallDDApi(mContext, "getCurrentOrderStatus", null, new DIOpenSDK.DDCallBack() {
            @Override
            public void onFinish(Map<String, String> stringStringMap) {
                String status = stringStringMap.get("errmsg");
                if (status.equals("success")) {
                    String order_status = stringStringMap.get("status");
                    if (order_status.equals("wait_strive") || order_status.equals("wait_driver") || order_status.equals("begin_charge")) {
                        gifImageView.setVisibility(View.VISIBLE);
                        ani = (AnimationDrawable) gifImageView.getBackground();
                        ani.start();
                    } else {
                        gifImageView.setVisibility(View.GONE);
                    }
                } else {
                    gifImageView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Builds a plain-text ACTION_SEND intent and wraps it in a system chooser so the user picks
     * the target app.
     */
    private void share() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        shareIntent.putExtra(Intent.EXTRA_TEXT, "this is my share");//添加分享内容
        shareIntent.setType("text/plain");//分享文本
        startActivity(Intent.createChooser(shareIntent, "Share to..."));
    }
}
