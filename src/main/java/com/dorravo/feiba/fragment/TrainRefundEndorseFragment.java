/*
 * Shows a train order's passengers in a three-column grid and lets the user pick some of them to
 * either change their tickets or refund them, depending on the "trainAppalyuptype" extra ("0"
 * means change, anything else means refund). initView grabs the views and the order details from
 * the host BranchActivity, and stepView then sets up the list and the labels for the chosen mode.
 * Taps on list items add to or remove from the selection lists and counter. The confirm button
 * either applies the departure-time rules and hands a prepared Intent back to BranchActivity
 * through a broadcast, or builds a refund request for the presenter.
 */
package com.dorravo.feiba.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainRefundEndorseAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.TrainEndorseTimeDialog;
import com.dorravo.feiba.dialog.TrainOrderWriteArgueDialog;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoRequest;
import com.dorravo.feiba.fragment.presenter.TrainRefundEndorsePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrainRefundEndorseFragment extends BaseFragment implements View.OnClickListener{
    public RelativeLayout applyup_choose_date_rl;//选择日期
    public LinearLayout appaly_change_bourn;//隐藏部分
    private RecyclerView mRecyclerView;//显示乘机人
    private TrainRefundEndorseAdapter adapter;
    private TrainRefundEndorsePresenter presenter;
    public Button appalyup_chosebtn;//点击按钮
    private String appalyuptype="";//f附带标题
    public LinearLayout appaly_data_lays;//改签
    private TextView appalyup_appaly;//标题，规则
    public TextView appalyup_arrive_city,dateTv;//城市，日期
    /**
     * Number of currently selected passengers, passed to presenter.isSuccess before either action;
     * it is kept at zero or above.
     */
    private int count=0;
    public TrainOrderDetailsResponse detailBean;
    /**
     * Holds the names of the selected passengers in tap order; it is filled alongside
     * passengersList by the adapter callbacks.
     */
    public List<String> nameList;//名字集合
    public List<TrainOrderPassengerResponse> passengersList;//乘机人集合
    public RelativeLayout appalyup_citylay,applyup_choose_bourn;//故选择到达城市，选择搭乘车次
    public TrainEndorseTimeDialog timeDialog;
    public NotCancelDialog dialog;
    /**
     * Starts as the order's destination city code and is replaced by the code the city picker
     * stores in shared preferences.
     */
    public String cityendcode;
    private String date;


    /**
     * Links the fragment and its presenter both ways: the presenter gets the fragment and the
     * fragment keeps the presenter. Creating the fragment any other way leaves presenter null, and
     * the adapter and the confirm button would then fail.
     */
    public static TrainRefundEndorseFragment newInstance() {
        TrainRefundEndorseFragment fragment= new TrainRefundEndorseFragment();
        fragment.setPresenter(new TrainRefundEndorsePresenter(fragment));
        return fragment;
    }

    public void setPresenter(TrainRefundEndorsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflaer, ViewGroup container, Bundle savedInstanceState) {
        return inflaer.inflate(R.layout.fragment_train_refund_endorse, container, false);
    }

    @Override
    protected void stepView() {
        // Reads the mode before initAdapter runs, because the passenger filter and the labels
        // below depend on it.
        appalyuptype= ((BranchActivity)mContext).getTrainIntent().getStringExtra("trainAppalyuptype");//附带标题
        // detailBean and every view field used here are assigned only in initView, so this method
        // relies on initView having run first.
        cityendcode= detailBean.getToCityCode();//到达城市Code
        nameList=new ArrayList<>();//名字
        passengersList=new ArrayList<>();//乘客List
        
        initAdapter();
        register();

        // Refund mode hides the date and destination rows and relabels the button; change mode
        // keeps the layout's defaults.
        if(appalyuptype.equals("0"))//改签
        {
            appalyup_appaly.setText("查看改签规则");//查看改签规则
            initTitleManagerBaseFrament("申请改签");//申请改签
        }else {//退票
            initTitleManagerBaseFrament("申请退票");//标题显示申请退票
            appalyup_appaly.setText("查看退票规则");//查看退票规则
            appaly_data_lays.setVisibility(View.GONE);//隐藏日期部分
            appaly_change_bourn.setVisibility(View.GONE);//隐藏<-
            appalyup_chosebtn.setText("确认退票");//按钮显示确认退票
        }
        // Shows the departure date taken from the order's departure time; in change mode this is
        // the starting value for the new date.
        dateTv.setText(TimeUtils.subdate(detailBean.getFromTime()));//改签显示日期
        appalyup_arrive_city.setText(detailBean.getToCity());//显示城市
    }

    @Override
    protected void initView(View view) {
        applyup_choose_date_rl=view.findViewById(R.id.applyup_choose_date_rl);//选择日期
        appaly_change_bourn=view.findViewById(R.id.appaly_change_bourn);//隐藏掉改签箭头
        mRecyclerView=view.findViewById(R.id.appaly_list);//显示乘机人
        appalyup_chosebtn=view.findViewById(R.id.appalyup_chosebtn);//点击按钮（申请退票，确认改签）
        appaly_data_lays=view.findViewById(R.id.appaly_data_lays);//改签（隐藏日期，箭头）
        appalyup_appaly=view.findViewById(R.id.appalyup_appaly);//标题，规则

        appalyup_citylay=view.findViewById(R.id.appalyup_citylay);//到达城市
        dateTv=view.findViewById(R.id.appalyup_data);//改签日期
        appalyup_arrive_city=view.findViewById(R.id.appalyup_arrive_city);//到达城市
        appalyup_appaly=view.findViewById(R.id.appalyup_appaly);//查看规则
        applyup_choose_bourn=view.findViewById(R.id.applyup_choose_bourn);//修改车次，选择车次

        // Order details come from the host activity, which holds them in memory, not from fragment
        // arguments.
        detailBean = ((BranchActivity)mContext).getTrainOrderDetailsResponse();//获取上个界面传递的信息
    }

    /**
     * Builds the passenger grid from only the passengers whose status allows the current action,
     * and wires the selection callbacks that keep count, nameList and passengersList in step.
     */
    private void initAdapter() {
        List<TrainOrderPassengerResponse> passengers = new ArrayList<>();//乘机人信息集合
        adapter = new TrainRefundEndorseAdapter(presenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));//按照三列显示
        // Change mode lists passengers with status "1" or "7"; refund mode also allows "5". Any
        // other status is left off the grid.
        if(appalyuptype.equals("0"))//改签，状态1  7
        {
            for (TrainOrderPassengerResponse passenger : detailBean.getPassengerList()) {
                if (passenger.getStatus().equals("1")||passenger.getStatus().equals("7")) {
                    passengers.add(passenger);
                }
            }
        }else {//退票，状态1  5  7
            for (TrainOrderPassengerResponse passenger : detailBean.getPassengerList()) {
                if (passenger.getStatus().equals("1") || passenger.getStatus().equals("5")||passenger.getStatus().equals("7")) {
                    passengers.add(passenger);
                }
            }
        }
        adapter.setDatas(passengers);
        adapter.setClickListener(new TrainRefundEndorseAdapter.ItemClickListener() {
            @Override
            public void onClickNormal(int position,  TrainOrderPassengerResponse bean) {//选中
                // The adapter reports an unselected item being tapped, so the passenger is added
                // to the selection.
                count++;
                nameList.add(bean.getName());
                passengersList.add(bean);
            }

            @Override
            public void onClickSelected(int position,  TrainOrderPassengerResponse bean) {//取消选中
                count--;
                // List.remove(Object) drops only the first equal entry. With two passengers of the
                // same name, one of the name entries goes while the bean is removed by equals.
                nameList.remove(bean.getName());
                passengersList.remove(bean);
                // Clamp so the counter handed to isSuccess never goes negative.
                if(count<0){
                    count=0;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.applyup_choose_date_rl://选择改签日期
                timeDialog=new TrainEndorseTimeDialog(mContext,this);
                timeDialog.show();
                break;
            case R.id.applyup_choose_bourn://重选到达城市
                // FromTime is a millisecond timestamp kept as a string; 172800000 ms is 48 hours.
                // The destination can be changed only when departure is more than 48 hours after
                // TimeUtils.getNowDates().
                if(Long.parseLong(detailBean.getFromTime())>TimeUtils.getNowDates()+172800000){//当前时间到发车相差2天之内不能重选城市  24*60*60*1000*2=172800000

                    // Tells the shared city picker which field it is choosing for;
                    // onActivityResult reads the chosen city back from shared preferences.
                    SharedPreferencesUtils.putOrderData(mContext,"trainCityType","到达城市");
                    openActivityResult(BranchActivity.class,"branchType",BranchActivity.APPTRAINCITY,BaseActivity.ANIM_WX);//跳转到选择城市界面
                }else {
                    ToastUtils.show("车次出发时间在两天之内不能重选城市");
                }
                break;
            case R.id.appalyup_citylay:
                // Opens the dialog with an empty result callback, so nothing on this screen
                // changes when it closes.
                TrainOrderWriteArgueDialog argueDialog=new TrainOrderWriteArgueDialog(mContext, new TrainOrderWriteArgueDialog.AlertDialogUser() {
                    @Override
                    public void onResult(Integer dedutionMsg) {

                    }
                },true);
                argueDialog.show();
                break;
            case R.id.appalyup_chosebtn://确认改签，确认退票
                if(appalyuptype.equals("0"))//改签
                {
                    // presenter.isSuccess gets the selection count and decides whether to go on;
                    // any message for an invalid selection comes from the presenter.
                    if (presenter.isSuccess(count)) {//校验所选乘客
                        try{
                            BigDecimal returnMoney = BigDecimal.ZERO;
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            // Parses the shown date as yyyy-MM-dd, so time is midnight at the
                            // start of the chosen day in the device time zone. Text in any other
                            // format throws, and the catch below only logs it.
                            Date curDate =  formatter.parse(dateTv.getText().toString());//所选择的时间
                            long time=curDate.getTime();

                            // Checks run in a fixed order: already departed, chosen day in the
                            // past, then the time-to-departure bands. The break inside the try
                            // leaves the whole switch case.
                            if(Long.parseLong(detailBean.getFromTime())<=TimeUtils.getNowDates()){//已发车
                                dialog=new NotCancelDialog(mContext, "提示", "该列车已发车,请至车站柜台办理改签", null, new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {

                                    }
                                },true,"确定");

                                dialog.setCanceledOnTouchOutside(false);//点击空白处不取消弹框操作
                                dialog.show();

                                break;
                            }
                            // Compares the chosen day's midnight against TimeUtils.getNowTime();
                            // only a chosen day earlier than that value is rejected here.
                            if (time<TimeUtils.getNowTime()){//小于即日
                                dialog=new NotCancelDialog(mContext, "提示", "选择日期要大于当前日期", null, new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {

                                    }
                                },true,"确定");

                                dialog.setCanceledOnTouchOutside(false);//点击空白处不取消弹框操作
                                dialog.show();
                                break;
                            }

                            // Milliseconds left before departure. For example, departure 10 hours
                            // away gives 36000000, which falls in the 30-minute to 48-hour band
                            // below.
                            long nowTime=Long.parseLong(detailBean.getFromTime())-TimeUtils.getNowDates();//距发车时间的毫秒数，FromTime是毫秒数
                            FeibaLog.e("nowTime:"+TimeUtils.getNowDates());

                            // More than 48 hours (172800000 ms) before departure, any valid day
                            // can be chosen and the app goes straight to train selection.
                            if(nowTime>2*24*60*60*1000) {//48小时后发车，跳转选择车次界面
                                ((BranchActivity)mContext).clearInternet();//清空缓存数据
                                Intent intent=new Intent();
                                intent.putExtra("train_apply_fromCity",detailBean.getFromCity());//从哪个城市
                                intent.putExtra("train_apply_fromCityCode",detailBean.getFromCityCode());
                                // The count is taken from nameList, not from count; both change
                                // together in the adapter callbacks.
                                intent.putExtra("train_appaly_up_count",String.valueOf(nameList.size()));//乘机人数量
                                intent.putExtra("train_appaly_up_date",dateTv.getText().toString());//日期
                                intent.putExtra("train_appaly_up_city", appalyup_arrive_city.getText().toString());//到哪个城市
                                intent.putExtra("train_appaly_up_toCityCode",cityendcode);
                                for (int i=0;i<passengersList.size();i++)
                                {
                                    // Adds the order prices of the selected passengers. For
                                    // example, 100.5 and 200 add up to 300.5, and setScale(2,
                                    // HALF_UP) turns that into "300.50".
                                    returnMoney=returnMoney.add(new BigDecimal(passengersList.get(i).getOrderPrice()));
                                }

                                intent.putExtra("train_apply_up_unitPrice",returnMoney.setScale(2,BigDecimal.ROUND_HALF_UP).toString());//合计金额
                                intent.putExtra("train_apply_orderId",detailBean.getOrderId());//订单Id

                                for (int i=0;i<nameList.size();i++)
                                {
                                    // Names go out as numbered extras train_appaly_up_name0,
                                    // train_appaly_up_name1, and so on, matching the count extra
                                    // above.
                                    intent.putExtra("train_appaly_up_name"+i,nameList.get(i));//乘机人名字
                                }

                                //保存所选乘客
                                SharedPreferencesUtils.setTrainPassengerList(mContext,"trainOrderPassengerList",passengersList);

                                ((BranchActivity)mContext).setTrainIntent(intent);
                                ((BranchActivity)mContext).setTrainOrderDetailsResponse(detailBean);
                                SharedPreferencesUtils.putOrderData(mContext,"trainDate",dateTv.getText().toString());//保存改签日期

                                // Sets the "isEndorse" flag to "1" in shared preferences before
                                // the broadcast, so the screen it opens can see it.
                                SharedPreferencesUtils.putOrderData(mContext,"isEndorse","1");//改签变为1

                                sendGoBroadcast(BranchActivity.CHANGETRAINLIST);
                            }else if (nowTime>30*60*1000){//48小时以内，30分钟以上
                                // Within 48 hours the chosen day may not be after departure. For
                                // example, departure at 09:00 on the 10th with the 11th chosen
                                // gives midnight on the 11th, which is later than departure, so it
                                // is refused. Choosing the 10th gives midnight on the 10th, which
                                // is earlier, so it is accepted.
                                if (time>Long.parseLong(detailBean.getFromTime())){//选择日期大于发车日期，第二天
                                    dialog=new NotCancelDialog(mContext, "提示", "依据中国铁路规定：开车前48小时以内，可改签开车前的其他列车，也可改签开车后至票面日期当日24:00之间的其他列车，不办理票面日期次日及以后的改签", null, new NotCancelDialog.AlertDialogUser() {
                                        @Override
                                        public void onResult(boolean confirm, Bundle bundle) {

                                        }
                                    },true,"确定");

                                    dialog.setCanceledOnTouchOutside(false);//点击空白处不取消弹框操作
                                    dialog.show();
                                }else {//选择日期不晚于发车日期，跳选择车次界面

                                    //保存所选乘客
                                    SharedPreferencesUtils.setTrainPassengerList(mContext,"trainOrderPassengerList",passengersList);

                                    ((BranchActivity)mContext).clearInternet();//清空缓存数据
                                    Intent intent=new Intent();
                                    intent.putExtra("train_apply_fromCity",detailBean.getFromCity());//从哪个城市
                                    intent.putExtra("train_apply_fromCityCode",detailBean.getFromCityCode());
                                    intent.putExtra("train_appaly_up_count",String.valueOf(nameList.size()));//乘机人数量
                                    intent.putExtra("train_appaly_up_date",dateTv.getText().toString());//日期
                                    intent.putExtra("train_appaly_up_city", appalyup_arrive_city.getText().toString());//到哪个城市
                                    intent.putExtra("train_appaly_up_toCityCode",cityendcode);
                                    for (int i=0;i<passengersList.size();i++)
                                    {
                                        returnMoney=returnMoney.add(new BigDecimal(passengersList.get(i).getOrderPrice()));
                                    }

                                    intent.putExtra("train_apply_up_unitPrice",returnMoney.setScale(2,BigDecimal.ROUND_HALF_UP).toString());//合计金额
                                    intent.putExtra("train_apply_orderId",detailBean.getOrderId());//订单Id

                                    for (int i=0;i<nameList.size();i++)
                                    {
                                        intent.putExtra("train_appaly_up_name"+i,nameList.get(i));//乘机人名字
                                    }

                                    ((BranchActivity)mContext).setTrainIntent(intent);
                                    ((BranchActivity)mContext).setTrainOrderDetailsResponse(detailBean);

                                    SharedPreferencesUtils.putOrderData(mContext,"isEndorse","1");//改签变为1

                                    sendGoBroadcast(BranchActivity.CHANGETRAINLIST);
                                }
                            }else{//小于30分钟，不能改签dialog

                                dialog=new NotCancelDialog(mContext, "提示", "该车次距离发车时间已不足30分钟，请至车站柜台办理改签", null, new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {

                                    }
                                },true,"知道了");

                                dialog.setCanceledOnTouchOutside(false);//点击空白处不取消弹框操作
                                dialog.show();
                            }

                        }catch (Exception e){
                            // Any parse or number error on this path is only logged; the user sees
                            // no message and nothing is sent.
                            FeibaLog.e(e.getMessage(),e);

                        }

                    }
                    break;
                }else {//退票
                    if (presenter.isSuccess(count)) {//校验所选乘客
                        // The progress dialog is shown before the request is built; hiding it is
                        // up to the presenter once the request finishes.
                        DialogProgress.getInstance().registDialogProgress(mContext);//申请退款的乘机人信息转成json
                        List<String> orderPassengerIds = new ArrayList<>();//乘客Id集合
                        TrainOrderRefundInfoRequest refundInfo = new TrainOrderRefundInfoRequest();//请求对象
                        refundInfo.setOrderId(detailBean.getOrderId());
                        for (int i=0;i<passengersList.size();i++)
                        {
                            orderPassengerIds.add(passengersList.get(i).getOrderPassengerId());
                        }
                        refundInfo.setPassengerIds(orderPassengerIds);
                        Gson gson=new GsonBuilder().disableHtmlEscaping().create();//不对"<" ">"等字符进行Unicode转义

                        // The presenter gets both the JSON text and the request object.
                        presenter.refundInfo(gson.toJson(refundInfo),refundInfo);
                        break;
                    }
                }
            // When a refund selection fails isSuccess, control falls through from the case above
            // into this branch and ends here.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(SharedPreferencesUtils.getOrderData(mContext,"trainCityEnd").length()!=0)
        {
            appalyup_arrive_city.setText(SharedPreferencesUtils.getOrderData(mContext,"trainCityEnd"));
            cityendcode=SharedPreferencesUtils.getOrderData(mContext,"trainCityEndCode");
        }
    }

    /**
     * 注册点击事件
     */
    public void register(){
        appalyup_citylay.setOnClickListener(this);//到达城市
        appalyup_chosebtn.setOnClickListener(this);
        applyup_choose_date_rl.setOnClickListener(this);
        applyup_choose_bourn.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden) {
            appalyuptype = ((BranchActivity)mContext).getTrainIntent().getStringExtra("trainAppalyuptype");//附带标题

            date =  ((BranchActivity)mContext).getTrainIntent().getStringExtra("train_appaly_up_date");

            // An empty or missing date extra keeps the date already shown.
            if(!TextUtils.isEmpty(date)){
                dateTv.setText(date);
            }

            // Unlike stepView, both modes set visibility and button text here, because the
            // fragment may switch from refund back to change while it stays alive.
            if (appalyuptype.equals("0"))//改签
            {
                appalyup_appaly.setText("查看改签规则");//查看改签规则
                initTitleManagerBaseFrament("申请改签");
                appaly_data_lays.setVisibility(View.VISIBLE);//显示日期部分
                appaly_change_bourn.setVisibility(View.VISIBLE);//显示<-
                appalyup_chosebtn.setText("确认改签");//按钮显示确认改签
            } else {//退票
                initTitleManagerBaseFrament("申请退票");//标题显示申请退票
                appalyup_appaly.setText("查看退票规则");//查看退票规则
                appaly_data_lays.setVisibility(View.GONE);//隐藏日期部分
                appaly_change_bourn.setVisibility(View.GONE);//隐藏<-
                appalyup_chosebtn.setText("确认退票");//按钮显示确认退票
            }
        }
    }

    @Override
    public void initTitleManagerBaseFrament(String name){
        managerincl.setRightTxt("");
        managerincl.setTitleName(name);//标题
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
        managerincl.image_service_phone.setVisibility(View.GONE);
    }
}
