/*
 * Lets the user pick a time option, a seat option and any number of airlines in one RecyclerView
 * that swaps between three adapters by tab, then hands the result to the hosting BranchActivity.
 * stepView restores earlier choices from the activity's saved Intent, builds the adapters and
 * reopens the last tab; getSelectchose() picks the plain keys and lists when it is 0, otherwise
 * the "...return" keys and Return lists. Time and seat are single choices held by setWhich, while
 * airlines are kept twice: as adapter positions in the company adapter's list and as name/code
 * copies in checkCompanyList. Pressing OK copies checkCompanyList to the activity, packs the
 * positions into a new Intent of string extras and calls sendBackBroadcast. Row highlighting is
 * written straight onto attached view holders.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.SelectAdapter;
import com.dorravo.feiba.adapter.SelectCompanyAdapter;
import com.dorravo.feiba.adapter.SelectSeatAdapter;
import com.dorravo.feiba.adapter.SelectTimeAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.SelectPresenter;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.List;

public class SelectFragment extends BaseFragment implements View.OnClickListener {

	private boolean isFirst = true;
	/**
	 * Saved under "whichclose" and read back by getInitValue, so the screen reopens on the tab
	 * that was last shown.
	 */
	private int whichClose = 0; // 0:time,1 seat,2 company.
	/**
	 * Restored by getInitValue and handed to the time adapter in initTimeAdapter, so the restore
	 * has to run first, as stepView does.
	 */
	private int timeWhich;
	private int seatWhich;
	private Button time_btn, seat_btn,company_btn,ok_btn;
	public LinearLayout time_ll,seat_ll,company_ll;
	public ImageView time_iv,seat_iv,company_iv;
	private RecyclerView mRecyclerView;
	private SelectTimeAdapter timeAdapter;
	private SelectSeatAdapter seatAdapter;
	private SelectCompanyAdapter companyAdapter;
	private SelectPresenter presenter;

	/**
	 * Number of saved airline positions, read from the "count" extra in getInitCompany.
	 */
	private int count = 0;
	private boolean isAirport = false;
	/**
	 * These arrays are indexed by tab (0 time, 1 seat, 2 company) and are filled from the id
	 * arrays below in initView; setColor, register and the dot updates rely on that shared index.
	 */
	private TextView[] buttons = {time_btn,seat_btn,company_btn};
	private LinearLayout[] layouts = {time_ll,seat_ll,company_ll};
	private ImageView[] imageViews = {time_iv, seat_iv, company_iv};
	private int[] btn_ids = {R.id.select_time_btn,R.id.select_seat_btn,R.id.select_company_btn};
	private int[] ll_ids = new int[]{R.id.select_time_ll,R.id.select_seat_ll,R.id.select_company_ll};
	private int[] images_ids = {R.id.select_time_dot,R.id.select_seat_dot,R.id.select_company_dot};

	int colorChecked;
	int colorNormal;

	/**
	 * Airline rows shown by the company adapter; row 0 is expected to be the "不限" entry that
	 * clears the airline filter.
	 */
	public List<AirLineList> getCompanyList = new ArrayList<AirLineList>();
	/**
	 * Copies of the chosen airlines' name and code, written back to the activity only when OK is
	 * pressed.
	 */
	public List<AirLineList> checkCompanyList = new ArrayList<AirLineList>();

	/**
	 * The presenter has to be set before initView and the adapter setup, which both call into it.
	 */
	public static SelectFragment newInstance(){
		SelectFragment fragment = new SelectFragment();
		fragment.setPresenter(new SelectPresenter(fragment));
		return fragment;
	}


	@Override
	protected void stepView() {
		// register uses the views found in initView, so initView must already have run.
		register();
		colorChecked = getResources().getColor(R.color.select_ischeck);
		colorNormal = getResources().getColor(R.color.select_btn_text);
		// getInitValue writes timeWhich and seatWhich, which initTimeAdapter and initSeatAdapter
		// then use, so this restore has to come first.
		if(((BranchActivity) mContext).getSelectchose() == 0){
			getInitValue();
		} else {
			getInitValueReturn();
		}

		initTimeAdapter();
		initSeatAdapter();

		// initTitleManagerBaseFrament blanks the right-hand text, so "恢复" is only set after it.
		initTitleManagerBaseFrament("筛选");
		managerincl.setRightTxt("恢复");
		managerincl.setOk(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				clearAll();
			}
		});

		getCompanyList.clear();
		if(((BranchActivity) mContext).getSelectchose() == 0){
			getCompanyList = ((BranchActivity) mContext).getAirListShortName();
		} else{
			getCompanyList = ((BranchActivity) mContext).getReturnAirListShortName();
		}

		// The company list is chosen first so the adapter is built over the right leg's airlines.
		initCompanyAdapter(getCompanyList);
		// Shows the tab restored into whichClose, or tab 0 when nothing was saved.
		setAdapter(whichClose);

		if(((BranchActivity) mContext).getSelectchose() == 0) {
			// Seeds checkCompanyList with the confirmed airlines, so pressing OK without changes
			// writes the same selection back.
			if (((BranchActivity) mContext).CheckAirListShortName.size() != 0) {
				checkCompanyList.addAll(((BranchActivity) mContext).CheckAirListShortName);


			}
		}else{
			if (((BranchActivity) mContext).ReturnCheckAirListShortName.size() != 0) {
				checkCompanyList.addAll(((BranchActivity) mContext).ReturnCheckAirListShortName);

			}
		}

	}

	//初始化标题栏
	@Override
	public void initTitleManagerBaseFrament(String title) {
		managerincl.setTitleName(title);
		managerincl.setRightTxt("");
		managerincl.setFinish(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The title's back button ends the screen without saving anything.
				sendBackBroadcast();
			}
		});
	}

	public void onBackActivityResult() {
		sendBackBroadcast();
	}


	@Override
	protected void initView(View view) {

		for (int i = 0; i < btn_ids.length; i++) {
			buttons[i] = (TextView)view.findViewById(btn_ids[i]);
		}

		for (int i = 0; i < ll_ids.length; i++) {
			layouts[i] = (LinearLayout)view.findViewById(ll_ids[i]);
		}

		for (int i = 0; i < images_ids.length; i++) {
			imageViews[i] = (ImageView)view.findViewById(images_ids[i]);
		}

		ok_btn = (Button)view.findViewById(R.id.select_ok_btn);
		mRecyclerView = (RecyclerView)view.findViewById(R.id.select_recycler_view);
		presenter.initRecyclerView(mRecyclerView);
	}

	public void initTimeAdapter(){
		// Tapping a row clears the look of every attached row, marks the tapped one and records
		// its position. Position 0 counts as no time filter, so the tab's dot is hidden for it.
		timeAdapter = new SelectTimeAdapter(presenter.getContext());
		timeAdapter.addDatas(presenter.initTimeDate());
		timeAdapter.setWhich(timeWhich);
		timeAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {
				resetUI();
				setItem(holder);
				timeAdapter.setWhich(position);
				if (position == 0) {
					imageViews[0].setVisibility(View.INVISIBLE);
				} else {
					imageViews[0].setVisibility(View.VISIBLE);
				}
			}
		});
	}

	public void initSeatAdapter(){
		// Works the same way as the time adapter, but updates the seat tab's dot at index 1.
		seatAdapter = new SelectSeatAdapter(presenter.getContext());
		seatAdapter.addDatas(presenter.initSeatDate());
		seatAdapter.setWhich(seatWhich);
		seatAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {
				resetUI();
				setItem(holder);
				seatAdapter.setWhich(position);
				if (position == 0) {
					imageViews[1].setVisibility(View.INVISIBLE);
				} else {
					imageViews[1].setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Rebuilds checkCompanyList from the company adapter's rows, on screen or not. A row counts as
	 * checked when its adapter position is in the adapter's list. The "不限" row is never added.
	 * When adding, the clicked row is counted too. When removing, it is left out even though its
	 * position is still in the list.
	 */
	private void setChecks(int position, boolean isAdd){
		// Example, adding: the list holds {2} and row 4 is tapped. Rows 2 and 4 are copied and row
		// 0 is skipped even if it is listed. Removing 2 from {2, 4} leaves only row 4 copied.
		checkCompanyList.clear();
		int i = 0;
		// The loop index is the adapter position, so off-screen rows count too.
		for(int rereshday = 0; rereshday < companyAdapter.getDatas().size(); rereshday ++) {
			AirLineList row = companyAdapter.getDatas().get(rereshday);
			boolean selected = companyAdapter.getList().contains(rereshday);

			if(isAdd){
				// 增加
				if(!"不限".equals(row.getAirlineName()) && selected){
					AirLineList air = new AirLineList();
					air.setAirlineName(row.getAirlineName());
					air.setAirlineCode(row.getAirlineCode());
					checkCompanyList.add(air);
				} else if(!"不限".equals(row.getAirlineName()) && i == position){
					AirLineList air = new AirLineList();
					air.setAirlineName(row.getAirlineName());
					air.setAirlineCode(row.getAirlineCode());
					checkCompanyList.add(air);
				}
			} else {
				// 去除
				if(!"不限".equals(row.getAirlineName()) && selected && i != position){
					AirLineList air = new AirLineList();
					air.setAirlineName(row.getAirlineName());
					air.setAirlineCode(row.getAirlineCode());
					checkCompanyList.add(air);
				}
			}
			// i always equals rereshday, so position is compared against the adapter position.
			i ++;
		}

		for(AirLineList air : checkCompanyList){
		}
	}

	public void initCompanyAdapter(List<AirLineList> getCompanyList){
		companyAdapter = new SelectCompanyAdapter(presenter.getContext());
		if(((BranchActivity) mContext).getSelectchose() == 0) {
			getInitCompany();
		} else{
			getInitCompanyReturn();
		}
		companyAdapter.addDatas(getCompanyList);
		companyAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {

				// isAdd is true when the tapped row is already selected, which means this tap
				// deselects it.
				List<Integer> list = companyAdapter.getList();
				boolean isAdd = list.contains(position);
				if (position == 0) {
					imageViews[2].setVisibility(View.INVISIBLE);
				} else {
					imageViews[2].setVisibility(View.VISIBLE);
				}
				if (position != 0) {

					// Selecting a new airline un-highlights the "不限" row, records the position and
					// rebuilds checkCompanyList, counting the tapped row.
					if (!isAdd) {
						setViewHolderSingle(0);
						companyAdapter.addList(position);
						setChecks(position, true);
						setItem(position);
					}
					if (isAdd) {
						// When the tapped airline was the only one selected, the "不限" row is
						// highlighted again and the check list is emptied; otherwise the list is
						// rebuilt without it.
						if (list.size() == 1) {
							setItem(0);
							checkCompanyList.clear();
						} else{
							setChecks(position, false);
						}
							// Removes the tapped position's entry from the adapter's list by its
							// index there, then clears that row's highlight.
							for (int i = 0; i < list.size(); i ++) {
								if (list.get(i).equals(position)) {
									companyAdapter.remove(i);
								}
							}
							setViewHolderSingle(position);

					}
				}else {
					// Tapping "不限" clears every attached row, every stored position and the check
					// list, then highlights row 0.
					resetUI();
					companyAdapter.removeAll();
					checkCompanyList.clear();
					setItem(position);
				}
			}
		});
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_select,null);
	}

	public void setPresenter(SelectPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Each tab button highlights its tab, shows its adapter and records the tab in
			// whichClose so that saving keeps it.
			case R.id.select_time_btn:
				setColor(0);
				mRecyclerView.setAdapter(timeAdapter);
				whichClose = 0;
				break;
			case R.id.select_seat_btn:
				setColor(1);
				mRecyclerView.setAdapter(seatAdapter);
				whichClose = 1;
				break;
			case R.id.select_company_btn:
				setColor(2);
				mRecyclerView.setAdapter(companyAdapter);
				whichClose = 2;
				break;
			case R.id.select_ok_btn:
				// Writes the confirmed airline list into the activity for the current leg before
				// the Intent is built.
				if(((BranchActivity) mContext).getSelectchose() == 0) {
					((BranchActivity) mContext).CheckAirListShortName.clear();
					((BranchActivity) mContext).CheckAirListShortName.addAll(checkCompanyList);
				} else{
					((BranchActivity) mContext).ReturnCheckAirListShortName.clear();
					((BranchActivity) mContext).ReturnCheckAirListShortName.addAll(checkCompanyList);
				}

				if(((BranchActivity) mContext).getSelectchose() == 0) {
					saveIntent();
				} else {
					saveIntentReturn();
				}
				break;
			default:
				break;
		}
	}


	/**
	 * 0:time
	 * 1:seat
	 * 2:company
	 * @param which
	 */
	public void setColor(int which){
        // Resets all three tabs to the normal background and text colour, then highlights only the
        // chosen one; for example which = 2 highlights the company tab.
        Drawable dra = getResources().getDrawable(R.drawable.select_button_normal);
        for(int i = 0; i < layouts.length; i ++){
            layouts[i].setBackgroundDrawable(dra);
			int colors = getResources().getColor(R.color.select_btn_text);
            buttons[i].setTextColor(colors);
        }
        layouts[which].setBackgroundResource(R.color.select_btn_selected);
		int colors = getResources().getColor(R.color.select_bg);
        buttons[which].setTextColor(colors);
    }

	public void register(){
		// Registers this fragment as the listener for the three tab buttons and the OK button;
		// onClick tells them apart by view id.
		for (int i = 0; i < buttons.length; i ++) {
			buttons[i].setOnClickListener(this);
		}
		ok_btn.setOnClickListener(this);
	}

	public void resetUI(){
		// Works on child indices, so only rows currently attached to the RecyclerView are reset.
		for(int i = 0; i < mRecyclerView.getLayoutManager().getChildCount(); i ++){
			reset(i);
		}
	}

	public void setViewHolder(int position, int position2){
		// Both arguments are child indices into the layout manager, not adapter positions; each
		// row's cityName is made visible.
		View holder = mRecyclerView.getLayoutManager().getChildAt(position);
		SelectAdapter.MyHolder temp = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(holder);
		temp.cityName.setVisibility(View.VISIBLE);

		View holder2 = mRecyclerView.getLayoutManager().getChildAt(position2);
		SelectAdapter.MyHolder temp2 = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(holder2);
		temp2.cityName.setVisibility(View.VISIBLE);
	}

	public void setViewHolderSingle(int position){
		// Takes an adapter position and does nothing when that row is not attached, for example
		// when it is scrolled away.
		View holder = mRecyclerView.getLayoutManager().findViewByPosition(position);
		if(holder != null){
			SelectAdapter.MyHolder temp = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(holder);
			temp.name.setTextColor(colorNormal);
			temp.iv.setVisibility(View.INVISIBLE);
		}
	}

	public void reset(int position){
		// position here is a child index, as passed by resetUI.
		View holder3 = mRecyclerView.getLayoutManager().getChildAt(position);
		if(mRecyclerView.getChildViewHolder(holder3) != null){
			SelectAdapter.MyHolder temp3 = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(holder3);
			temp3.iv.setVisibility(View.INVISIBLE);
			temp3.name.setTextColor(colorNormal);
			temp3.cityName.setVisibility(View.GONE);
		}
	}

	/**
	 * position is an adapter position. Nothing happens when that row is not attached. Selecting
	 * the "不限" row also hides the company tab's dot.
	 */
	public void setItem(int position){
		View holder = mRecyclerView.getLayoutManager().findViewByPosition(position);
		if(holder != null && mRecyclerView.getChildViewHolder(holder) != null) {
			SelectAdapter.MyHolder temp = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(holder);
			temp.iv.setVisibility(View.VISIBLE);
			temp.name.setTextColor(colorChecked);
			if(temp.name.getText().equals("不限")) {
				imageViews[2].setVisibility(View.INVISIBLE);
			}
			temp.cityName.setVisibility(View.GONE);
		}
	}

	public void setItem(RecyclerView.ViewHolder holder){
		// No null check is needed because the holder comes straight from the click callback.
		SelectAdapter.MyHolder temp3 = (SelectAdapter.MyHolder) holder;
		temp3.iv.setVisibility(View.VISIBLE);
		temp3.name.setTextColor(colorChecked);
		temp3.cityName.setVisibility(View.GONE);
	}


	public void saveIntent(){
		// Every value is stored as a String extra, and getInitValue and getInitCompany parse them
		// back with Integer.valueOf.
		List<Integer> list = new ArrayList<Integer>();
		((BranchActivity)mContext).clearInternet();
		Intent intent = new Intent();
		// 时间值
		int time = timeAdapter.getWhich();
		intent.putExtra("time", String.valueOf(time));
		// 座位值
		int seat = seatAdapter.getWhich();
		intent.putExtra("seat", String.valueOf(seat));
		// 公司值
		list = companyAdapter.getList();
		// seat is reused here as the airline count. For positions [2, 5] the extras are
		// company0="2", company1="5" and count="2".
		seat = 0;
		for(int i = 0; i < list.size(); i ++){
			String companyWhich = String.valueOf(list.get(i));
			intent.putExtra("company"+i, companyWhich);
			seat ++;
		}
		intent.putExtra("count", String.valueOf(seat));
		intent.putExtra("whichclose", String.valueOf(whichClose));

		// issave is "0" only when no airline is selected and both time and seat sit on position 0,
		// that is, no filter is set.
		if(seat == 0 && time == 0 && seatAdapter.getWhich() == 0){
			intent.putExtra("issave", "0");
		} else {
			intent.putExtra("issave", "1");
		}

		((BranchActivity)mContext).setmIntentSelect(intent);
		// The Intent is stored on the activity and sendBackBroadcast is called, in that order.
		sendBackBroadcast();
	}


	public void saveIntentReturn(){
		((BranchActivity)mContext).clearInternet();
		Intent intent = new Intent();
		// 时间值
		int time = timeAdapter.getWhich();
		// Mirrors saveIntent with the "return" suffix on every key, so the two legs keep separate
		// saved filters.
		intent.putExtra("timereturn", String.valueOf(time));
		// 座位值
		int seat = seatAdapter.getWhich();
		intent.putExtra("seatreturn", String.valueOf(seat));
		// 公司值
		List<Integer> list = companyAdapter.getList();
		seat = 0;
		for(int i = 0; i < list.size(); i ++){
			String companyWhich = String.valueOf(list.get(i));
			intent.putExtra("companyreturn"+i, companyWhich);
			seat ++;
		}
		intent.putExtra("countreturn", String.valueOf(seat));
		intent.putExtra("whichclosereturn", String.valueOf(whichClose));

		if(seat == 0 && time == 0 && seatAdapter.getWhich() == 0){
			intent.putExtra("issavereturn", "0");
		} else {
			intent.putExtra("issavereturn", "1");
		}

		((BranchActivity)mContext).setmIntentSelectReturn(intent);
		sendBackBroadcast();
	}

	/**
	 * This resets the adapters' choices and checkCompanyList but leaves the activity's stored
	 * lists untouched until OK is pressed. Re-setting the current adapter redraws the rows.
	 */
	public void clearAll(){
		// The company adapter gets an empty list, which deselects every airline.
		List<Integer> clear = new ArrayList<Integer>();
		companyAdapter.setList(clear);
		checkCompanyList.clear();

		timeAdapter.setWhich(0);
		seatAdapter.setWhich(0);
		imageViews[0].setVisibility(View.INVISIBLE);
		imageViews[1].setVisibility(View.INVISIBLE);
		imageViews[2].setVisibility(View.INVISIBLE);

		// 跳回该页
		setAdapter(whichClose);
	}

	public void setAdapter(int whichClose){
		switch(whichClose){
			case 0:
				setColor(0);
				mRecyclerView.setAdapter(timeAdapter);
				break;
			case 1:
				setColor(1);
				mRecyclerView.setAdapter(seatAdapter);
				break;
			case 2:
				setColor(2);
				mRecyclerView.setAdapter(companyAdapter);
			default:
				break;
		}
	}


	public void getInitValue(){
		try {
			// When there is no saved Intent data, an extra is missing and Integer.valueOf throws;
			// the catch keeps the defaults. Fields parsed before the failing extra keep their new
			// values.
			whichClose = Integer.valueOf(((BranchActivity)mContext).getmIntentSelect().getStringExtra("whichclose"));
			timeWhich = Integer.valueOf(((BranchActivity)mContext).getmIntentSelect().getStringExtra("time"));
			// A non-zero choice shows the tab's dot, so a filter still set can be seen when the
			// screen opens.
			if (timeWhich != 0){
				imageViews[0].setVisibility(View.VISIBLE);
			} else{
				imageViews[0].setVisibility(View.INVISIBLE);
			}
			seatWhich = Integer.valueOf(((BranchActivity)mContext).getmIntentSelect().getStringExtra("seat"));
			if (seatWhich != 0){
				imageViews[1].setVisibility(View.VISIBLE);
			} else {
				imageViews[1].setVisibility(View.INVISIBLE);
			}
		} catch (Exception e){

		}
	}

	public void getInitValueReturn(){
		try {
			// Same as getInitValue but reads the "return" keys from the return Intent.
			whichClose = Integer.valueOf(((BranchActivity)mContext).getmIntentSelectReturn().getStringExtra("whichclosereturn"));
			timeWhich = Integer.valueOf(((BranchActivity)mContext).getmIntentSelectReturn().getStringExtra("timereturn"));
			if (timeWhich != 0){
				imageViews[0].setVisibility(View.VISIBLE);
			} else{
				imageViews[0].setVisibility(View.INVISIBLE);
			}
			seatWhich = Integer.valueOf(((BranchActivity)mContext).getmIntentSelectReturn().getStringExtra("seatreturn"));
			if (seatWhich != 0){
				imageViews[1].setVisibility(View.VISIBLE);
			} else {
				imageViews[1].setVisibility(View.INVISIBLE);
			}
		} catch (Exception e){

		}
	}

	public void getInitCompany() {
		try {

			List<Integer> list = new ArrayList<Integer>();
			// Reads "count", then "company0" up to company(count-1), into the adapter's selected
			// positions. Any missing or malformed extra throws, and nothing is applied.
			count = Integer.valueOf(((BranchActivity) mContext).getmIntentSelect().getStringExtra("count"));

			if (count != 0) {
				int i = 0;
				while (i < count) {
					int company = Integer.valueOf(((BranchActivity) mContext).getmIntentSelect().getStringExtra("company" + i));
					list.add(company);
					i++;
				}
				companyAdapter.setList(list);
				// The dot stays hidden when the only saved position is 0, the "不限" row.
				if (count == 0 || (count == 1 && list.contains(0))) {
					imageViews[2].setVisibility(View.INVISIBLE);
				} else {
					imageViews[2].setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
		}
	}

	public void getInitCompanyReturn() {
		try {

			List<Integer> list = new ArrayList<Integer>();
			// Same as getInitCompany but reads "countreturn" and the "companyreturn" keys.
			count = Integer.valueOf(((BranchActivity) mContext).getmIntentSelectReturn().getStringExtra("countreturn"));

			if (count != 0) {
				int i = 0;
				while (i < count) {
					int company = Integer.valueOf(((BranchActivity) mContext).getmIntentSelectReturn().getStringExtra("companyreturn" + i));
					list.add(company);
					i++;
				}
				companyAdapter.setList(list);
				if (count == 0 || (count == 1 && list.contains(0))) {
					imageViews[2].setVisibility(View.INVISIBLE);
				} else {
					imageViews[2].setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
		}
	}
}
