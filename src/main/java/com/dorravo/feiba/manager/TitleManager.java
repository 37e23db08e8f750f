/*
 * Drives a title bar that lives inside a given view, switching it between a plain title, city,
 * bank or country search, employee tabs, a hotel search box and a flight or train route header.
 * The constructor looks up every child widget once by id, and each mode setter then toggles
 * visibility, text, icons and background colour on those cached widgets, with most setters
 * returning the manager so calls can be chained. The back button starts out wired to this class's
 * own onClick, which finishes the foreground activity using the exit transition picked by animType
 * unless isSetFinish is nonzero.
 */
package com.dorravo.feiba.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

public class TitleManager implements View.OnClickListener {

	/**
	 * Starts at 1, the same as FINISH_PLAN, so a default back press uses the anim_previous_outs
	 * and anim_previous_in pair until a setFinish overload changes it.
	 */
	int animType = 1;
	public static final int FINISH_PLAN = 1;
	public static final int FINISH_HIDE = 2;
	public static final int FINISH_WX = 3;
	public TextView tv_title;
	LinearLayout title_lineslay;
	private ImageButton iv_return;
	private ImageButton tb_dian;
	public RelativeLayout rootLayout;
	private TextView bt_ok;
	private View view;
	/**
	 * The default back handler finishes only while this stays 0, so a caller that sets any other
	 * value turns the back button into a no-op without removing the listener.
	 */
	public int isSetFinish = 0;

	//城市搜索
	public RelativeLayout rl_search;
	public EditText edit_input;
	//员工搜索
	private LinearLayout ll_employees;
	public TabLayout tab_employees;
	//酒店搜索
	public RelativeLayout rl_search_hotel;
	public ImageView tv_amap;
	public TextView tv_input_hotel;
	//机票搜索
	public RelativeLayout title_airlistlayout;
	public TextView tv_hotel_list_live,tv_hotel_list_leave;

	public ImageView image_internation_ticket;
	TextView title_startcity,title_endcity,title_cityspot;
	TextView title_layout_gary;
	public ImageView title_cityicon;
	public ImageView image_delete;
	public ImageView image_service_phone;
	/**
	 * The passed view must contain every id looked up here, because title_airlistlayout, iv_return
	 * and image_service_phone are used right away and a missing one throws a NullPointerException.
	 */
	public TitleManager(View view) {
		this.view = view;
		rootLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
		bt_ok = (TextView) view.findViewById(R.id.bt_ok);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		iv_return = (ImageButton) view.findViewById(R.id.iv_return);
		//城市搜索控件
		rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
		edit_input = (EditText) view.findViewById(R.id.edit_input);
		//员工检索
		ll_employees = (LinearLayout) view.findViewById(R.id.ll_employees);
		tab_employees = (TabLayout)view.findViewById(R.id.tab_employees);
		//酒店输入框
		rl_search_hotel = (RelativeLayout) view.findViewById(R.id.rl_search_hotel);
		tv_amap= (ImageView) view.findViewById(R.id.tv_amap);
		tv_input_hotel= (TextView) view.findViewById(R.id.tv_input_hotel);
		//机票搜索
		title_airlistlayout = (RelativeLayout) view.findViewById(R.id.title_airlistlayout);
		tv_hotel_list_live =(TextView) view.findViewById(R.id.tv_hotel_list_live);
		tv_hotel_list_leave =(TextView) view.findViewById(R.id.tv_hotel_list_leave);
		title_startcity = (TextView) view.findViewById(R.id.title_startcity);
		title_endcity = (TextView) view.findViewById(R.id.title_endcity);
		title_cityspot = (TextView) view.findViewById(R.id.title_cityspot);
		title_layout_gary = (TextView) view.findViewById(R.id.title_layout_gary);
		image_internation_ticket = (ImageView) view.findViewById(R.id.image_internation_ticket);
		title_cityicon = (ImageView) view.findViewById(R.id.title_cityicon);
		image_delete = (ImageView) view.findViewById(R.id.image_delete);
		image_service_phone = (ImageView) view.findViewById(R.id.image_service_phone);

		// The route header starts hidden. This manager becomes the click handler for both buttons,
		// but onClick only has a case for the back id, so a service phone press falls through the
		// switch with no effect.
		title_airlistlayout.setVisibility(View.GONE);
		iv_return.setOnClickListener(this);
		image_service_phone.setOnClickListener(this);
	}

	/**
	 * Shows the right-hand button and attaches the caller's listener, leaving its current text
	 * unchanged.
	 */
	public void setOk(View.OnClickListener listener) {
		bt_ok.setVisibility(View.VISIBLE);
		bt_ok.setOnClickListener(listener);
	}

	/**
	 * Null or empty text hides the right button, and any other text shows it; for example "Save"
	 * makes it visible with that label.
	 */
	public void setRightTxt(String txt) {
		if (TextUtils.isEmpty(txt)) {
			bt_ok.setVisibility(View.GONE);
		} else {
			bt_ok.setVisibility(View.VISIBLE);
			bt_ok.setText(txt);
		}
	}
	public void setRightImg(int img, View.OnClickListener listener) {

	}

	public void setRightImg(int img) {

	}
	/**
	 * Takes a drawable resource id, sets it on the international ticket icon, and makes the icon
	 * visible.
	 */
	public void setImageToTicket(int image){
		image_internation_ticket.setVisibility(View.VISIBLE);
		image_internation_ticket.setImageResource(image);
	}
	public void setOrderDelete(int image){
		image_delete.setVisibility(View.VISIBLE);
		image_delete.setImageResource(image);
	}
	public void setImageToTicketGone(){
		image_internation_ticket.setVisibility(View.GONE);
	}

	public void setImageDeleteGone() {
		image_delete.setVisibility(View.GONE);
	}
	/**
	 * Only attaches the click handler; whether the icon is shown is controlled separately by
	 * setOrderDelete and setImageDeleteGone.
	 */
	public void setImageDelateClick(View.OnClickListener listener){
		image_delete.setOnClickListener(listener);
	}

	/**
	 * Same rule as setRightTxt: a null or empty value hides the spot label, and any other value
	 * shows it.
	 */
	public void setSpotTxt(String txt){
		if (TextUtils.isEmpty(txt)) {
			title_cityspot.setVisibility(View.GONE);
		} else {
			title_cityspot.setVisibility(View.VISIBLE);
			title_cityspot.setText(txt);
		}
	}
	/**
	 * The stored value is read only later, when the default back handler runs, so it has no effect
	 * once a custom back listener has replaced this manager.
	 */
	public void setFinish(int animType) {
		this.animType = animType;
		iv_return.setVisibility(View.VISIBLE);
	}
	public void setFinish() {
		iv_return.setVisibility(View.VISIBLE);
	}
	public void setLeftImg(int image){
		iv_return.setImageResource(image);
	}
	public void setFinish(View.OnClickListener listener) {
		// Installs the custom back listener and leaves requests on the shared client running.
		iv_return.setVisibility(View.VISIBLE);
		// Once this manager is replaced as the back button's listener, animType and isSetFinish no
		// longer affect what a back press does.
		iv_return.setOnClickListener(listener);
	}
	/**
	 * INVISIBLE keeps the button's space in the layout, so the title does not shift as it would
	 * with GONE.
	 */
	public void setFinishNoShow(){
		iv_return.setVisibility(View.INVISIBLE);
	}
	/**
	 * Stores animType through setFinish(int), but the listener installed next replaces the default
	 * handler, so no built-in finish or transition runs.
	 */
	public void setFinish(int animType, View.OnClickListener listener) {
		setFinish(animType);
		iv_return.setOnClickListener(listener);
		iv_return.setVisibility(View.VISIBLE);
	}

	/**
	 * Wraps the callback in the inner adapter; a null callback gives a visible back button whose
	 * clicks do nothing.
	 */
	public void setFinish(int animType, final OnTitleManagerButtonClickListener listener){
		this.animType = animType;
		iv_return.setVisibility(View.VISIBLE);
		iv_return.setOnClickListener(new OnClickListener(listener));
	}

	/**
	 * Resets the bar to plain-title mode by hiding every other header group, so it clears
	 * whichever search or route mode was set before; the right button and the delete icon are left
	 * as they were.
	 */
	public TitleManager setTitleName(String string) {
		rootLayout.setVisibility(View.VISIBLE);
		tv_title.setText(string);
		tv_title.setVisibility(View.VISIBLE);
		image_service_phone.setVisibility(View.GONE);
		title_airlistlayout.setVisibility(View.GONE);
		ll_employees.setVisibility(View.GONE);
		rl_search_hotel.setVisibility(View.GONE);
        rl_search.setVisibility(View.GONE);
		tv_amap.setVisibility(View.GONE);
		return this;
	}
	/**
	 * Unlike setTitleName, this leaves the search boxes and employee tabs in their current state,
	 * and it only sets the colours of the bar and the arrow.
	 */
	public TitleManager setTitleAirDetailName(String string,Context context) {
		tv_title.setText(string);
		tv_title.setVisibility(View.VISIBLE);
		title_airlistlayout.setVisibility(View.GONE);
		image_service_phone.setVisibility(View.GONE);
		title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		rootLayout.setBackgroundColor(context.getResources().getColor(R.color.approval_fly));
		return this;
	}
	/**
	 * Shows the search box without hiding the title text, so callers that want only the search box
	 * must hide the title themselves.
	 */
	public TitleManager setCityTitle(Context context) {
		rl_search.setVisibility(View.VISIBLE);
		tv_amap.setVisibility(View.GONE);
		return this;
	}
	//员工
	public TitleManager setEmployees(Context context) {
		ll_employees.setVisibility(View.VISIBLE);
		image_service_phone.setVisibility(View.GONE);
		return this;
	}
	public TitleManager setHotelListName() {
		rl_search_hotel.setVisibility(View.VISIBLE);
		tv_amap.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Reuses the city search box and clears any earlier input, so text typed in another search
	 * mode does not carry over.
	 */
	public TitleManager seBankTitle(Context context) {
		rl_search.setVisibility(View.VISIBLE);
		edit_input.setHint("搜索银行");
		edit_input.setText("");
		return this;
	}

	public TitleManager seConteryTitle(){
		rl_search.setVisibility(View.VISIBLE);
		edit_input.setHint("搜索国家/地区");
		edit_input.setText("");
		return this;
	}
    //订单书写
	public TitleManager setTitleOrderWriteName(String string, Context context) {
		ll_employees.setVisibility(View.GONE);
		tv_title.setText(string);
		tv_title.setVisibility(View.VISIBLE);
		title_airlistlayout.setVisibility(View.GONE);
		image_service_phone.setVisibility(View.GONE);
		rootLayout.setBackgroundColor(context.getResources().getColor(R.color.approval_fly));
		Drawable image_de = context.getResources().getDrawable(R.drawable.top_backexit);
		iv_return.setImageDrawable(image_de);
		return this;
	}

	//订单书写
	public TitleManager setFlyOrderWrite(String start, String end, String string,String type, Context context) {
		ll_employees.setVisibility(View.GONE);
		title_airlistlayout.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.GONE);
		image_service_phone.setVisibility(View.VISIBLE);
		Drawable image_de = context.getResources().getDrawable(R.drawable.top_backexit);
		iv_return.setImageDrawable(image_de);
		rootLayout.setBackgroundColor(context.getResources().getColor(R.color.approval_fly));
		if (type.equals("0")) {
			title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		} else {
			title_cityicon.setBackgroundResource(R.mipmap.arrow_fff_return);
		}
		// This sets the same no-op handler that the constructor installed, since onClick has no
		// case for the phone button.
		image_service_phone.setOnClickListener(this);
		title_startcity.setText(start);
		title_endcity.setText(end);
		title_cityspot.setText(string);
		title_cityspot.setVisibility(View.VISIBLE);
		return this;
	}

	//订单书写
	public TitleManager setTitleOrderWriteLay(boolean isShow){
		if (isShow){
			title_layout_gary.setVisibility(View.VISIBLE);
		}else {
			title_layout_gary.setVisibility(View.GONE);
		}

		return this;
	}

	//机票列表
	public TitleManager setTitleAirlistName(String start, String end, String string) {
		title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		title_airlistlayout.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.GONE);
		title_startcity.setText(start);
		title_endcity.setText(end);
		title_cityspot.setText(string);
		return this;
	}

	//火车票
	public TitleManager setTitleTrainlistName(String start, String end) {
		title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		title_airlistlayout.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.GONE);
		title_startcity.setText(start);
		title_endcity.setText(end);
		return this;
	}

	//机票列表
	public TitleManager setTitleAirlistHidd(String start, String end, String string,Context context) {
		title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		title_airlistlayout.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.GONE);
		// The start, end and extra text arguments fill the city labels.
		title_startcity.setText(start);
		title_endcity.setText(end);
		title_cityspot.setText(string);
		// The title text colour is set even though the title is hidden here, so it applies once a
		// later setter shows the title again.
		rootLayout.setBackgroundColor(context.getResources().getColor(R.color.base_top_backcolor));
		Drawable image_de = context.getResources().getDrawable(R.drawable.top_backexit);
		iv_return.setImageDrawable(image_de);
		tv_title.setTextColor(context.getResources().getColor(R.color.base_title_txtcolor));
		return this;
	}
	//返回时
	public TitleManager setReturnTitleAirlistHidd(String start, String end, String string,Context context) {
		title_cityicon.setBackgroundResource(R.mipmap.line_arrow_fff);
		title_airlistlayout.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.GONE);
		Drawable image_de = context.getResources().getDrawable(R.drawable.top_backexit);
		iv_return.setImageDrawable(image_de);
		rootLayout.setBackgroundColor(context.getResources().getColor(R.color.approval_fly));
		title_startcity.setText(start);
		title_endcity.setText(end);
		title_cityspot.setText(string);
		return this;
	}
	/**
	 * Hides the whole bar; setTitleName and showTitleBar both make it visible again.
	 */
	public void hideTitleBar() {
		rootLayout.setVisibility(View.GONE);
	}

	public void showTitleBar() {
		rootLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Finishes the foreground activity first and then sets its transition. For example, animType 2
	 * gives push_up_in and push_up_out, while a value outside 1 to 3 finishes the activity with no
	 * transition override.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.iv_return:
				if(isSetFinish==0){
					BaseActivity.getForegroundActivity().finish();
					if(animType == FINISH_PLAN){
						BaseActivity.getForegroundActivity().overridePendingTransition(R.anim.anim_previous_outs, R.anim.anim_previous_in);
					}else if(animType == FINISH_HIDE){
						BaseActivity.getForegroundActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
					}else if(animType == FINISH_WX){
						BaseActivity.getForegroundActivity().overridePendingTransition(R.anim.no_anim, R.anim.img_close);
					}
				}
				break;

		}
	}

	/**
	 * Adapts the single-method callback to a View click listener. The no-argument constructor
	 * leaves the callback null, so its clicks are ignored.
	 */
	class OnClickListener implements View.OnClickListener {

		private OnTitleManagerButtonClickListener listener;

		public OnClickListener() {}

		public OnClickListener(OnTitleManagerButtonClickListener listener) {
			this.listener = listener;
		}
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onTitleManagerButonClick();
			}

		}
	}

	/**
	 * Implemented by screens that want their own back-button behaviour through setFinish(int,
	 * OnTitleManagerButtonClickListener).
	 */
	public interface OnTitleManagerButtonClickListener {
		void onTitleManagerButonClick();
	}
}
