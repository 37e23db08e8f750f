/*
 * Shows the train list for a route and date kept in shared preferences, and lets the user sort,
 * filter, step the date, open a train's seats or jump to a cheapest-flight list. initView looks up
 * the views that stepView later wires to listeners, so initView must run first. Every reload
 * (onResume, onHiddenChanged, pull-to-refresh and both retry buttons) writes trainDate into the
 * shared requestBean and then calls getResult, which hands the request to the presenter. The sort
 * and filter taps work only once isNetFinish is 1. A chosen train travels to the next screen as
 * JSON under "trainResponse".
 */
package com.dorravo.feiba.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainListAdapter;
import com.dorravo.feiba.adapter.TrainListSeatAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.TrainListScreenDialog;
import com.dorravo.feiba.fragment.model.bean.FlightTicketLowPriceResponse;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.presenter.TrainListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.garnovan.app_sdk.util.TimeUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Acts as the view for TrainListPresenter and handles both the filter-bar clicks and the list-row
 * clicks itself.
 */
public class TrainListFragment extends BaseFragment
implements View.OnClickListener, AdapterView.OnItemClickListener {

	private LayoutInflater inflater;
	public TrainListPresenter presenter;
	/*网络请求头部底部布局*/
	public RelativeLayout rl_head,footView;
	public LinearLayout ll_foot;
	/* 筛选列表和日期选择 */
	public RelativeLayout rl_time,rl_consuming,rl_dressing,rl_train_list_before,
	rl_train_list_next,rl_train_list_date;
	/*票价最低班次布局*/
	public LinearLayout ll_preferential_ticket;
	public TextView tv_fly_from_city,tv_fly_arrive_city,tv_fly_cost_time,tv_fly_piice;
	public ImageView image_before,image_time,image_consuming,image_dressing,head_item_unread;
	public TextView tv_train_list_date,tv_before_day,tv_train_list_time,tv_business,
	tv_the_screen,tv_nocontent_updates;
	public LinearLayout ll_nocontent,ll_nocontent_tops;
	public ListView listview_train;
	public RefreshLayout mRefreshLayout;
	public TrainListRequest requestBean;
	public TrainListScreenDialog dialog;
	public TrainListSeatAdapter seatAdapter;
	public FlightTicketLowPriceResponse lowPriceResponse;
	private ClassicsHeader mClassicsHeader;

	public List<TrainListResponse> getArraylistChose = new ArrayList<>();
	public List<TrainListResponse> allTrainList = new ArrayList<>();
	public List<TrainListResponse.TicketType> ticketType;
	public TrainListResponse response;
	public List<TrainListResponse> trainListResponseList;
	public TrainListAdapter adapter;
	/**
	 * Acts as a load flag: the sort and filter taps in onClick act only when it is 1, and
	 * pull-to-refresh sets it back to 0.
	 */
	public int isNetFinish=0;
	/**
	 * Reread from the "GDisChecked" preference on every onResume.
	 */
	public String GDisChecked ="";
	public String goTime;
	/**
	 * trainDate split on "-"; index 1 and index 2 become the month and day text, so a value like
	 * "x-07-15" gives "07月15号".
	 */
	String[] strTime = null;

	/**
	 * Builds the fragment and a presenter bound to it, so presenter is set before any getResult
	 * call reaches presenter.getTrainList.
	 */
	public static TrainListFragment newInstance() {
		TrainListFragment trainListFragment = new TrainListFragment();	//view接口   presenter控制器
		trainListFragment.setPresenter(new TrainListPresenter(trainListFragment));
		return trainListFragment;
	}

	public void setPresenter(TrainListPresenter p) {
		this.presenter = p;
	}

	@Override
	protected void stepView() {
		ifLoadNullLay(false);
		inflater=LayoutInflater.from(mContext);
		response = new TrainListResponse();
		requestBean= new TrainListRequest();
		adapter = new TrainListAdapter(mContext);
		seatAdapter = new TrainListSeatAdapter(mContext);
		// The filter dialog gets this fragment so it can call back into its fields.
		dialog = new TrainListScreenDialog(mContext, this);
		rl_time.setOnClickListener(this);
		rl_consuming.setOnClickListener(this);
		rl_dressing.setOnClickListener(this);
		rl_train_list_next.setOnClickListener(this);
		rl_train_list_date.setOnClickListener(this);
		ll_preferential_ticket.setOnClickListener(this);
		listview_train.setOnItemClickListener(this);
		//不等于当天日期，可点击
		isEnabled();

		noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
		// The empty-state retry rereads trainDate before requesting, so a date changed on another
		// screen is used.
		noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initLayListEndsLoading(1, false, true, false);
				requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
				getResult(requestBean);
			}
		});
		initNetworkManager();
		Random r = new Random();
		long upTime = (long) r.nextInt(604800000);
		//刷新header
		mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
		mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
		mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
		//下拉刷新
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Clears the load flag so sort and filter taps are ignored until the new list
				// arrives and the flag is set to 1 again.
				isNetFinish =0;
				getResult(requestBean);
			}
		});
	}

	/**
	 * 当天日期时前一天不可点击
	 */
	public void isEnabled(){
		// Compares the stored trainDate string with TimeUtil.getNowDate(). When they match, the
		// previous-day button loses its listener and is dimmed to alpha 100 of 255. Otherwise it
		// gets this fragment as listener again and full opacity. It runs on setup, on resume and
		// after getDataRes, so the button follows every date change.
		String Date = SharedPreferencesUtils.getOrderData(mContext,"trainDate");
		if(Date.equals(TimeUtil.getNowDate())){
			rl_train_list_before.setOnClickListener(null);
			tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
			image_before.getBackground().setAlpha(100);
		}else {
			rl_train_list_before.setOnClickListener(this);
			tv_before_day.setTextColor(Color.argb(255, 255, 255, 255));
			image_before.getBackground().setAlpha(255);
		}
	}

	/**
	 * 网络请求
	 */
	public void getResult(TrainListRequest requestBean){
		// Any exception from building the JSON or from the presenter call is only logged, so
		// callers get no sign of failure.
		try
		{
			// The route is reread from preferences on each call. trainDate is not set here, so
			// callers must set it on the request first.
			requestBean.setFromCity(SharedPreferencesUtils.getOrderData(mContext,"trainCityStart"));
			requestBean.setToCity(SharedPreferencesUtils.getOrderData(mContext,"trainCityEnd"));
			requestBean.setFromCityCode(SharedPreferencesUtils.getOrderData(mContext,"trainCityStartCode"));
			requestBean.setToCityCode(SharedPreferencesUtils.getOrderData(mContext,"trainCityEndCode"));
			// The presenter receives both the serialized JSON and the same request object.
			presenter.getTrainList(GsonTools.createGsonString(requestBean),requestBean);
		} catch (Exception exception) {
			FeibaLog.e(exception.getMessage());
		}
	}

	@Override
	protected void initView(View view) {
		ifVisableNet = true;
		// Removes the cached list and the selected train so nothing from an earlier search stays
		// under these keys.
		SharedPreferencesUtils.clearList(mContext,"trainListResponse");
		SharedPreferencesUtils.clear(mContext,"trainResponse");
		initTitleManager();

		mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
		//票价最低班次
		ll_preferential_ticket = (LinearLayout) view.findViewById(R.id.ll_preferential_ticket);
		//头部城市、耗时、价钱
		tv_fly_from_city = (TextView) view.findViewById(R.id.tv_fly_from_city);
		tv_fly_arrive_city = (TextView) view.findViewById(R.id.tv_fly_arrive_city);
		tv_fly_cost_time = (TextView) view.findViewById(R.id.tv_fly_cost_time);
		tv_fly_piice = (TextView) view.findViewById(R.id.tv_fly_piice);
		//前一天
		rl_train_list_before = (RelativeLayout) view.findViewById(R.id.rl_train_list_before);
		//后一天
		rl_train_list_next = (RelativeLayout) view.findViewById(R.id.rl_train_list_next);
		//日期
		rl_train_list_date = (RelativeLayout) view.findViewById(R.id.rl_train_list_date);
		tv_train_list_date = (TextView) view.findViewById(R.id.tv_train_list_date);
		tv_before_day = (TextView) view.findViewById(R.id.tv_before_day);

		//listview
		listview_train =(ListView) view.findViewById(R.id.listview_train);

		//顶部筛选
		rl_head = (RelativeLayout) view.findViewById(R.id.rl_head);
		//底部筛选
		ll_foot = (LinearLayout) view.findViewById(R.id.ll_foot);
		//时间进退
		rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
		//耗时进退
		rl_consuming = (RelativeLayout) view.findViewById(R.id.rl_consuming);
		//筛选
		rl_dressing = (RelativeLayout) view.findViewById(R.id.rl_dressing);

		//箭头
		image_before = (ImageView) view.findViewById(R.id.image_before);
		image_time = (ImageView) view.findViewById(R.id.image_time);
		image_consuming = (ImageView) view.findViewById(R.id.image_consuming);
		image_dressing = (ImageView) view.findViewById(R.id.image_dressing);
		head_item_unread = (ImageView) view.findViewById(R.id.head_item_unread);
		//筛选群

		tv_train_list_time = (TextView) view.findViewById(R.id.tv_train_list_time);
		tv_business = (TextView) view.findViewById(R.id.tv_business);
		tv_the_screen = (TextView) view.findViewById(R.id.tv_the_screen);
		//下拉无网络无数据
		ll_nocontent_tops = (LinearLayout) view.findViewById(R.id.nocontent_tops);
		tv_nocontent_updates = (TextView) view.findViewById(R.id.nocontent_updates);
		ll_nocontent =(LinearLayout) view.findViewById(R.id.ll_nocontent);
		listview_train.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container.
		return inflater.inflate(R.layout.fragment_train_list, container, false);
	}

	/**
	 * 自定义标题栏
	 * */
	private void initTitleManager() {
		managerincl.rootLayout.setVisibility(View.VISIBLE);

		String trainCityStart = SharedPreferencesUtils.getOrderData(mContext,"trainCityStart");
		String trainCityEnd = SharedPreferencesUtils.getOrderData(mContext,"trainCityEnd");
		// The title shows the start and end cities read from preferences.
		managerincl.setTitleTrainlistName(trainCityStart, trainCityEnd);
		managerincl.setSpotTxt("");
		managerincl.setRightTxt("");

		//返回
		managerincl.setFinish(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendBackBroadcast();
			}
		});
	}
	/**
	 * 网络异常时点击重新加载
	 */
	private void initNetworkManager() {
		// The network-error reload repeats the empty-state retry, but passes true as the second
		// loading argument.
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
			@Override
			public void onTitleManagerButonClick() {
				initLayListEndsLoading(1, true, true, false);
				requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
				getResult(requestBean);
			}
		});
	}

	@Override
	public void onResume() {
		// Resets the sort bar to its default state (time ascending highlighted, duration and
		// filter gray) and then reloads for the stored date.
		super.onResume();
		isEnabled();
		GDisChecked = SharedPreferencesUtils.getOrderData(mContext,"GDisChecked");
		// The list is hidden while the new request runs.
		listview_train.setVisibility(View.GONE);
		tv_train_list_time.setText("时间早到晚");
		tv_business.setText("耗时最短");
		tv_the_screen.setText("筛选");
		tv_train_list_time.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
		tv_business.setTextColor(mContext.getResources().getColor(R.color.train_order_reminder));
		tv_the_screen.setTextColor(mContext.getResources().getColor(R.color.train_order_reminder));
		// Builds the month/day label from the second and third dash-separated parts of trainDate
		// and appends the stored weekday.
		strTime = SharedPreferencesUtils.getOrderData(mContext,"trainDate").split("-");
		goTime = strTime[1]+"月"+strTime[2]+"号";
		tv_train_list_date.setText(goTime+" "+SharedPreferencesUtils.getOrderData(mContext,"startweeks"));
		image_time.setBackgroundResource(R.mipmap.time_ordering1);
		image_consuming.setBackgroundResource(R.mipmap.time_expend);
		image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
		initLayListEndsLoading(1, false, true, false);
		requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
		getResult(requestBean);
		// The cached list and selected train are cleared again after the request is started.
		SharedPreferencesUtils.clearList(mContext,"trainListResponse");
		SharedPreferencesUtils.clear(mContext,"trainResponse");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super .onHiddenChanged(hidden);
		// When the fragment becomes visible again, clears the caches and reloads, since the date
		// may have changed while it was hidden.
		if (!hidden) {
			SharedPreferencesUtils.clearList(mContext,"trainListResponse");
			SharedPreferencesUtils.clear(mContext,"trainResponse");
			getDataRes();
		}
	}

	private void getDataRes() {
		// Reloads only when trainDate is non-empty, which also keeps strTime[1] and strTime[2]
		// from being read on an empty value.
		if(SharedPreferencesUtils.getOrderData(mContext,"trainDate").length()!=0){
			strTime = SharedPreferencesUtils.getOrderData(mContext,"trainDate").split("-");
			goTime = strTime[1]+"月"+strTime[2]+"号";
			tv_train_list_date.setText(goTime+" "+SharedPreferencesUtils.getOrderData(mContext,"startweeks"));
			listview_train.setVisibility(View.GONE);
			initLayListEndsLoading(1, false, true, false);
			requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
			getResult(requestBean);
			isEnabled();
		}
	}

	@Override
	public void onClick(View v) {
		// Sort and filter taps need a finished load, while the date and cheapest-flight taps
		// always act.
		switch (v.getId()){
		case R.id.rl_time:
			if(isNetFinish==1){
				presenter.sortTimeView();
			}
			break;
		case R.id.rl_consuming:
			if(isNetFinish==1){
				presenter.sortConsumingView();
			}
			break;
		case R.id.rl_dressing:
			if(isNetFinish==1){
				// Opening the filter resets both sort indicators to the neutral icon and gray
				// text, because the filter replaces the current sort.
				image_time.setBackgroundResource(R.mipmap.time_ordering3);
				image_consuming.setBackgroundResource(R.mipmap.time_expend);
				tv_train_list_time.setText("时间排序");
				tv_train_list_time.setTextColor(mContext.getResources().getColor(R.color.title_gray));
				tv_business.setTextColor(mContext.getResources().getColor(R.color.title_gray));
				dialog.show();
			}
			break;
		// Stepping the date is left to the presenter. The previous-day button only reaches this
		// case when isEnabled has attached the listener.
		case R.id.rl_train_list_before://前一天
			presenter.beforeDay();
			break;
		case R.id.rl_train_list_next://后一天
			presenter.nextDay();
			break;
		case R.id.rl_train_list_date:
			// Marks the pick as "trainDataStart" before broadcasting to open the date list screen.
			SharedPreferencesUtils.putOrderData(mContext,"dataType","trainDataStart");
			sendGoBroadcast(BranchActivity.DATALISTMAIN);
			break;
		case R.id.ll_preferential_ticket: //票价最低班次
			// Copies the train date, weekday and the cities of lowPriceResponse into the air
			// search keys, with both marks set to "0", before opening the air list.
			// lowPriceResponse is dereferenced, so it must be set before this banner is tapped.
			SharedPreferencesUtils.putOrderData(mContext,"airMark","0");
			SharedPreferencesUtils.putOrderData(mContext,"wayMark","0");
			SharedPreferencesUtils.putOrderData(mContext,"datastart",SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
			SharedPreferencesUtils.putOrderData(mContext,"airStarttime",SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
			SharedPreferencesUtils.putOrderData(mContext,"airStarttimeweek",SharedPreferencesUtils.getOrderData(mContext,"startweeks"));
			SharedPreferencesUtils.putOrderData(mContext,"airStartcityOne",lowPriceResponse.getDepartureCityName());
			SharedPreferencesUtils.putOrderData(mContext,"airStartcityTwo",lowPriceResponse.getDestinationCityName());
			SharedPreferencesUtils.putOrderData(mContext,"airStartcityOnecode",lowPriceResponse.getDepartureCityCode());
			SharedPreferencesUtils.putOrderData(mContext,"airStartcityTwocode",lowPriceResponse.getDestinationCityCode());
			openActivityResult(BranchActivity.class,"branchType",BranchActivity.AIRLIST,BaseActivity.ANIM_WX);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// position is used as an index into trainListResponseList, so that list must match the
		// rows the ListView currently shows.
		response= trainListResponseList.get(position);
		ticketType = response.getTicketType();
		Gson gson = new Gson();
		String trainListJson = gson.toJson(response);
		// The chosen train is stored as Gson JSON under "trainResponse" for the seat screen, with
		// isEndorse "0" and isNeedTicketAfter "1".
		SharedPreferencesUtils.putOrderData(mContext,"trainResponse",trainListJson);
		SharedPreferencesUtils.putOrderData(mContext,"isEndorse","0");
		SharedPreferencesUtils.putOrderData(mContext,"isNeedTicketAfter","1");
		// The seat screen is opened from the current foreground activity, not from this fragment's
		// own activity.
		BaseActivity.getForegroundActivity().openActivity(BranchActivity.class,"branchType",BranchActivity.TRAINSEATSELECT,BaseActivity.ANIM_WX);
	}
}
