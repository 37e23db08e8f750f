/*
 * Train search list used to change an existing train ticket. The origin, destination and date come
 * from the host BranchActivity's train intent, while the original order comes from
 * getTrainOrderDetailsResponse. Each search goes through getResult, which fills a TrainListRequest
 * and hands it to ChangeTrainListPresenter. Sorting and filtering are accepted only once
 * isNetFinish is 1, and day changes go to the presenter. Picking a train that still has tickets
 * stores it as JSON in order data, marks the flow as an endorsement, and broadcasts a move to seat
 * selection.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainListAdapter;
import com.dorravo.feiba.adapter.TrainListSeatAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.ChangeTrainListScreenDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.NotCancelDialog.AlertDialogUser;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.ChangeTrainListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChangeTrainListFragment extends BaseFragment implements
		OnClickListener, OnItemClickListener{

	public ChangeTrainListPresenter presenter;

	public ImageView image_before, image_time, image_consuming,image_price,image_dressing;
	public RelativeLayout rl_train_list_before, rl_train_list_next,rl_time,rl_head,rl_consuming,rl_dressing,
			rl_train_list_date;
	public LinearLayout ll_foot;
	public ListView listview_train;
	public TextView tv_the_screen,tv_before_day, tv_train_list_date,tv_business,tv_the_price,tv_train_list_time;
	/**
	 * Only arriveCityCode starts as ""; the others start null, and both states count as empty for
	 * the TextUtils.isEmpty checks in onResume and isEnabled.
	 */
	public String goTime,fromCityName,
	        fromCityCode,arriveCityName, trainDate,arriveCityCode = "";

	//用于搜索参数传递
	public TrainListRequest requestBean;

	//返回的List集合
	public List<TrainListResponse> trainListResponseList = new ArrayList<TrainListResponse>();
	//被选中的List
	public List<TrainListResponse> getArraylistChose = new ArrayList<TrainListResponse>();

	public TrainOrderDetailsResponse detailBean;

	public List<TrainOrderPassengerResponse> passengersList = new ArrayList<TrainOrderPassengerResponse>();

	//搜索页评分以及刷新页面参数
	public int isNetFinish = 0;

	//定义适配器
	public TrainListAdapter adapter;

	Date mDateStart = null;

	Date mDateNew = null;

	public TrainListResponse response;
	public String unitPrice="";
	public List<TrainListResponse.TicketType> ticketType;
    /**
     * Parses the yyyy-MM-dd date strings read from the train intent.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	public ChangeTrainListScreenDialog dialog;

	public String week;

	public TrainListSeatAdapter seatAdapter;

    /**
     * 原来订单
     */
    public String oldOrderId = "";
    public String TrainArriveCity = "";

	public static ChangeTrainListFragment newInstance() {
		ChangeTrainListFragment fragment = new ChangeTrainListFragment();
		ChangeTrainListPresenter presenter = new ChangeTrainListPresenter(fragment);
		fragment.setPresenter(presenter);

		return fragment;
	}

	public void setPresenter(ChangeTrainListPresenter p) {
		presenter = p;
	}

	@Override
	protected void stepView() {
		// requestBean is created here and used by onResume and getDataRes, so they rely on this
		// method having run first.
		response=new TrainListResponse();
		requestBean = new TrainListRequest();
		adapter = new TrainListAdapter(mContext);
		seatAdapter = new TrainListSeatAdapter(mContext);
		dialog = new ChangeTrainListScreenDialog(mContext,this);

		rl_time.setOnClickListener(this);
		rl_consuming.setOnClickListener(this);
		rl_dressing.setOnClickListener(this);
		rl_train_list_next.setOnClickListener(this);
		rl_train_list_date.setOnClickListener(this);
		// 设置item的点击事假
		listview_train.setOnItemClickListener(this);

        // detailBean must be non-null and its fromTime a numeric string, or the parse below
        // throws.
        detailBean=((BranchActivity)mContext).getTrainOrderDetailsResponse();
        TrainArriveCity =((BranchActivity) mContext).getTrainIntent().getStringExtra("train_appaly_up_city");
        unitPrice=((BranchActivity) mContext).getTrainIntent().getStringExtra("train_apply_up_unitPrice");
        oldOrderId = ((BranchActivity) mContext).getTrainIntent().getStringExtra("train_apply_orderId");
        isEnabled();
        long time = Long.parseLong(detailBean.getFromTime());
        // 172800000 ms is 48 hours, so when departure is at most two days after the current time
        // the header row is hidden.
        if(time <= TimeUtils.getNowDates() + 172800000L)rl_head.setVisibility(View.GONE);//不足2天
	}

    /**
     * Prefers the last searched date and falls back to the intent date. When that date equals
     * today's, the previous-day row stops listening and its text and icon drop to alpha 100 of
     * 255, so a search cannot move before today.
     */
    public void isEnabled(){
        String shownDate = TextUtils.isEmpty(trainDate)
                ? ((BranchActivity) mContext).getTrainIntent().getStringExtra("train_appaly_up_date") : trainDate;
        if(!TextUtils.isEmpty(shownDate)
                && shownDate.equals(TimeUtil.getNowDate())){
            rl_train_list_before.setOnClickListener(null);
            tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
            image_before.getBackground().setAlpha(100);

        }else{
            rl_train_list_before.setOnClickListener(this);
            tv_before_day.setTextColor(Color.WHITE);
            image_before.getBackground().setAlpha(255);
        }
    }

	/**
	 * 得到数据请求结果
	 */
	public void getResult(TrainListRequest requestBean) {
		// Every search (resume, picker, day buttons) passes here, so trainDate keeps the shown date.
		trainDate = requestBean.getTrainDate();
		// Cities are copied from the fields on every call, so a reused request always carries the
		// current route along with its new date.
		requestBean.setFromCity(fromCityName);
		requestBean.setFromCityCode(fromCityCode);
		requestBean.setToCity(arriveCityName);
		requestBean.setToCityCode(arriveCityCode);
		String jsonStr = GsonTools.createGsonString(requestBean);
		presenter.getTrainList(jsonStr, requestBean);
	}

	@Override
	protected void initView(View rootView) {
		// Cached list and selection entries are cleared whenever the view is built, so none left
		// from an earlier search are reused.
		SharedPreferencesUtils.clearList(mContext, "trainListResponse");
		SharedPreferencesUtils.clearList(mContext, "trainResponse");
		rl_train_list_before=(RelativeLayout) rootView.findViewById(R.id.rl_train_list_before);
		rl_train_list_next=(RelativeLayout) rootView.findViewById(R.id.rl_train_list_next);
		rl_train_list_date=(RelativeLayout) rootView.findViewById(R.id.rl_train_list_date);
		tv_train_list_date=(TextView) rootView.findViewById(R.id.tv_train_list_date);
		tv_before_day=(TextView) rootView.findViewById(R.id.tv_before_day);
		listview_train=(ListView) rootView.findViewById(R.id.listview_train);
		rl_head=(RelativeLayout) rootView.findViewById(R.id.rl_head);
		ll_foot=(LinearLayout) rootView.findViewById(R.id.ll_foot);
		rl_time=(RelativeLayout) rootView.findViewById(R.id.rl_time);
		rl_consuming=(RelativeLayout) rootView.findViewById(R.id.rl_consuming);
		rl_dressing=(RelativeLayout) rootView.findViewById(R.id.rl_dressing);
		image_before=(ImageView) rootView.findViewById(R.id.image_before);
		image_time=(ImageView) rootView.findViewById(R.id.image_time);
		image_consuming=(ImageView) rootView.findViewById(R.id.image_consuming);
		image_price=(ImageView) rootView.findViewById(R.id.image_price);
		image_dressing=(ImageView) rootView.findViewById(R.id.image_dressing);
		tv_train_list_time=(TextView) rootView.findViewById(R.id.tv_train_list_time);
		tv_business=(TextView) rootView.findViewById(R.id.tv_business);
		tv_the_price=(TextView) rootView.findViewById(R.id.tv_the_price);
		tv_the_screen=(TextView) rootView.findViewById(R.id.tv_the_screen);

        // Expects three dash-separated parts; index 1 and index 2 become the month and day in the
        // label, and strTime is the same field getDataRes reuses.
        strTime = ((BranchActivity)mContext).getTrainIntent().getStringExtra("train_appaly_up_date").split("-");
        goTime = strTime[1] + "月" + strTime[2] + "号";

		try
		{
            // The intent date is parsed, converted to milliseconds, passed through
            // TimeUtils.subdate and parsed again to get the weekday shown next to the date.
            mDateStart= sdf.parse(((BranchActivity)mContext).getTrainIntent().getStringExtra("train_appaly_up_date"));
			long myTime = mDateStart.getTime();
            mDateNew = sdf.parse(TimeUtils.subdate("" + myTime));
            week = TimeUtils.getWeekOfDate(mDateNew);
		}catch (ParseException e) {
			FeibaLog.e(e.getMessage());
		}

        tv_train_list_date.setText(goTime + " " + week);
		listview_train.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
	}

	/**
	 * Fields already set are kept; only empty ones are filled from the intent. Every resume then
	 * searches again with trainDate.
	 */
	@Override
	public void onResume() {
		super.onResume();
        if(TextUtils.isEmpty(fromCityName)){
            fromCityName=((BranchActivity)mContext).getTrainIntent().getStringExtra("train_apply_fromCity");
        }
        if(TextUtils.isEmpty(fromCityCode)){
            fromCityCode=((BranchActivity)mContext).getTrainIntent().getStringExtra("train_apply_fromCityCode");
        }
        if(TextUtils.isEmpty(arriveCityName)){
            arriveCityName=((BranchActivity)mContext).getTrainIntent().getStringExtra("train_appaly_up_city");
        }
        if(TextUtils.isEmpty(arriveCityCode)){
            arriveCityCode=((BranchActivity)mContext).getTrainIntent().getStringExtra("train_appaly_up_toCityCode");
        }
        if(TextUtils.isEmpty(trainDate)){
            trainDate=((BranchActivity)mContext).getTrainIntent().getStringExtra("train_appaly_up_date");
        }
        initTitleManager();
		requestBean.setTrainDate(trainDate);
		getResult(requestBean);
	}

	private void initTitleManager() {
		try{
			((BranchActivity)mContext).getTrainIntent().getStringExtra("train_apply_fromCity");

			// Any exception while setting up the title bar is logged, and the previous title state
			// stays.
			managerincl.setTitleTrainlistName(fromCityName,
					 arriveCityName);

			managerincl.setSpotTxt("");
			managerincl.setRightTxt("");
			managerincl.setFinish(new OnClickListener() {

				@Override
				public void onClick(View v) {
	                // The back action replaces the activity's train intent with one holding only
	                // trainAppalyuptype "0", so the route and date extras read here are gone once
	                // the user returns.
	                Intent intent = new Intent();
	                intent.putExtra("trainAppalyuptype","0");
	                ((BranchActivity)mContext).setTrainIntent(intent);
	                sendBackBroadcast();
				}
			});
		}catch(Exception e){
            FeibaLog.e(e.getMessage());
		}
	}

	/**
	 * Runs the refresh only when the fragment becomes visible again (argument false); it clears
	 * cached entries, restores the title and reloads the search date from order data.
	 */
	@Override
	public void onHiddenChanged(boolean trainlist) {
		super.onHiddenChanged(trainlist);
		if (!trainlist) {
			SharedPreferencesUtils.clearList(mContext, "trainListResponse");
			SharedPreferencesUtils.clearList(mContext, "trainResponse");
			initTitleManager();
			getDataRes();
		}
	}

	String[] strTime = null;

	/**
	 * 重新执行页面获取参数
	 */
	private void getDataRes() {

		// 用于时间设置和时间判断
		if (SharedPreferencesUtils.getOrderData(mContext, "trainDate").length() != 0) {
			// Does nothing unless order data holds a non-empty trainDate; then it uses that date
			// and the stored startweeks for the label and hides the list before searching.
			strTime = SharedPreferencesUtils.getOrderData(mContext, "trainDate").split("-");
			goTime = strTime[1] + "月" + strTime[2] + "号";
			tv_train_list_date.setText(goTime + " "  + SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
			listview_train.setVisibility(View.GONE);
			initLayListEndsLoading(1, false, true, false);

			requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));

			getResult(requestBean);
            // Comes after getResult so that isEnabled sees the updated trainDate when deciding on
            // the previous-day button.
            isEnabled();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {


		// Ignored until isNetFinish is 1, so a click during loading has no effect.
		case R.id.rl_time:// 时间
			if (isNetFinish == 1){
				presenter.sortTimeView();
			}
			break;

		case R.id.rl_consuming:// 耗时
			if (isNetFinish == 1) {
				presenter.sortConsumingView();

			}
			break;

		case R.id.rl_dressing:// 查询条件
			if (isNetFinish == 1) {
				dialog.show();
			}
			break;

		case R.id.rl_train_list_before: // 前一天
			presenter.beforeDay();
			break;

		case R.id.rl_train_list_next: // 后一天
			presenter.nextDay();
			break;


		case R.id.rl_train_list_date: // 选择日期
			// dataType tells the date page which date is being picked before the broadcast opens
			// it.
			SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
             sendGoBroadcast(BranchActivity.DATALISTMAIN);
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A train counts as sold out when every ticket type's count is the string "0", so an empty
	 * ticket-type list also shows the sold-out dialog. Any exception is logged and the click does
	 * nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 选择购买
		try{
			response = (TrainListResponse) parent.getItemAtPosition(position);

            ticketType = response.getTicketType();
			boolean flag=true;
			for (int i = 0; i < ticketType.size(); i++) {
				if(!ticketType.get(i).getTicketNum().equals("0")){
					flag=false;
					break;
				}
			}
			if (flag) {
				new NotCancelDialog(mContext, "提示", "该列车余票已售完"
						, null, new AlertDialogUser() {
					@Override
					public void onResult(boolean confirm, Bundle bundle) {
					}
				},true, "确定")
						.show();
				return;
			}
            String trainResponse = new Gson().toJson(response);
            // Seat selection reads this stored JSON, while isEndorse "1" and isNeedTicketAfter "0"
            // mark the order as a change of the original ticket.
            SharedPreferencesUtils.putOrderData(mContext, "trainResponse", trainResponse);
            SharedPreferencesUtils.putOrderData(mContext, "isEndorse", "1");
            SharedPreferencesUtils.putOrderData(mContext, "isNeedTicketAfter", "0");
            ((BranchActivity)mContext).setTrainOrderDetailsResponse(detailBean);
            sendGoBroadcast(BranchActivity.TRAINSEATSELECT);
		}catch(Exception e){
            FeibaLog.e(e.getMessage());
		}
		
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing the container with attachToRoot false keeps the parent's layout parameters
		// without adding the view twice.
		View view = inflater.inflate(R.layout.fragment_change_train_list,
				container, false);
		return view;
	}

    /**
     * Does the same as the title-bar back action: it resets the train intent and broadcasts a
     * return.
     */
    public void onBackActivityResult() {
        Intent intent = new Intent();
        intent.putExtra("trainAppalyuptype","0");
        ((BranchActivity)mContext).setTrainIntent(intent);
        sendBackBroadcast();
    }
}
