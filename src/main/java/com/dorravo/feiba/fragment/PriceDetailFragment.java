/*
 * Fills a price breakdown screen for either a flight order or a train order, using data fetched
 * from the host BranchActivity. stepView picks one branch: a flight order takes precedence and
 * fills the flight section (ll_content), and otherwise a train order fills the train section
 * (rl_head). Each branch first sets up its RecyclerViews and adapters, then calls a fill method
 * that reads the response and writes text, counts and visibility. Train passengers are grouped
 * into seat-and-price rows through setTicketName. Flight insurances are de-duplicated through
 * removeInsurances before they are shown.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.PriceDetaiInsAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetailAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetailInfoSurAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceDetailFragment extends BaseFragment{

	private LinearLayout ll_content,ll_children_content,ll_person_content,ll_import,ll_youhui,ll_insurance_detail;

	private TextView details_titles, details_allprize, details_alloilprize, details_express_price,
			 details_prizecount, details_prizeoilcount
			, details_allserviceprize,  details_prizeservicecount;
	private TextView tv_total_price;
	private TextView tv_train_total_price,
			tv_details_code;

	private TextView tv_is_lower_ticket ;
	private TextView tv_details_train_service_money,tv_details_service_number;

	public ImageView image_vipcode;
	private RelativeLayout rl_head ;

	public TrainOrderDetailAdapter trainOrderDetailAdapter;
	private TrainOrderDetailInfoSurAdapter infoSurAdapter;
	private RecyclerView recycler_train_detail,train_details_insur;
	private PriceDetaiInsAdapter adapter;
	private RecyclerView details_insur;
	/**
	 * 机票处理信息
	 */
	public OrderDetailBeanResponse beanResponse;
	public TrainOrderDetailsResponse response;
	private TextView tv_children_ticket_price, tv_children_ticket_num, tv_children_building_fee
			,tv_youhui_money,tv_youhui_num
			, tv_children_building_num, tv_children_service_fee, tv_children_service_num;

	private OrderDetailBeanResponse orderDetailBeanResponse;

	public static PriceDetailFragment newInstance() {
		PriceDetailFragment fragment = new PriceDetailFragment();
		return fragment;
	}

	@Override
	protected void initView(View view) {
		ll_content = view.findViewById(R.id.ll_content);
		ll_import = view.findViewById(R.id.ll_import);
		ll_children_content =  view.findViewById(R.id.ll_children_content);
		ll_person_content =  view.findViewById(R.id.ll_person_content);

		details_titles = (TextView) view.findViewById(R.id.orderwrite_details_titles);// 航程名字
		details_allprize = (TextView) view.findViewById(R.id.orderwrite_details_allprize);// 机票价格
		details_prizecount = (TextView) view.findViewById(R.id.orderwrite_details_prizecount);// 机票数量
		details_alloilprize = (TextView) view.findViewById(R.id.orderwrite_details_alloilprize);// 燃油费与机建费
		details_prizeoilcount = (TextView) view.findViewById(R.id.orderwrite_details_prizeoilcount);// 数量
		details_allserviceprize = (TextView) view.findViewById(R.id.orderwrite_details_allserviceprize);// 机票服务费
		details_prizeservicecount = (TextView) view.findViewById(R.id.orderwrite_details_prizeservicecount);// 机票数量
		details_express_price = (TextView) view.findViewById(R.id.orderwrite_details_express_price);// 配送费
		tv_children_ticket_price = view.findViewById(R.id.tv_children_ticket_price);
		tv_children_ticket_num = view.findViewById(R.id.tv_children_ticket_num);
		tv_children_building_fee = view.findViewById(R.id.tv_children_building_fee);
		tv_children_building_num = view.findViewById(R.id.tv_children_building_num);
		tv_children_service_fee = view.findViewById(R.id.tv_children_service_fee);
		tv_children_service_num = view.findViewById(R.id.tv_children_service_num);

		image_vipcode = (ImageView) view.findViewById(R.id.image_vipcode);

		ll_youhui = view.findViewById(R.id.ll_youhui);
		tv_youhui_money = view.findViewById(R.id.tv_youhui_money);
		tv_youhui_num = view.findViewById(R.id.tv_youhui_num);
		details_insur = (RecyclerView) view.findViewById(R.id.orderwrite_details_insur);
		tv_total_price = (TextView)view.findViewById(R.id.tv_total_price);
		rl_head = (RelativeLayout)view.findViewById(R.id.rl_head);
		tv_details_code = view.findViewById(R.id.tv_details_code);// 火车车次
		tv_is_lower_ticket = view.findViewById(R.id.tv_is_lower_ticket);
		tv_details_train_service_money = view.findViewById(R.id.tv_details_train_service_money);
		tv_details_service_number = view.findViewById(R.id.tv_details_service_number);// 火车票服务费人数
		tv_train_total_price = view.findViewById(R.id.tv_train_total_price);
		recycler_train_detail = (RecyclerView)view.findViewById(R.id.recycler_train_detail);
		train_details_insur = (RecyclerView)view.findViewById(R.id.train_details_insur);
		ll_insurance_detail = (LinearLayout)view.findViewById(R.id.ll_insurance_detail);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_price_detail, container, false);
	}

	@Override
	protected void stepView() {
		managerincl.setImageDeleteGone();
		managerincl.image_service_phone.setVisibility(View.GONE);
		// The cast requires the host to be a BranchActivity, or it throws ClassCastException; all
		// three responses come from it, and beanResponse is stored here but not read again in this
		// class.
		beanResponse = ((BranchActivity) mContext).getBeanResponse();
		orderDetailBeanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();
		response = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
		// The adapter must exist before initDetail, which calls adapter.setDatas. If both
		// responses are null, the screen is left as the layout defines it.
		if (orderDetailBeanResponse != null){
			initRecyclerView(details_insur);
			adapter = new PriceDetaiInsAdapter(this);
			initDetail(orderDetailBeanResponse);
		}
		else if(response != null)
		{
			initDetailRecycler(recycler_train_detail);
			initRecyclerView(train_details_insur);
			// Both train adapters are created before initDetailTrain, which fills and attaches
			// them.
			trainOrderDetailAdapter = new TrainOrderDetailAdapter();
			infoSurAdapter = new TrainOrderDetailInfoSurAdapter();
			infoSurAdapter.setResponse(response);
			initDetailTrain(response);
		}

	}
	/**
	 * Splits passengers into adults and children, fills each fee row with a per-person amount and
	 * an "xN人" count, then shows ll_content and hides the train header. Any passenger whose type
	 * is empty or not "2" counts as an adult. For example, types ["1", "2", null] give aduNum 2
	 * and chdNum 1.
	 */
	private void initDetail(OrderDetailBeanResponse beanResponse) {
		List<OrderDetailBeanResponse.Passengers> list = beanResponse.getPassengers();
		int aduNum = 0;
		int chdNum = 0;
		for (int i = 0; i < list.size(); i++) {
			if(TextUtils.isEmpty(list.get(i).getPassengerType()) || !list.get(i).getPassengerType().equals("2")){
				aduNum++;
			}else{
				chdNum++;
			}
		}
		if(chdNum!=0){
			ll_children_content.setVisibility(View.VISIBLE);
			// The child fare uses the VIP price when it is non-null and non-zero, and otherwise
			// falls back to the child pat price.
			if(beanResponse.getChildVipPrice()!=null && beanResponse.getChildVipPrice().compareTo(BigDecimal.ZERO)!=0){
				tv_children_ticket_price.setText(beanResponse.getChildVipPrice().stripTrailingZeros().toPlainString());
			}else{
				tv_children_ticket_price.setText(beanResponse.getChildPatPrice().stripTrailingZeros().toPlainString());
			}
			tv_children_ticket_num.setText("x"+chdNum+"人");
			// Building fee and oil tax are summed into one figure, and stripTrailingZeros plus
			// toPlainString shows 50.00 + 0.00 as "50".
			tv_children_building_fee.setText(beanResponse.getChildBuildFee().add(beanResponse.getChildOilTax()).stripTrailingZeros().toPlainString());
			tv_children_building_num.setText("x"+chdNum+"人");
			tv_children_service_num.setText("x"+chdNum+"人");
		}else{
			ll_children_content.setVisibility(View.GONE);
		}
		if(aduNum!=0){
			ll_person_content.setVisibility(View.VISIBLE);
		}else{
			ll_person_content.setVisibility(View.GONE);
		}

		// The ll_import row is hidden when the order has more than one transfer segment, and shown
		// for zero or one.
		if(beanResponse.getOrderFlightTransferModelList().size()>1){
			ll_import.setVisibility(View.GONE);
		}else{
			ll_import.setVisibility(View.VISIBLE);
		}
		details_titles.setText(beanResponse.getAirlineShortName() + beanResponse.getFlightNumber() + "   "
				+ beanResponse.getMainClassName()); // 航程名字
		details_alloilprize.setText(beanResponse.getOilTax().add(beanResponse.getBuildFee()).stripTrailingZeros().toPlainString());
		details_prizeoilcount.setText("x" + aduNum + "人");

		details_allprize.setText(beanResponse.getTicketPrice().stripTrailingZeros().toPlainString());
		details_prizecount.setText("x" + aduNum + "人");
		// The VIP badge is only touched when vipIsSelf is "1"; otherwise it keeps its layout
		// visibility.
		if(!TextUtils.isEmpty(beanResponse.getVipIsSelf()) && beanResponse.getVipIsSelf().equals("1"))
		{
			if(!TextUtils.isEmpty(beanResponse.getCorpVipCode()) )
				image_vipcode.setVisibility(View.VISIBLE);
			else
				image_vipcode.setVisibility(View.GONE);
		}

		// The discount row appears only for a non-null, non-zero discount. Its count uses all
		// passengers, not just adults.
		if(beanResponse.getDiscountMoney()!=null && beanResponse.getDiscountMoney().compareTo(BigDecimal.ZERO)!=0){
			ll_youhui.setVisibility(View.VISIBLE);
			tv_youhui_money.setText(beanResponse.getDiscountMoney().stripTrailingZeros().toPlainString());
			tv_youhui_num.setText("x"+beanResponse.getPassengers().size()+"人");
		}
		// The insurances are copied into a new list so that removeInsurances removes from the copy
		// and not from the response's own list.
		List<OrderDetailBeanResponse.Insurances> list2 = new ArrayList<>();
		list2.addAll(beanResponse.getInsurances());
		adapter.setDatas(removeInsurances(list2));
		details_insur.setAdapter(adapter);

		tv_total_price.setText(beanResponse.getOrderPay().stripTrailingZeros().toPlainString());
		// 服务费
		if(beanResponse.getServiceFee()!= null && beanResponse.getServiceFee().compareTo(BigDecimal.ZERO)!=0){
			details_allserviceprize.setText(beanResponse.getServiceFee().stripTrailingZeros().toPlainString());
			tv_children_service_fee.setText(beanResponse.getServiceFee().stripTrailingZeros().toPlainString());
		}else{
			details_allserviceprize.setText("0");
			tv_children_service_fee.setText("0");
		}
		details_prizeservicecount.setText("x" + aduNum + "人");
		// Delivery cost is written only when express info exists; otherwise the field keeps its
		// layout text.
		if (beanResponse.getExpress() != null) {
			details_express_price.setText(beanResponse.getExpress().getExpressCost() );
		}
		rl_head.setVisibility(View.GONE);
		ll_content.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills the train section: it groups passengers into seat/price rows for the detail list,
	 * shows insurance only when there is some, then writes the service fee, passenger count and
	 * actual paid total. Finally it reveals the train header.
	 */
	private void initDetailTrain(TrainOrderDetailsResponse beanResponse) {
		ll_content.setVisibility(View.GONE);
		tv_details_code.setText(beanResponse.getTrainNumber());

		// Keys are "seat name-price" and values are passenger counts. For example, two passengers
		// with the same seat type and price 553.5 produce one entry with count 2.
		Map<String ,Integer> map = new HashMap<>();
		for (int i = 0; i < beanResponse.getPassengerList().size(); i++) {
			setTicketName(map,beanResponse.getPassengerList().get(i));
		}
		// HashMap gives no ordering, so the row order in the list is not tied to passenger order.
		List<Map.Entry<String,Integer>> list = new ArrayList<>(map.entrySet());
		trainOrderDetailAdapter.setDatas(list);
		recycler_train_detail.setAdapter(trainOrderDetailAdapter);

		// The insurance block is made visible only when the list is non-null and non-empty;
		// otherwise it keeps its layout visibility.
		if (beanResponse.getOrderInsDatas() != null && beanResponse.getOrderInsDatas().size()> 0) {
			ll_insurance_detail.setVisibility(View.VISIBLE);
			infoSurAdapter.setDatas(beanResponse.getOrderInsDatas());
			train_details_insur.setAdapter(infoSurAdapter);
		}
		// The fee goes through BigDecimal so trailing zeros are dropped; for example, a fee of
		// 5.00 displays as "¥5".
		tv_details_train_service_money.setText("¥" + new BigDecimal(beanResponse.getServiceFee()).stripTrailingZeros().toPlainString());
		tv_details_service_number.setText("x"+beanResponse.getPassengerList().size()+"人");
		tv_train_total_price.setText(new BigDecimal(beanResponse.getActualPay()).stripTrailingZeros().toPlainString());
		rl_head.setVisibility(View.VISIBLE);
	}


	/***
	 * 进行处理形成可读的信息
	 */
	public void setTicketName(Map<String, Integer> map, TrainOrderPassengerResponse trainOrderPassengerResponse) {
		String ticketName = new String();

		switch (trainOrderPassengerResponse.getSeatType()) {

			case "0":
				ticketName = "商务座";
				break;

			case "1":
				ticketName = "";
				break;

			case "2":
				ticketName = "一等座";
				break;

			case "3":
				ticketName = "二等座";
				break;
			case "4":
				ticketName = "高级软卧";
				break;

			case "5":
				ticketName = "软卧";
				break;

			case "6":
				ticketName = "硬卧";
				break;

			case "7":
				ticketName = "软座";
				break;

			case "8":
				ticketName = "硬座";
				break;

			case "9":
				ticketName = "无座";
				break;

			case "10":
				ticketName = "其他";
				break;

			case "20":
				ticketName = "动卧";
				break;

			case "21":
				ticketName = "一等卧";
				break;

			case "22":
				ticketName = "二等卧";
				break;
			default:
				ticketName = "其他";
				break;
		}

		ticketName =ticketName + "-" + trainOrderPassengerResponse.getOrderPrice();

		// The badge's visibility is reset on every call, so after the loop in initDetailTrain it
		// reflects only the last passenger processed, whose seat type is "4", "5" or "6".
		if (trainOrderPassengerResponse.getSeatType().equals("4")
				||trainOrderPassengerResponse.getSeatType().equals("5")
				||trainOrderPassengerResponse.getSeatType().equals("6")) {
			tv_is_lower_ticket.setVisibility(View.VISIBLE);
		} else {
			tv_is_lower_ticket.setVisibility(View.GONE);
		}
		// The first occurrence of a key stores 1, and each later occurrence adds 1 to the stored
		// count.
		map.put(ticketName,map.get(ticketName)!=null?(map.get(ticketName))+1:1);
	}

	/**
	 * Applies a plain vertical LinearLayoutManager. setHasFixedSize tells RecyclerView that
	 * content changes won't resize the view itself.
	 */
	public void initRecyclerView(RecyclerView recyclerView){
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

	}

	/**
	 * Sets up the train list with FullyLinearLayoutManager and a vertical divider 0 dp thick in
	 * the addshipdist_lines color. Any exception is logged and swallowed, so the setup steps after
	 * the failing one are skipped without crashing the screen.
	 */
	public void initDetailRecycler(RecyclerView recyclerView){
		try {
			Context context = mContext;
			recyclerView.setHasFixedSize(true);
			FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
			recyclerView.setLayoutManager(linearLayoutManager);
			DividerItemDecoration ItemDecorationa = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL
					, DensityUtil.Dp2Px(context,0), context.getResources().getColor(R.color.addshipdist_lines));
			recyclerView.addItemDecoration(ItemDecorationa);
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}

	/**
	 * 清洗重复的项目
	 */
	public List<OrderDetailBeanResponse.Insurances> removeInsurances(List<OrderDetailBeanResponse.Insurances> saveList){
		// Removes later entries with the same insuranceId as an earlier one, so the first
		// occurrence of each id is kept. The inner loop walks backward so that removals don't
		// shift indices that are still to be checked. For example, ids [A, B, A, C, B] become [A,
		// B, C, B] when i=0, then [A, B, C] when i=1. Every getInsuranceId must be non-null.
		for(int i=0;i<saveList.size()-1;i++){
			for(int j=saveList.size()-1;j>i;j--){
				if(saveList.get(j).getInsuranceId().equals(saveList.get(i).getInsuranceId()))
					saveList.remove(j);
			}

		}
		return saveList;
	}



}
