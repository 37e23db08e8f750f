/*
 * Shows a bottom-anchored, full-screen dialog with cabin, baggage, refund, change and
 * sign-transfer texts for an outbound flight and, when supplied, a return flight. Callers fill the
 * data fields through the setters, and onCreate reads them when the dialog is first created. The
 * data sources are applied in a fixed order: the return list/pager pair, then the outbound
 * list/pager pair, orderDetailBean, returnPagerResponse, flightResponse and returnFlightResponse.
 * Later sources overwrite text that earlier ones wrote into the same views. A radio group and a
 * custom scroll view stay in step through two shared boolean flags.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse.FlightDetail.Flight;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.widget.MyScrollView;

public class EndorseRefundDetailDialog extends Dialog{

	// Keep a radio tap and the scroll it triggers from feeding back into each other
	private boolean isScrollFlag = false;
	/**
	 * Set by a user-pressed radio change just before smoothScrollTo. The next scroll callback sees
	 * it and clears both flags instead of re-checking a radio button.
	 */
	private boolean isRadioFlag=false;

	private Context context;

	/**
	 * Each direction can come from one of three shapes: a list/pager pair, an order detail bean,
	 * or a Flight. Every non-null one is rendered, in the order described above.
	 */
	private AirDetailsPagerResponse pagerResponse;
	private AirDetailsPagerResponse returnPagerResponse;
	private AirListResponseString airListResponseString;
	private AirListResponseString airListReturnResponse;
	private OrderDetailBeanResponse orderDetailBean;
	/**
	 * Flight values are read through getRule() with no null check, so a non-null Flight must carry
	 * a rule.
	 */
	private Flight flightResponse;
	private Flight returnFlightResponse;

	public EndorseRefundDetailDialog(Context context) {
		super(context,R.style.updateWindowStyle);
		this.context = context;
	}
	
	public OrderDetailBeanResponse getOrderDetailBean() {
		return orderDetailBean;
	}


	public void setOrderDetailBean(OrderDetailBeanResponse orderDetailBean) {
		this.orderDetailBean = orderDetailBean;
	}


	public AirDetailsPagerResponse getReturnPagerResponse() {
		return returnPagerResponse;
	}


	public void setReturnPagerResponse(AirDetailsPagerResponse returnPagerResponse) {
		this.returnPagerResponse = returnPagerResponse;
	}


	public AirListResponseString getAirListReturnResponse() {
		return airListReturnResponse;
	}


	public void setAirListReturnResponse(AirListResponseString airListReturnResponse) {
		this.airListReturnResponse = airListReturnResponse;
	}


	public AirListResponseString getAirListResponseString() {
		return airListResponseString;
	}


	public void setAirListResponseString(AirListResponseString airListResponseString) {
		this.airListResponseString = airListResponseString;
	}


	public AirDetailsPagerResponse getPagerResponse() {
		return pagerResponse;
	}


	public void setPagerResponse(AirDetailsPagerResponse pagerResponse) {
		this.pagerResponse = pagerResponse;
	}


	/**
	 * Builds the views and fills them in a single pass, so any setter called after the dialog has
	 * been created has no visible effect.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView; Android rejects the
		// request once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_endrose_refund);

		Window dialogWindow = getWindow();
		dialogWindow.setWindowAnimations(R.style.add_pop_style);
		// lp is the window's own attributes object, changed in place. onWindowAttributesChanged
		// then pushes the full-width, full-height values to the window.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity( Gravity.BOTTOM);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		onWindowAttributesChanged(lp);
		setCanceledOnTouchOutside(true);
		
		RelativeLayout rl_cancel = (RelativeLayout) dialogWindow.findViewById(R.id.rl_cancel);

		rl_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		final MyScrollView scroll_content = (MyScrollView)dialogWindow.findViewById(R.id.scroll_content);
		final LinearLayout llScrollContent = (LinearLayout)dialogWindow.findViewById(R.id.llScrollContent);
		LinearLayout ll_chanpin_content = (LinearLayout)dialogWindow.findViewById(R.id.ll_chanpin_content);
		LinearLayout ll_xingli_content = (LinearLayout)dialogWindow.findViewById(R.id.ll_xingli_content);
		LinearLayout ll_tuigai_content = (LinearLayout)dialogWindow.findViewById(R.id.ll_tuigai_content);
		
		// The section anchors are taken by child position (0, 2 and 6) inside llScrollContent, not
		// by id. Reordering the layout's children moves the scroll targets, and a child at one of
		// these positions that is not a LinearLayout fails the cast.
		final LinearLayout finalLl_chanpin_content = (LinearLayout) llScrollContent.getChildAt(0);
		final LinearLayout finalLl_xingli_content = (LinearLayout)llScrollContent.getChildAt(2);
		final LinearLayout finalLl_tuigai_content = (LinearLayout)llScrollContent.getChildAt(6);
		
		final RadioGroup mRadioGroup = (RadioGroup) dialogWindow.findViewById(R.id.radio_group);
		RadioButton rb_chanpin = (RadioButton) dialogWindow.findViewById(R.id.rb_chanpin);
		RadioButton rb_xingli = (RadioButton) dialogWindow.findViewById(R.id.rb_xingli);
		RadioButton rb_tuigaiqian = (RadioButton) dialogWindow.findViewById(R.id.rb_tuigaiqian);
		
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// A check() call from the scroll listener also fires this callback, but that
				// button is not pressed, so the callback returns here. Only a real tap can start a
				// scroll.
				if (!mRadioGroup.findViewById(checkedId).isPressed()) {
					return;
				}
				
				// If an earlier scroll callback left isScrollFlag set, this tap only clears both
				// flags and does not scroll.
				if (isScrollFlag) {
					
					isRadioFlag = isScrollFlag = false;
					
				} else {
					
					isRadioFlag = true;
					
					// dis stays 0 for an id that none of the cases match, which scrolls to the
					// top.
					int dis = 0;
					switch(checkedId) {
						case R.id.rb_chanpin:
							
							dis = finalLl_chanpin_content.getTop();
							break;
							
						case R.id.rb_xingli:
							dis = finalLl_xingli_content.getTop();
							break;
							
						case R.id.rb_tuigaiqian:
							dis = finalLl_tuigai_content.getTop();
							break;
					}
					// Only the first scroll callback after this call is skipped through
					// isRadioFlag. Later callbacks from the same animation go through the position
					// checks in the scroll listener.
					scroll_content.smoothScrollTo(0, dis);
				}
			}
		});
		

		// Maps the scroll offset t onto a section. For example, if the xingli child's top is 800
		// and the tuigai child's top is 1600, then t = 1000 selects rb_xingli. Each branch calls
		// check() only when a different button is selected, so repeated events at the same section
		// do nothing.
		scroll_content.setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {
			
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				
				if (isRadioFlag) {					
					isScrollFlag = isRadioFlag = false;					
				} else {					
					// After a check() here, isScrollFlag stays true, because the radio callback
					// returns early for an unpressed button. The final else clears it when the
					// correct button is already selected.
					isScrollFlag = true;
					if (t < finalLl_xingli_content.getTop() && mRadioGroup.getCheckedRadioButtonId() != R.id.rb_chanpin) {
						
						mRadioGroup.check(R.id.rb_chanpin);
						
					} else if (t >= finalLl_xingli_content.getTop() && t < finalLl_tuigai_content.getTop() && mRadioGroup.getCheckedRadioButtonId() != R.id.rb_xingli) {
						
						mRadioGroup.check(R.id.rb_xingli);
						
					} else if (t >= finalLl_tuigai_content.getTop() && mRadioGroup.getCheckedRadioButtonId() != R.id.rb_tuigaiqian) {
						
						mRadioGroup.check(R.id.rb_tuigaiqian);
						
					} else {					
						isScrollFlag = false;						
					}					
				}
			}
		});
		
		TextView tv_go_cangwei = (TextView) dialogWindow.findViewById(R.id.tv_go_cangwei);
		TextView tv_back_cangwei = (TextView) dialogWindow.findViewById(R.id.tv_back_cangwei);
		TextView tv_go_city = (TextView) dialogWindow.findViewById(R.id.tv_go_city);
		TextView tv_go_baggage_info = (TextView) dialogWindow.findViewById(R.id.tv_go_baggage_info);
		TextView tv_tuipiao_go_city = (TextView) dialogWindow.findViewById(R.id.tv_tuipiao_go_city);
		TextView tv_go_tuipiao_desc = (TextView) dialogWindow.findViewById(R.id.tv_go_tuipiao_desc);
		TextView tv_gaiqian_go_city = (TextView) dialogWindow.findViewById(R.id.tv_gaiqian_go_city);
		TextView tv_gaiqian_go_desc = (TextView) dialogWindow.findViewById(R.id.tv_gaiqian_go_desc);
		TextView tv_qianzhuan_go_city = (TextView) dialogWindow.findViewById(R.id.tv_qianzhuan_go_city);
		TextView tv_qianzhuan_go_desc = (TextView) dialogWindow.findViewById(R.id.tv_qianzhuan_go_desc);
		
		// These return-flight views are made visible only by the two return branches below;
		// nothing in this method hides them.
		LinearLayout ll_return_xingli_content = (LinearLayout) dialogWindow.findViewById(R.id.ll_return_xingli_content);
		LinearLayout ll_return_tuipiao_content = (LinearLayout) dialogWindow.findViewById(R.id.ll_return_tuipiao_content);
		TextView tv_return_go_city = (TextView) dialogWindow.findViewById(R.id.tv_return_city);
		TextView tv_return_go_baggage_info = (TextView) dialogWindow.findViewById(R.id.tv_return_baggage_info);
		TextView tv_return_go_city1 = (TextView) dialogWindow.findViewById(R.id.tv_return_tuipiao_city);
		TextView tv_return_go_city2 = (TextView) dialogWindow.findViewById(R.id.tv_return_gaiqian_city);
		TextView tv_return_go_city3 = (TextView) dialogWindow.findViewById(R.id.tv_return_qianzhuan_city);
		TextView tv_return_go_descr = (TextView) dialogWindow.findViewById(R.id.tv_return_tuipiao_desc);
		TextView tv_return_go_descr1 = (TextView) dialogWindow.findViewById(R.id.tv_return_gaiqian_desc);
		TextView tv_return_go_descr2 = (TextView) dialogWindow.findViewById(R.id.tv_return_qianzhuan_desc);
		LinearLayout ll_return_gaiqian_content = (LinearLayout) dialogWindow.findViewById(R.id.ll_return_gaiqian_content);
		LinearLayout ll_return_qianzhuan_content = (LinearLayout) dialogWindow.findViewById(R.id.ll_return_qianzhuan_content);
		
		
		
		
		// This block reads returnPagerResponse without a null check, so it must be set whenever
		// airListReturnResponse is. Its refund, change and sign texts are filled later by the
		// returnPagerResponse block.
		if (airListReturnResponse != null) {
			tv_back_cangwei.setVisibility(View.VISIBLE);
			ll_return_xingli_content.setVisibility(View.VISIBLE);
			ll_return_tuipiao_content.setVisibility(View.VISIBLE);
			ll_return_gaiqian_content.setVisibility(View.VISIBLE);
			ll_return_qianzhuan_content.setVisibility(View.VISIBLE);
			tv_back_cangwei.setText(airListReturnResponse.getDepartureCityName() + "-" +
					airListReturnResponse.getDestinationCityName() + ": " + returnPagerResponse.getMainClassName());
			tv_return_go_city.setText(airListReturnResponse.getDepartureCityName() + "-" +
					airListReturnResponse.getDestinationCityName());
			tv_return_go_city1.setText(airListReturnResponse.getDepartureCityName() + "-" +
					airListReturnResponse.getDestinationCityName());
			tv_return_go_city2.setText(airListReturnResponse.getDepartureCityName() + "-" +
					airListReturnResponse.getDestinationCityName());
			tv_return_go_city3.setText(airListReturnResponse.getDepartureCityName() + "-" +
					airListReturnResponse.getDestinationCityName());
			
			// A missing policy or an empty baggage string both fall back to the fixed
			// no-baggage-info text.
			if (returnPagerResponse.getPolicy() != null && !TextUtils.isEmpty(returnPagerResponse.getPolicy().getBaggageInfo())) {
				tv_return_go_baggage_info.setText(returnPagerResponse.getPolicy().getBaggageInfo());
			} else {
				tv_return_go_baggage_info.setText("无相关行李信息");
			}
		}

		// This uses pagerResponse without a null check, so it must be set whenever
		// airListResponseString is.
		if (airListResponseString != null) {
			tv_go_cangwei.setText(airListResponseString.getDepartureCityName() + "-" +
					airListResponseString.getDestinationCityName() + ": " + pagerResponse.getMainClassName());
			tv_go_city.setText(airListResponseString.getDepartureCityName() + "-" +
					airListResponseString.getDestinationCityName());

			if (pagerResponse.getPolicy() != null && !TextUtils.isEmpty(pagerResponse.getPolicy().getBaggageInfo())) {
				tv_go_baggage_info.setText(pagerResponse.getPolicy().getBaggageInfo());
			} else {
				tv_go_baggage_info.setText("无相关行李信息");
			}
			
			tv_tuipiao_go_city.setText(airListResponseString.getDepartureCityName() + "-" +
					airListResponseString.getDestinationCityName());
			tv_gaiqian_go_city.setText(airListResponseString.getDepartureCityName() + "-" +
					airListResponseString.getDestinationCityName());
			tv_qianzhuan_go_city.setText(airListResponseString.getDepartureCityName() + "-" +
					airListResponseString.getDestinationCityName());
		}
		
		// Fills the outbound refund, change and sign texts from the pager policy. A null isRefund
		// or isChange is treated like any value other than "0": the policy text is shown, or the
		// generic consult-the-airline text when it is empty.
		if (pagerResponse != null) {
			AirDetailsPagerResponse.Policy policy = pagerResponse.getPolicy();

			if (policy != null) {

				if (policy.getIsRefund() != null && policy.getIsRefund().equals("0")) {
					tv_go_tuipiao_desc.setText("不可退票");
				} else {
					if (!TextUtils.isEmpty(policy.getRefundPolicy())) {
						tv_go_tuipiao_desc.setText(policy.getRefundPolicy());
					} else {
						tv_go_tuipiao_desc.setText("按航空公司实际规定，具体资费请咨询客服");
					}
				}
				
				if (policy.getIsChange() != null && policy.getIsChange().equals("0")) {
					tv_gaiqian_go_desc.setText("不可改签");
				} else {
					if (!TextUtils.isEmpty(policy.getChangePolicy())) {
						tv_gaiqian_go_desc.setText(policy.getChangePolicy());
					} else {
						tv_gaiqian_go_desc.setText("按航空公司实际规定，具体请咨询客服");
					}
				}
				
				// The sign rule differs from the two above. With isSign = "1" and an empty
				// signPolicy, the generic consult text is shown. With isSign null and an empty
				// signPolicy, the not-transferable text is shown instead.
				if (!TextUtils.isEmpty(policy.getIsSign())) {
					if (policy.getIsSign().equals("0")) {				
						tv_qianzhuan_go_desc.setText("不可签转");
					} else {
						if (policy.getSignPolicy() != null && !policy.getSignPolicy().equals("")) {
							tv_qianzhuan_go_desc.setText(policy.getSignPolicy());
						} else {
							tv_qianzhuan_go_desc.setText("按航空公司实际规定，具体请咨询客服");
						}
					}		
				} else {
					if (!TextUtils.isEmpty(policy.getSignPolicy())) {
						tv_qianzhuan_go_desc.setText(policy.getSignPolicy());
					} else {
						tv_qianzhuan_go_desc.setText("不可签转");
					}
				}
			} else {
				tv_go_tuipiao_desc.setText("不可退票");
				tv_gaiqian_go_desc.setText("不可改签");
				tv_qianzhuan_go_desc.setText("不可签转");
			}	
		}
		
		// Overwrites every outbound text set from airListResponseString and pagerResponse.
		// getRule() is not null-checked here, so the bean must carry a rule.
		if (orderDetailBean != null) {
			tv_go_cangwei.setText(orderDetailBean.getDepartureCityName() + "-" + orderDetailBean.getDestinationCityName() + ": " + orderDetailBean.getMainClassName());
			tv_go_city.setText(orderDetailBean.getDepartureCityName() + "-" + orderDetailBean.getDestinationCityName());
						
			if (!TextUtils.isEmpty(orderDetailBean.getRule().getBaggageInfo())) {
				tv_go_baggage_info.setText(orderDetailBean.getRule().getBaggageInfo());
			} else {
				tv_go_baggage_info.setText("无相关行李信息");
			}
						
			tv_tuipiao_go_city.setText(orderDetailBean.getDepartureCityName() + "-" + orderDetailBean.getDestinationCityName());
			tv_gaiqian_go_city.setText(orderDetailBean.getDepartureCityName() + "-" + orderDetailBean.getDestinationCityName());
			tv_qianzhuan_go_city.setText(orderDetailBean.getDepartureCityName() + "-" + orderDetailBean.getDestinationCityName());
			
			// Unlike the policy path, there is no refund flag here. An empty refundPolicy always
			// gives the consult text, never a not-refundable text.
			if (TextUtils.isEmpty(orderDetailBean.getRule().getRefundPolicy())) {
				tv_go_tuipiao_desc.setText("按航空公司实际规定，具体资费请咨询客服");
			} else {
				tv_go_tuipiao_desc.setText(orderDetailBean.getRule().getRefundPolicy());
			}
			
			// isChange "0" uses this path's own not-changeable wording. Any other value, including
			// empty, shows changePolicy or the consult fallback.
			if (!TextUtils.isEmpty(orderDetailBean.getRule().getIsChange()) && orderDetailBean.getRule().getIsChange().equals("0")) {
				tv_gaiqian_go_desc.setText("不得改签");
			} else {
				if (!TextUtils.isEmpty(orderDetailBean.getRule().getChangePolicy())) {
					tv_gaiqian_go_desc.setText(orderDetailBean.getRule().getChangePolicy());
				} else {
					tv_gaiqian_go_desc.setText("按航空公司实际规定，具体请咨询客服");
				}
			}
			
			// The sign flag is not consulted here. An empty signPolicy shows the not-transferable
			// text, otherwise signPolicy is shown as is.
			if (!TextUtils.isEmpty(orderDetailBean.getRule().getSignPolicy())) {
				tv_qianzhuan_go_desc.setText(orderDetailBean.getRule().getSignPolicy());
			} else {
				tv_qianzhuan_go_desc.setText("不得签转");
			}
		}
		
		// Applies the same three rules as the outbound pager block to the return views. With no
		// policy, all three return texts become not allowed.
		if (returnPagerResponse != null) {
			AirDetailsPagerResponse.Policy policy = returnPagerResponse.getPolicy();
			
			if (policy != null) {
				
				if (policy.getIsRefund() != null && policy.getIsRefund().equals("0")) {
					tv_return_go_descr.setText("不可退票");
				} else {
					if (!TextUtils.isEmpty(policy.getRefundPolicy())) {
						tv_return_go_descr.setText(policy.getRefundPolicy());
					} else {
						tv_return_go_descr.setText("按航空公司实际规定，具体资费请咨询客服");
					}
				}				
				
				if (policy.getIsChange() != null && policy.getIsChange().equals("0")) {
					tv_return_go_descr1.setText("不可改签");
				} else {
					if (!TextUtils.isEmpty(policy.getChangePolicy())) {
						tv_return_go_descr1.setText(policy.getChangePolicy());
					} else {
						tv_return_go_descr1.setText("按航空公司实际规定，具体请咨询客服");
					}
				}				

				if (!TextUtils.isEmpty(policy.getIsSign())) {
					if (policy.getIsSign().equals("0")) {
						tv_return_go_descr2.setText("不可签转");
					} else {
						if (policy.getSignPolicy() != null && !policy.getSignPolicy().equals("")) {
							tv_return_go_descr2.setText(policy.getSignPolicy());
						} else {
							tv_return_go_descr2.setText("按航空公司实际规定，具体请咨询客服");
						}
					}
				} else {
					if (!TextUtils.isEmpty(policy.getSignPolicy())) {
						tv_return_go_descr2.setText(policy.getSignPolicy());
					} else {
						tv_return_go_descr2.setText("不可签转");
					}
				}
			} else {
				tv_return_go_descr.setText("不可退票");
				tv_return_go_descr1.setText("不可改签");
				tv_return_go_descr2.setText("不可签转");
			}
		}
		
		// Applied after orderDetailBean and the pager data, so a non-null flightResponse wins for
		// every outbound text it sets.
		if (flightResponse != null) {
			tv_go_cangwei.setText(flightResponse.getDepartureCityName() + "-" + flightResponse.getDestinationCityName() + ": " + flightResponse.getMainClassName());
			tv_go_city.setText(flightResponse.getDepartureCityName() + "-" + flightResponse.getDestinationCityName());
			
			if (!TextUtils.isEmpty(flightResponse.getRule().getBaggageInfo())) {
				tv_go_baggage_info.setText(flightResponse.getRule().getBaggageInfo());
			} else {
				tv_go_baggage_info.setText("无相关行李信息");
			}
			
			
			
			tv_tuipiao_go_city.setText(flightResponse.getDepartureCityName() + "-" + flightResponse.getDestinationCityName());
			tv_gaiqian_go_city.setText(flightResponse.getDepartureCityName() + "-" + flightResponse.getDestinationCityName());
			tv_qianzhuan_go_city.setText(flightResponse.getDepartureCityName() + "-" + flightResponse.getDestinationCityName());
			
			// Refund and sign texts follow the same empty-string rules as the orderDetailBean
			// block. For example, an empty signPolicy gives the not-transferable text.
			if (TextUtils.isEmpty(flightResponse.getRule().getRefundPolicy())) {
				tv_go_tuipiao_desc.setText("按航空公司实际规定，具体资费请咨询客服");
			} else {
				tv_go_tuipiao_desc.setText(flightResponse.getRule().getRefundPolicy());
			}
			
			if (!TextUtils.isEmpty(flightResponse.getRule().getIsChange()) && flightResponse.getRule().getIsChange().equals("0")) {
				tv_gaiqian_go_desc.setText("不得改签");
			} else {
				if (!TextUtils.isEmpty(flightResponse.getRule().getChangePolicy())) {
					tv_gaiqian_go_desc.setText(flightResponse.getRule().getChangePolicy());
				} else {
					tv_gaiqian_go_desc.setText("按航空公司实际规定，具体请咨询客服");
				}
			}
			
			if (TextUtils.isEmpty(flightResponse.getRule().getSignPolicy())) {
				tv_qianzhuan_go_desc.setText("不得签转");
			} else {
				tv_qianzhuan_go_desc.setText(flightResponse.getRule().getSignPolicy());
			}
		}

		// Mirrors the airListReturnResponse block, but takes every value, including the rules,
		// from the Flight. Because it runs last, it overwrites any return text set by the pager
		// data.
		if (returnFlightResponse != null) {

			tv_back_cangwei.setVisibility(View.VISIBLE);
			ll_return_xingli_content.setVisibility(View.VISIBLE);
			ll_return_tuipiao_content.setVisibility(View.VISIBLE);
			ll_return_gaiqian_content.setVisibility(View.VISIBLE);
			ll_return_qianzhuan_content.setVisibility(View.VISIBLE);
			
			tv_back_cangwei.setText(returnFlightResponse.getDepartureCityName() + "-" +
					returnFlightResponse.getDestinationCityName() +
					": " + returnFlightResponse.getMainClassName());
			
			tv_return_go_city.setText(returnFlightResponse.getDepartureCityName() +
					"-" + returnFlightResponse.getDestinationCityName());
			
			tv_return_go_city1.setText(returnFlightResponse.getDepartureCityName() +
					"-" + returnFlightResponse.getDestinationCityName());
			
			tv_return_go_city2.setText(returnFlightResponse.getDepartureCityName() +
					"-" + returnFlightResponse.getDestinationCityName());
			
			tv_return_go_city3.setText(returnFlightResponse.getDepartureCityName() +
					"-" + returnFlightResponse.getDestinationCityName());	
			
			if (!TextUtils.isEmpty(returnFlightResponse.getRule().getBaggageInfo())) {
				
				tv_return_go_baggage_info.setText(returnFlightResponse.getRule().getBaggageInfo());
				
			} else {
				
				tv_return_go_baggage_info.setText("无相关行李信息");
			}
			
			if (TextUtils.isEmpty(returnFlightResponse.getRule().getRefundPolicy())) {
				
				tv_return_go_descr.setText("按航空公司实际规定，具体资费请咨询客服");
				
			} else {
				
				tv_return_go_descr.setText(returnFlightResponse.getRule().getRefundPolicy());
			}
			
			// A change flag of "0" gives the fixed not-changeable text. Any other or empty flag
			// shows changePolicy, or the consult fallback when that is empty.
			if (!TextUtils.isEmpty(returnFlightResponse.getRule().getIsChange()) && returnFlightResponse.getRule().getIsChange().equals("0")) {
				tv_return_go_descr1.setText("不得改签");
			} else {
				if (!TextUtils.isEmpty(returnFlightResponse.getRule().getChangePolicy())) {
					tv_return_go_descr1.setText(returnFlightResponse.getRule().getChangePolicy());
				} else {
					tv_return_go_descr1.setText("按航空公司实际规定，具体请咨询客服");
				}
			}
			
			if (TextUtils.isEmpty(returnFlightResponse.getRule().getSignPolicy())) {
				tv_return_go_descr2.setText("不得签转");
			} else {
				tv_return_go_descr2.setText(returnFlightResponse.getRule().getSignPolicy());
			}
		}
	}
	
	public Flight getFlightResponse() {
		return flightResponse;
	}


	/**
	 * Has to be called before the dialog is first shown, because onCreate reads this field only
	 * once.
	 */
	public void setFlightResponse(Flight flightResponse) {
		this.flightResponse = flightResponse;
	}


	public Flight getReturnFlightResponse() {
		return returnFlightResponse;
	}


	/**
	 * Setting this makes the return sections visible when onCreate runs; leaving it and
	 * airListReturnResponse null leaves those views as the layout defines them.
	 */
	public void setReturnFlightResponse(Flight returnFlightResponse) {
		this.returnFlightResponse = returnFlightResponse;
	}


}
