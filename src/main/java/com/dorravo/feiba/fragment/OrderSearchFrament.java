/*
 * Drives the domestic flight search form: departure and arrival cities, start and return dates,
 * one-way or round trip, business or private travel, a promotion banner, a call button for the
 * travel agency and a government-flight button. Choices made here and on other screens travel
 * through order keys in SharedPreferencesUtils, such as citystart, cityend, datastart, dataend,
 * typeStyle and government, and are read back when the fragment returns to view.
 * OrderSearchPresenter is built with this fragment and does the search, the city swap and the
 * banner reporting, reading the public view and state fields set here. City picking opens an
 * activity for a result, while date picking and the other screens are reached through broadcasts.
 * So cityType, dataType and searchStype record which choice is in progress and pick the refresh
 * path on return.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.presenter.OrderSearchPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.GlideImageLoader;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchFrament extends BaseFragment implements View.OnClickListener, OnBannerListener {

    public FrameLayout ordersearch_citychange;
    public LinearLayout ordersearch_cityonell, ordersearch_citydoublell, ll_call;
    private OrderSearchPresenter presenter;
    public TextView ordersearch_cityone, ordersearch_citydouble, ordersearch_datasearch, ordersearch_dataonestxts, ordersearch_datadoubletxts,
            ordersearch_dataonesweeks, ordersearch_datadoubleweeks, ordersearch_cityonecode, ordersearch_citydoublecode, tv_services_provide;
    public RadioGroup radio_group_fly, rg_business_private;
    public RelativeLayout ordersearch_datadouble;
    public LinearLayout ordersearch_dataones;
    public Animation animleft, animright;
    /**
     * Only cityendcode is given the empty string; cityOne, cityDouble and citystartcode start as
     * null until a refresh fills them.
     */
    public String cityOne, cityDouble, citystartcode, cityendcode = "";// 搜索数据
    /**
     * wayMark is 0 for one-way and 1 for round trip, dataType is 0 when the start date is being
     * picked and 1 for the return date, and cityType is 0 for the departure city and 1 for the
     * arrival city; all four ints start at 0.
     */
    public int wayMark, dataType, animalend, cityType = 0;
    public Handler handler = new Handler();
    public ImageView image_inter_ticket, iv_train_change_icon;
    /**
     * Set to 1 when the main search button starts a search, so the next return to this fragment
     * re-runs presenter.initDataWay() instead of refreshing the city fields.
     */
    public int searchStype = 0;
    private Banner banner;
    private ImageView image_no_banner;
    private RelativeLayout rl_back, rl_the_flight_dynamic, rl_the_ticket_order;
    private String isGovernmentCorp = "";
    private TextView tv_is_government_corp;
    /**
     * Holds every stored event, while beanList keeps only the banner events, in the same order as
     * the banner images, so a banner position indexes beanList directly.
     */
    public List<EventBean> eventBeanList = new ArrayList<>();
    private List<EventBean> beanList = new ArrayList<>();

    public OrderSearchFrament() {
    }

    /**
     * Creates the fragment and its presenter together, passing the fragment into the presenter so
     * it can reach the public fields.
     */
    public static OrderSearchFrament newInstance() {
        OrderSearchFrament contentFragment = new OrderSearchFrament();
        OrderSearchPresenter presenter = new OrderSearchPresenter(contentFragment);
        contentFragment.setPresenter(presenter);
        return contentFragment;
    }

    public void setPresenter(OrderSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Inflates with no parent and without attaching, leaving the base fragment to place the
        // returned view.
        return inflater.inflate(R.layout.fragment_ordersearch_air, null, false);
    }

    @Override
    protected void initView(View view) {
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        image_inter_ticket = (ImageView) view.findViewById(R.id.image_inter_ticket);
        radio_group_fly = (RadioGroup) view.findViewById(R.id.radio_group_fly);
        rg_business_private = (RadioGroup) view.findViewById(R.id.rg_business_private);
        ordersearch_cityone = (TextView) view.findViewById(R.id.ordersearch_cityone);
        ordersearch_citydouble = (TextView) view.findViewById(R.id.ordersearch_citydouble);
        ordersearch_dataones = (LinearLayout) view.findViewById(R.id.ordersearch_dataones);
        ordersearch_datadouble = (RelativeLayout) view.findViewById(R.id.ordersearch_datadouble);
        ordersearch_datasearch = (TextView) view.findViewById(R.id.ordersearch_datasearch);
        ordersearch_citychange = (FrameLayout) view.findViewById(R.id.ordersearch_citychange);
        ordersearch_dataonestxts = (TextView) view.findViewById(R.id.ordersearch_dataonestxts);
        ordersearch_datadoubletxts = (TextView) view.findViewById(R.id.ordersearch_datadoubletxts);
        ordersearch_cityonell = (LinearLayout) view.findViewById(R.id.ordersearch_cityonell);
        ordersearch_citydoublell = (LinearLayout) view.findViewById(R.id.ordersearch_citydoublell);
        ordersearch_dataonesweeks = (TextView) view.findViewById(R.id.ordersearch_dataonesweeks);
        ordersearch_datadoubleweeks = (TextView) view.findViewById(R.id.ordersearch_datadoubleweeks);
        ordersearch_cityonecode = (TextView) view.findViewById(R.id.ordersearch_cityonecode);
        ordersearch_citydoublecode = (TextView) view.findViewById(R.id.ordersearch_citydoublecode);
        ll_call = (LinearLayout) view.findViewById(R.id.ll_call);
        tv_services_provide = (TextView) view.findViewById(R.id.tv_services_provide);
        iv_train_change_icon = (ImageView) view.findViewById(R.id.iv_train_change_icon);
        rl_the_flight_dynamic = (RelativeLayout) view.findViewById(R.id.rl_the_flight_dynamic);
        rl_the_ticket_order = (RelativeLayout) view.findViewById(R.id.rl_the_ticket_order);
        banner = (Banner) view.findViewById(R.id.banner);
        image_no_banner = (ImageView) view.findViewById(R.id.image_no_banner);
        // Stores wayMark as "0" so the saved trip type matches the one-way button that stepView
        // checks by default.
        SharedPreferencesUtils.putOrderData(mContext, "wayMark", "0");
        tv_is_government_corp = (TextView) view.findViewById(R.id.tv_is_government_corp);
    }

    @Override
    protected void stepView() {
        // Sets ifVisableNet, inherited from BaseFragment, to true; its effect lies in the base
        // class.
        ifVisableNet = true;
        initTitleManager();
        ordersearch_cityonell.setOnClickListener(this);
        ordersearch_citydoublell.setOnClickListener(this);
        ordersearch_dataones.setOnClickListener(this);
        ordersearch_citychange.setOnClickListener(this);
        ordersearch_datadouble.setOnClickListener(this);
        ordersearch_datasearch.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        image_inter_ticket.setOnClickListener(this);
        ll_call.setOnClickListener(this);
        rl_the_flight_dynamic.setOnClickListener(this);
        rl_the_ticket_order.setOnClickListener(this);
        tv_is_government_corp.setOnClickListener(this);
        // presenter.initDataWay() runs before the city labels are read below, so cityOne and
        // cityDouble cache whatever text the views hold after it.
        if (presenter != null) {
            presenter.initDataWay();
        }
        cityOne = ordersearch_cityone.getText().toString();
        cityDouble = ordersearch_citydouble.getText().toString();
        // Resets typeStyle to "0" to match the business button that is checked by default further
        // down.
        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "0");
        isGovernmentCorp = SharedPreferencesUtils.getUserLogoData(mContext, "isGovernmentCorp");
        // The government-flight button is shown only when the logged-in user's isGovernmentCorp
        // value is exactly "1"; empty or any other value hides it.
        if (!TextUtils.isEmpty(isGovernmentCorp) && isGovernmentCorp.equals("1")) {
            //显示公务员飞行按钮
            tv_is_government_corp.setVisibility(View.VISIBLE);
        } else {
            //隐藏公务员飞行按钮
            tv_is_government_corp.setVisibility(View.GONE);
        }
        // Keeps only events whose advertisement type is "2" and builds three parallel lists: image
        // URLs for the banner, the events themselves for click handling, and event ids for
        // reporting. For example, stored types "1", "2", "2" give two images, and banner position
        // 0 maps to the second stored event. When the stored list is null or empty, neither banner
        // view's visibility is changed here.
        eventBeanList = SharedPreferencesUtils.getBannerList(mContext, EventBean.class, "eventResponseList");
        List<String> list = new ArrayList<>();
        List<String> listData = new ArrayList<>();
        if (eventBeanList != null && eventBeanList.size() > 0) {
            for (int i = 0; i < eventBeanList.size(); i++) {
                if (eventBeanList.get(i).getAdvertisementType().equals("2")) {
                    list.add(eventBeanList.get(i).getImgUrl());
                    beanList.add(eventBeanList.get(i));
                    listData.add(eventBeanList.get(i).getEventId());
                }
            }
            if (list.size() > 0) {
                image_no_banner.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                // Waits 3000 milliseconds between banner pages.
                banner.setDelayTime(3000);
                banner.setImages(list).setBannerStyle(2)
                        .setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
                // Reports the ids of the banner events being shown, passing the presenter both the
                // JSON form and the object.
                EventBannerShow eventBannerShow = new EventBannerShow();
                eventBannerShow.setEventIds(listData);
                presenter.bannerShow(GsonTools.createGsonString(eventBannerShow), eventBannerShow);
            } else {
                image_no_banner.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
            }
        }
        // 默认选中单程
        RadioButton rb_one_way = ((RadioButton) radio_group_fly.getChildAt(0));
        // The default is checked before the listener is attached, so this first selection does not
        // call presenter.WayOneBtn().
        rb_one_way.setChecked(true);
        radio_group_fly.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//设置监听事件
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching trip type records wayMark and changes the start-date row's gravity,
                // then lets the presenter adjust the form for one-way or round trip.
                switch (checkedId) {
                    case R.id.rb_one_way:
                        wayMark = 0;
                        ordersearch_dataones.setGravity(Gravity.CENTER);
                        presenter.WayOneBtn();
                        break;
                    case R.id.back_and_forth:
                        wayMark = 1;
                        ordersearch_dataones.setGravity(Gravity.START);
                        ordersearch_dataones.setGravity(Gravity.CENTER_VERTICAL);
                        presenter.WayDoubleBtn();
                        break;
                    default:
                        break;
                }
            }
        });

        // 默认选中公务商务
        RadioButton radio_business = ((RadioButton) rg_business_private.getChildAt(0));
        // As with the trip type, the default travel type is checked before the listener exists, so
        // no callback fires for it; typeStyle was already set to "0" above.
        radio_business.setChecked(true);
        rg_business_private.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Business travel sets typeStyle "0" and shows the government button again under
                // the same isGovernmentCorp rule, while private travel sets typeStyle "1" and
                // always hides it.
                switch (checkedId) {
                    case R.id.radio_business:
                        ordersearch_datasearch.setText("公务出行");
                        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "0");
                        if (!TextUtils.isEmpty(isGovernmentCorp) && isGovernmentCorp.equals("1")) {
                            //显示公务员飞行按钮
                            tv_is_government_corp.setVisibility(View.VISIBLE);
                        } else {
                            //隐藏公务员飞行按钮
                            tv_is_government_corp.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.radio_private:
                        ordersearch_datasearch.setText("私人旅游");
                        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "1");
                        tv_is_government_corp.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        // Shows the travel agency name stored at login under tmcName.
        tv_services_provide.setText(SharedPreferencesUtils.getUserLogoData(mContext, "tmcName"));
        presenter.getTicketSearch();
    }

    /**
     * Sets the title bar's right-hand item to switch to international tickets and its back action
     * to send the back broadcast; onHiddenChanged calls it again each time the fragment is shown.
     */
    public void initTitleManager() {
        managerincl.setRightTxt("国际机票");
        managerincl.setImageToTicket(R.mipmap.inter_fly);

        managerincl.setOk(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managerincl.setImageToTicket(R.mipmap.inter_fly);
                sendGoBroadcast(BranchActivity.INTERNATIONALAIRTICKET);
            }
        });
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    /**
     * Lets other code trigger the same back broadcast as the title bar's back action.
     */
    public void onBackActivityResult() {
        sendBackBroadcast();
    }

    /**
     * Runs when the city picker returns. After a search it re-initialises the form through the
     * presenter; otherwise it copies the city chosen for the field in cityType into the labels and
     * code fields. Dates are not refreshed here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (searchStype == 1) {
            searchStype = 0;
            presenter.initDataWay();
        } else {
            // The departure branch needs cityType 0 and a non-empty citystart, and leaves cityType
            // at 0.
            if (SharedPreferencesUtils.getOrderData(mContext, "citystart").length() != 0 && cityType == 0) {
                ordersearch_cityone.setText(SharedPreferencesUtils.getOrderData(mContext, "citystart"));
                citystartcode = SharedPreferencesUtils.getOrderData(mContext, "citystartcode");
                ordersearch_cityonecode.setText(citystartcode);
            }
            // The arrival branch needs cityType 1 and a non-empty cityend, and resets cityType to
            // 0 so later refreshes only touch the departure field.
            if (SharedPreferencesUtils.getOrderData(mContext, "cityend").length() != 0 && cityType == 1) {
                cityType = 0;
                ordersearch_citydouble.setText(SharedPreferencesUtils.getOrderData(mContext, "cityend"));
                cityendcode = SharedPreferencesUtils.getOrderData(mContext, "cityendcode");
                ordersearch_citydoublecode.setText(cityendcode);
            }
        }
        // Re-reads both labels so cityOne and cityDouble match the screen whichever branch ran.
        cityOne = ordersearch_cityone.getText().toString();
        cityDouble = ordersearch_citydouble.getText().toString();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取日期
     */
    private void getDataRes() {
        // After a start date is picked (dataType 0), presenter.wayData checks it against the
        // return date on screen. If it returns false, the return date becomes the value
        // TimeUtils.gonextDay gives for the start, with its weekday from DateUtils, and both are
        // saved as dataend and endweeks. Either way all four date labels are then reloaded from
        // the stored order data.
        if (SharedPreferencesUtils.getOrderData(mContext, "datastart").length() != 0) {
            if (dataType == 0) {
                if (!presenter.wayData(SharedPreferencesUtils.getOrderData(mContext, "datastart"),
                        ordersearch_datadoubletxts.getText().toString())) {
                    String nexTime = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext, "datastart"));
                    String weeketime = DateUtils.getWeekTwos(nexTime);
                    SharedPreferencesUtils.putOrderData(mContext, "dataend", nexTime);
                    SharedPreferencesUtils.putOrderData(mContext, "endweeks", weeketime);
                    ordersearch_datadoubletxts.setText(SharedPreferencesUtils.getOrderData(mContext, "dataend"));
                    ordersearch_datadoubleweeks.setText(SharedPreferencesUtils.getOrderData(mContext, "endweeks"));
                }
                ordersearch_datadoubletxts.setText(SharedPreferencesUtils.getOrderData(mContext, "dataend"));
                ordersearch_datadoubleweeks.setText(SharedPreferencesUtils.getOrderData(mContext, "endweeks"));
                ordersearch_dataonestxts.setText(SharedPreferencesUtils.getOrderData(mContext, "datastart"));
                ordersearch_dataonesweeks.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
            }
        }
        // After a return date is picked (dataType 1), only the return labels are reloaded, and
        // dataType goes back to 0 so the next refresh checks the start date again.
        if (SharedPreferencesUtils.getOrderData(mContext, "dataend").length() != 0) {
            if (dataType == 1) {
                dataType = 0;
                ordersearch_datadoubletxts.setText(SharedPreferencesUtils.getOrderData(mContext, "dataend"));
                ordersearch_datadoubleweeks.setText(SharedPreferencesUtils.getOrderData(mContext, "endweeks"));
            }
        }
    }

    /**
     * Runs whenever the fragment is shown again, which is how results from screens opened by
     * broadcast, such as the date picker, come back. It restores the title bar, then follows the
     * same search, city and date rules as onActivityResult, and also applies the picked dates
     * through getDataRes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initTitleManager();
            if (searchStype == 1) {
                searchStype = 0;
                presenter.initDataWay();
            } else {
                if (SharedPreferencesUtils.getOrderData(mContext, "citystart").length() != 0 && cityType == 0) {
                    ordersearch_cityone.setText(SharedPreferencesUtils.getOrderData(mContext, "citystart"));
                    citystartcode = SharedPreferencesUtils.getOrderData(mContext, "citystartcode");
                    ordersearch_cityonecode.setText(citystartcode);
                }
                if (SharedPreferencesUtils.getOrderData(mContext, "cityend").length() != 0 && cityType == 1) {
                    cityType = 0;
                    ordersearch_citydouble.setText(SharedPreferencesUtils.getOrderData(mContext, "cityend"));
                    cityendcode = SharedPreferencesUtils.getOrderData(mContext, "cityendcode");
                    ordersearch_citydoublecode.setText(cityendcode);
                }
                getDataRes();
            }
            cityOne = ordersearch_cityone.getText().toString();
            cityDouble = ordersearch_citydouble.getText().toString();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Calls the agency number stored at login as tmcTel; when none is set, a dialog with a
            // single confirm button reports that the agent's phone number has not been set yet.
            case R.id.ll_call:
                //TMC客服电话
                String tmcTel = SharedPreferencesUtils.getUserLogoData(mContext, "tmcTel");
                if (!TextUtils.isEmpty(tmcTel)) {
                    call(tmcTel);
                } else {
                    NotCancelDialog alertCwdDialog = new NotCancelDialog(mContext, "", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean status, Bundle result) {

                        }
                    }, true, "确定");
                    alertCwdDialog.setCanceledOnTouchOutside(false);
                    alertCwdDialog.show();
                }
                break;
            case R.id.ordersearch_citychange:
                presenter.Switchs();
                break;
            // Both city rows set cityType and store a Chinese label for the picker, departure city
            // or arrival city, before opening the city list for a result; cityType decides which
            // field onActivityResult fills.
            case R.id.ordersearch_cityonell:
                cityType = 0;
                SharedPreferencesUtils.putOrderData(mContext, "cityType", "出发城市");
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.CITYLIST, BaseActivity.ANIM_WX);
                break;
            case R.id.ordersearch_citydoublell:
                cityType = 1;
                SharedPreferencesUtils.putOrderData(mContext, "cityType", "到达城市");
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.CITYLIST, BaseActivity.ANIM_WX);
                break;
            // Both date rows set dataType and store "start" or "end" as dataType for the calendar
            // screen before broadcasting to open it; the picked date is applied in
            // onHiddenChanged.
            case R.id.ordersearch_dataones:
                dataType = 0;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "start");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.ordersearch_datadouble:
                dataType = 1;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "end");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            // A normal search clears the government flag and sets searchStype so the form is
            // re-initialised on return.
            case R.id.ordersearch_datasearch:
                searchStype = 1;
                SharedPreferencesUtils.putOrderData(mContext, "government", "0");
                presenter.searchBtn();
                break;
            case R.id.rl_the_flight_dynamic:
                sendGoBroadcast(BranchActivity.FLIGHTDYNAMIC);
                break;
            // Starts MainActivity with orderListHome set to "1" and finishes the hosting activity.
            case R.id.rl_the_ticket_order:
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("orderListHome", "1");
                startActivity(intent);
                mContext.finish();
                break;
            // A government-flight search sets government to "1" but leaves searchStype unchanged,
            // so returning from it goes through the city and date refresh path instead of
            // initDataWay.
            case R.id.tv_is_government_corp:
                SharedPreferencesUtils.putOrderData(mContext, "government", "1");
                presenter.searchBtn();
                break;

        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (!TextUtils.isEmpty(beanList.get(position).getEventUrl())) {
            SharedPreferencesUtils.putOrderData(mContext, "eventUrl", beanList.get(position).getEventUrl());
            SharedPreferencesUtils.putOrderData(mContext, "eventId", beanList.get(position).getEventId());
            SharedPreferencesUtils.putOrderData(mContext, "jumpWhere", "1");
            Intent intent = new Intent(mContext, WebViewActivity.class);
            startActivity(intent);
        }
    }
}
