/*
 * Lists alternative trains for a ticket change on a chosen date in an expandable list, with day
 * stepping, a calendar jump and sort buttons. stepView builds requestBean with the train code
 * saved under "trainCodeAfter". getDataRes sets the bean's date from "trainDate", and getResult
 * adds the stored cities and sends the bean as JSON through the presenter. onResume and re-showing
 * the fragment both run getDataRes again, and both retry handlers resend the same bean with a
 * refreshed date. The time and duration sort clicks act only when isNetFinish equals 1.
 */
package com.dorravo.feiba.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainTicketAfterAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainTicketAfterResponse;
import com.dorravo.feiba.fragment.presenter.TrainTicketAfterPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车票改签列表
 */
public class TrainTicketAfterFragment extends BaseFragment implements View.OnClickListener {

    public RelativeLayout rl_time, rl_consuming, rl_bullet_only;  //时间排序,耗时排序,复兴号列车
    public ExpandableListView expandableListView;
    public RelativeLayout rl_train_list_before, rl_train_list_date, rl_train_list_next;    //前一天,日期显示,下一天
    public ImageView image_before, image_time, image_consuming, image_dressing;   //前一天的三角符号,时间排序,耗时排序,只看复兴号的三角形
    public TextView tv_before_day, tv_train_list_date, tv_train_list_time, tv_business;  //前一天日期显示,当前日期显示, 时间排序显示文字,商务座显示
    public TrainTicketAfterPresenter presenter;
    public TrainTicketAfterAdapter afterAdapter;
    public List<TrainTicketAfterResponse> serialDetails = new ArrayList<>();
    public List<List<TrainListResponse>> childList = new ArrayList<>();
    /**
     * Created in stepView and reused for every request. The train code is set there and in
     * onResume, the date before each send, and the cities inside getResult. Anything that calls
     * getResult, getDataRes or a retry before stepView has run finds this field null.
     */
    public TrainListRequest requestBean;
    /**
     * Starts at 0, and no code in this class changes it. The sort clicks do nothing until
     * something outside this class sets it to 1.
     */
    public int isNetFinish = 0;
    public String goTime;
    public String[] strTime = null;  //截取日期判断使用
    public List<TrainTicketAfterResponse> bolletOnlyList = new ArrayList<>();

    public static TrainTicketAfterFragment newInstance() {
        TrainTicketAfterFragment fragment = new TrainTicketAfterFragment();
        fragment.setPresenter(new TrainTicketAfterPresenter(fragment));
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_ticket_after, container, false);
    }

    @Override
    protected void initView(View view) {
        // The title comes from the stored start and end cities, not from a train record, and it is
        // set before any view is looked up.
        initTitleManager();
        ifVisableNet = true;
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandable_listview);
        rl_train_list_before = (RelativeLayout) view.findViewById(R.id.rl_train_list_before);  //前一天
        rl_train_list_date = (RelativeLayout) view.findViewById(R.id.rl_train_list_date);  //日期显示
        rl_train_list_next = (RelativeLayout) view.findViewById(R.id.rl_train_list_next);    //下一天
        rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);   //按照时间排序
        rl_consuming = (RelativeLayout) view.findViewById(R.id.rl_consuming); //车程排序
        rl_bullet_only = (RelativeLayout) view.findViewById(R.id.rl_bullet_only); //复兴号列车
        tv_before_day = (TextView) view.findViewById(R.id.tv_before_day);  //前一天日期显示
        tv_train_list_date = (TextView) view.findViewById(R.id.tv_train_list_date);  //当前日期显示
        tv_train_list_time = (TextView) view.findViewById(R.id.tv_train_list_time);  //时间排序显示文字
        tv_business = (TextView) view.findViewById(R.id.tv_business); //商务座显示
        image_before = (ImageView) view.findViewById(R.id.image_before);  //前一天的三角符号
        image_time = (ImageView) view.findViewById(R.id.image_time);  //时间排序,耗时排序,只看复兴号的三角形
        image_consuming = (ImageView) view.findViewById(R.id.image_consuming);
        image_dressing = (ImageView) view.findViewById(R.id.image_dressing);
    }

    public void setPresenter(TrainTicketAfterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        ifLoadNullLay(false);
        isEnabled();  //判断前一天是否可点
        //初始化点击事件
        initOnclick();
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLayListEndsLoading(1, false, true,false);
                // Only the date is refreshed before the resend; getResult refills the cities.
                requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
                getResult(requestBean);
            }
        });
        initNetworkManager();
        // Unlike getDataRes there is no empty check here, so "trainDate" must split into at least
        // three dash parts, whose second and third become the month and day text.
        strTime = SharedPreferencesUtils.getOrderData(mContext, "trainDate").split("-");
        goTime = strTime[1] + "月" + strTime[2] + "号";
        tv_train_list_date.setText(goTime + " " + SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
        //网络请求设定字段
        requestBean = new TrainListRequest();
        requestBean.setTrainCode(SharedPreferencesUtils.getOrderData(mContext, "trainCodeAfter"));
    }

    /**
     * 初始化点击事件
     */
    private void initOnclick() {
        rl_train_list_before.setOnClickListener(this);
        rl_train_list_date.setOnClickListener(this);
        rl_train_list_next.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_consuming.setOnClickListener(this);
        rl_bullet_only.setOnClickListener(this);
    }

    /**
     * 网络请求并解析数据结果
     */
    public void getResult(TrainListRequest bean) {
        // Cities and city codes are re-read on every call, so a route stored elsewhere is picked
        // up without rebuilding the bean. The presenter receives both the JSON string and the bean
        // itself.
        bean.setFromCity(SharedPreferencesUtils.getOrderData(mContext, "trainCityStart"));
        bean.setFromCityCode(SharedPreferencesUtils.getOrderData(mContext, "trainCityStartCode"));
        bean.setToCity(SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd"));
        bean.setToCityCode(SharedPreferencesUtils.getOrderData(mContext, "trainCityEndCode"));
        String json = GsonTools.createGsonString(bean);
        presenter.postTrainList(json, bean);
    }


    /**
     * Same today check as on the seat page, but the enabled text color is white instead of a color
     * resource.
     */
    public void isEnabled() {
        //从缓存中获取火车票列表查询日期
        String isVisibilityDate = SharedPreferencesUtils.getOrderData(mContext, "trainDate");
        //对查询时间进行判断，是否可以点击上一个时间
        if (isVisibilityDate.equals(TimeUtil.getNowDate())) {
            rl_train_list_before.setOnClickListener(null);
            tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
            image_before.getBackground().setAlpha(100);
        } else {
            rl_train_list_before.setOnClickListener(this);
            tv_before_day.setTextColor(Color.WHITE);
            image_before.getBackground().setAlpha(255);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isEnabled();
        //每次都获取一次当前列车编号值
        requestBean.setTrainCode(SharedPreferencesUtils.getOrderData(mContext, "trainCodeAfter"));
        // The code is read again because the seat page may have stored a different train under
        // "trainCodeAfter" since stepView ran; getDataRes then sends the request.
        getDataRes();
    }

    /**
     * 网络访问失败 ，再次点击刷新
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true,false);
                requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
                getResult(requestBean);
            }
        });
    }

    /**
     * 显示当前界面的标题及返回按钮
     */
    private void initTitleManager() {
        String fromCity = SharedPreferencesUtils.getOrderData(mContext, "trainCityStart");
        String toCity = SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd");
        managerincl.setTitleTrainlistName(fromCity, toCity);
        managerincl.setSpotTxt("");
        managerincl.setRightTxt("");
        //返回上一级
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bullet_only:
                if (isNetFinish == 1) {
                }
                break;
            case R.id.rl_time:
                //当接口没有数据返回时不能点击屏蔽
                if (isNetFinish == 1) {
                    presenter.sortTimeView();
                }
                break;
            case R.id.rl_consuming:
                //当接口没有数据返回时不能点击屏蔽
                if (isNetFinish == 1) {
                    presenter.sortConsumingView();
                }
                break;
            case R.id.rl_train_list_before:
                presenter.beforeDay();
                break;
            case R.id.rl_train_list_date:   //跳转到日历界面,保存日历界面的标签
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.rl_train_list_next:
                presenter.nextDay();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only the side texts and the back action are reset here; the title set in initView is
            // left as it was.
            getDataRes();
            managerincl.setSpotTxt("");
            managerincl.setRightTxt("");
            //返回上一级
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBackBroadcast();
                }
            });
        }
    }

    /**
     * 获取更换日期后的值
     */
    private void getDataRes() {
        // Skipped when "trainDate" is empty. Otherwise the header shows the month and day from its
        // dash parts plus the stored weekday, and the list is hidden while the request is resent
        // for that date. isEnabled runs afterwards so the previous-day button follows the new
        // date.
        String isVisibilityDate = SharedPreferencesUtils.getOrderData(mContext, "trainDate");
        if (isVisibilityDate.length() != 0) {
            strTime = isVisibilityDate.split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";
            tv_train_list_date.setText(goTime + " " + SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
            expandableListView.setVisibility(View.GONE);
            initLayListEndsLoading(1, false, true,false);
            requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
            getResult(requestBean);
            isEnabled();
        }
    }
}
