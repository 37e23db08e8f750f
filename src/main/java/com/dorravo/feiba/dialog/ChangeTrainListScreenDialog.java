/*
 * A bottom-sheet filter dialog for a train list. The user toggles train-type groups, departure
 * time windows, and departure and arrival stations, then confirms to filter the stored train
 * records and hand the result to the owning ChangeTrainListFragment. Selections live in two
 * layers. The staged lists, the isX flags and the adapters' station lists change with every tap,
 * while the need-prefixed lists hold the last confirmed state. Confirming copies staged into
 * confirmed and filters; onStart copies confirmed back into staged, so closing without confirming
 * drops pending taps.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TrainListAdapter;
import com.dorravo.feiba.adapter.TrainListDialogArriveAdapter;
import com.dorravo.feiba.adapter.TrainListScreenDialogAdapter;
import com.dorravo.feiba.fragment.ChangeTrainListFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ChangeTrainListScreenDialog extends Dialog implements View.OnClickListener{
	public TextView tv_cancle,tv_centre_cancle,tv_ensure;
	public TextView tv_gaotie,tv_dongche,tv_putong,tv_qita;
	public TextView tv_select_one_six,tv_select_six_twelve,tv_select_twelve_eighteen,tv_select_eighteen_zero;
	public ImageView image_select_gaotie,image_select_dongche,image_select_putong,image_select_qita;
	public ImageView image_select_one_six,image_select_six_twelve,image_select_twelve_eighteen,image_select_eighteen_zero;
	/**
	 * Staged per-option flags; each one decides whether the next tap on its row adds or removes
	 * that option. Only the last has an explicit initializer, but all boolean fields start false
	 * anyway. onStart rebuilds them from needImageList.
	 */
	public boolean isGaotie,isDongche,isPutong,isQita,isOneSix,isSixTwelve,isTwelveEighteen,isEighteenZero = false;
	/**
	 * mTextList holds the text views of the currently staged type and time options, and
	 * needTextList holds those painted at the last confirm. Each must stay index-aligned with
	 * mImageList or needImageList, because the repaint loops read a text and an image with one
	 * index.
	 */
	public List<TextView> mTextList,needTextList;
	public List<ImageView> mImageList,needImageList;
	/**
	 * trainType holds train-code letters and trainTime holds "HH:mm-HH:mm" window strings for the
	 * staged selection. needTrainType and needTrainTime are the confirmed copies that the filter
	 * reads.
	 */
	public List<String>trainType,trainTime,needTrainType,needTrainTime;
	public Context context;
	public RelativeLayout rl_gaotie,rl_dongche,rl_putong,rl_qita,rl_center_cancle;
	public RelativeLayout rl_one_six,rl_six_twelve,rl_twelve_eighteen,rl_eighteen_zero;
	public TrainListScreenDialogAdapter adapter;
	public TrainListDialogArriveAdapter arriveAdapter;
	public WrapHeightGridView gridview_from_station,gridview_arrive_station;
	public TrainListAdapter trainListAdapter;
	/**
	 * fromStation and arriveStation gather every record's stations in onCreate and are
	 * deduplicated in place. needTrainFromStation and needTrainArriveStation hold the station
	 * names confirmed at the last ensure; onStart compares the adapters' staged stations against
	 * them.
	 */
	public List<String> fromStation,arriveStation,trainStation,needTrainFromStation,needTrainArriveStation;
	/**
	 * Records loaded from preferences in onCreate. Every confirm filters from this full list, and
	 * this list itself is never reduced.
	 */
	public List<TrainListResponse> trainListResponseList = null;
	/**
	 * The owning fragment; the confirm branch replaces its list view adapter and its
	 * trainListResponseList.
	 */
	public ChangeTrainListFragment view;
	/**
	 * Uses the transparent frame style and lets a touch outside close the dialog. The fragment is
	 * kept so the confirm branch can push results into it.
	 */
	public ChangeTrainListScreenDialog(Context context,ChangeTrainListFragment view) {
		super(context,R.style.transparentFrameWindowStyle);
		this.context = context;
		this.setCanceledOnTouchOutside(true);
		this.view = view;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects feature requests once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popupwindow_train_list_screen);
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.add_pop_style);
		// Anchors the window to the bottom at full screen width, with height fitted to content;
		// onWindowAttributesChanged applies the edited params.
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(lp);
		setCanceledOnTouchOutside(true);
		// These lists are created here, which runs before the first onStart, because both onStart
		// and onClick read them.
		mTextList = new ArrayList<TextView>();
		mImageList = new ArrayList<ImageView>();
		needImageList = new ArrayList<ImageView>();
		needTextList = new ArrayList<TextView>();
		fromStation = new ArrayList<String>();
		arriveStation = new ArrayList<String>();
		trainType = new ArrayList<String>();
		trainTime = new ArrayList<String>();
		trainStation = new ArrayList<String>();
		needTrainType = new ArrayList<String>();
		needTrainTime = new ArrayList<String>();
		needTrainFromStation = new ArrayList<>();
		needTrainArriveStation = new ArrayList<>();
		// The adapters are created once, so their staged station lists persist across shows;
		// onStart reconciles them with the confirmed ones.
		adapter = new TrainListScreenDialogAdapter(context);
		arriveAdapter = new TrainListDialogArriveAdapter(context);
		image_select_gaotie = (ImageView) window.findViewById(R.id.image_select_gaotie);
		image_select_dongche = (ImageView) window.findViewById(R.id.image_select_dongche);
		image_select_putong = (ImageView) window.findViewById(R.id.image_select_putong);
		image_select_qita = (ImageView) window.findViewById(R.id.image_select_qita);
		image_select_one_six = (ImageView) window.findViewById(R.id.image_select_one_six);
		image_select_six_twelve = (ImageView) window.findViewById(R.id.image_select_six_twelve);
		image_select_twelve_eighteen = (ImageView) window.findViewById(R.id.image_select_twelve_eighteen);
		image_select_eighteen_zero = (ImageView) window.findViewById(R.id.image_select_eighteen_zero);
		tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
		tv_centre_cancle = (TextView) window.findViewById(R.id.tv_centre_cancle);
		tv_ensure = (TextView) window.findViewById(R.id.tv_ensure);
		tv_gaotie = (TextView) window.findViewById(R.id.tv_gaotie);
		tv_dongche = (TextView) window.findViewById(R.id.tv_dongche);
		tv_putong = (TextView) window.findViewById(R.id.tv_putong);
		tv_qita = (TextView) window.findViewById(R.id.tv_qita);
		tv_select_one_six = (TextView) window.findViewById(R.id.tv_select_one_six);
		tv_select_six_twelve = (TextView) window.findViewById(R.id.tv_select_six_twelve);
		tv_select_twelve_eighteen = (TextView)window.findViewById(R.id.tv_select_twelve_eighteen);
		tv_select_eighteen_zero = (TextView) window.findViewById(R.id.tv_select_eighteen_zero);
		gridview_from_station = (WrapHeightGridView) window.findViewById(R.id.gridview_from_station);
		gridview_arrive_station = (WrapHeightGridView) window.findViewById(R.id.gridview_arrive_station);
		rl_gaotie = (RelativeLayout) window.findViewById(R.id.rl_gaotie);
		rl_dongche = (RelativeLayout) window.findViewById(R.id.rl_dongche);
		rl_putong = (RelativeLayout) window.findViewById(R.id.rl_putong);
		rl_qita = (RelativeLayout) window.findViewById(R.id.rl_qita);
		rl_center_cancle = (RelativeLayout) window.findViewById(R.id.rl_center_cancle);
		rl_one_six = (RelativeLayout) window.findViewById(R.id.rl_one_six);
		rl_six_twelve = (RelativeLayout) window.findViewById(R.id.rl_six_twelve);
		rl_twelve_eighteen = (RelativeLayout) window.findViewById(R.id.rl_twelve_eighteen);
		rl_eighteen_zero = (RelativeLayout) window.findViewById(R.id.rl_eighteen_zero);
		// Every toggle row and the three buttons route to onClick, which switches on the view id.
		tv_cancle.setOnClickListener(this);
		rl_center_cancle.setOnClickListener(this);
		tv_ensure.setOnClickListener(this);
		rl_gaotie.setOnClickListener(this);
		rl_dongche.setOnClickListener(this);
		rl_putong.setOnClickListener(this);
		rl_qita.setOnClickListener(this);
		rl_one_six.setOnClickListener(this);
		rl_six_twelve.setOnClickListener(this);
		rl_twelve_eighteen.setOnClickListener(this);
		rl_eighteen_zero.setOnClickListener(this);
		trainListResponseList = SharedPreferencesUtils.getDataList(context,TrainListResponse.class, "trainListResponse");
		// Collects one departure and one arrival station per record, duplicates included, before
		// they are deduplicated.
		for (int i = 0; i < trainListResponseList.size(); i++) {
			fromStation.add(trainListResponseList.get(i).getFromStation());
			arriveStation.add(trainListResponseList.get(i).getArriveStation());
		}
		// removeDuplicate rewrites fromStation in place, so the field ends up as the same unique
		// list the adapter receives. For example, [A, B, A] becomes [A, B].
		adapter.setData(removeDuplicate(fromStation));
		gridview_from_station.setAdapter(adapter);
		arriveAdapter.setData(removeDuplicate(arriveStation));
		gridview_arrive_station.setAdapter(arriveAdapter);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// A fresh TrainListAdapter is built on each show; the confirm branch installs it on the
		// fragment's list view.
		trainListAdapter = new TrainListAdapter(context);
		// Repaint every staged option as unselected, restore the staged lists and flags from the
		// confirmed ones, then repaint those as selected. This undoes any toggles made before the
		// dialog was closed without confirming.
		if(mTextList.size() != 0){
			for (int i = 0; i < mTextList.size(); i++) {
				mTextList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
				mImageList.get(i).setImageResource(R.mipmap.select_no);
			}
		}
		trainType.clear();
		trainType.addAll(needTrainType);
		trainTime.clear();
		trainTime.addAll(needTrainTime);
		mTextList.clear();
		mTextList.addAll(needTextList);
		mImageList.clear();
		mImageList.addAll(needImageList);
		// A flag is true only when its image view was confirmed. For example, confirming G and
		// 06:00-12:00 leaves only isGaotie and isSixTwelve true.
		isGaotie = needImageList.contains(image_select_gaotie);
		isDongche = needImageList.contains(image_select_dongche);
		isPutong = needImageList.contains(image_select_putong);
		isQita = needImageList.contains(image_select_qita);
		isOneSix = needImageList.contains(image_select_one_six);
		isSixTwelve = needImageList.contains(image_select_six_twelve);
		isTwelveEighteen = needImageList.contains(image_select_twelve_eighteen);
		isEighteenZero = needImageList.contains(image_select_eighteen_zero);
		if(needTextList.size() != 0){
			for (int i = 0; i < needTextList.size(); i++) {
				needTextList.get(i).setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				needImageList.get(i).setImageResource(R.mipmap.select_yes);
			}
		}
		
		// A station ticked or unticked since the last confirm is tapped back through its own cell,
		// so the adapters' station lists hold the confirmed stations again.
		for (int i = 0; i < adapter.getCount(); i++) {
			// getChildAt(i) takes the grid's i-th child view and pairs it with adapter position i.
			if (adapter.trainStation.contains(adapter.data.get(i)) != needTrainFromStation.contains(adapter.data.get(i))) {
				gridview_from_station.getChildAt(i).findViewById(R.id.rl_content).performClick();
			}
		}
		for (int i = 0; i < arriveAdapter.getCount(); i++) {
			if (arriveAdapter.trainArriveStation.contains(arriveAdapter.data.get(i)) != needTrainArriveStation.contains(arriveAdapter.data.get(i))) {
				gridview_arrive_station.getChildAt(i).findViewById(R.id.rl_content).performClick();
			}
		}
		
		//判断，刷新车站选择的颜色
		if (adapter.trainStation.size() != 0) {
			
			// These locals shadow the fields inside this block. They gather the cells of stations
			// that are staged but not confirmed, so those cells can be repainted unselected.
			List<TextView> mTextList = new ArrayList<>();
			List<ImageView> mImageList = new ArrayList<>();
			boolean isVisible = false;
			// isVisible ends true only when the inner loop breaks on a match. With an empty
			// confirmed list the inner loop never runs, isVisible stays false, and every staged
			// station is collected.
			for (int i = 0; i < adapter.trainStation.size(); i++) {
				for (int j = 0; j < needTrainFromStation.size(); j++) {
					if(adapter.trainStation.get(i).equals(needTrainFromStation.get(j))){
						isVisible = true;
						break;
					}else{
						isVisible = false;
					}
				}
				if(!isVisible){
					// seceltFromText and selectFromImage are read at the station's position i in
					// trainStation, so they are treated as parallel to it.
					mTextList.add(adapter.seceltFromText.get(i));
					mImageList.add(adapter.selectFromImage.get(i));
				}
				
			}
			for (int i = 0; i < mTextList.size(); i++) {
				mTextList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
				mImageList.get(i).setImageResource(R.mipmap.select_no);
			}
		}
		
		if(needTrainFromStation.size() != 0){
			if(adapter.seceltFromText.size() != 0){
				// This loop walks needTrainFromStation but indexes seceltFromText and
				// selectFromImage by the same i. It stops at the shortest of the three lists.
				for (int i = 0; i < Math.min(needTrainFromStation.size(), Math.min(adapter.seceltFromText.size(), adapter.selectFromImage.size())); i++) {
					adapter.seceltFromText.get(i).setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
					adapter.selectFromImage.get(i).setImageResource(R.mipmap.select_yes);
					adapter.notifyDataSetChanged();
				}
			}
		}
		
		if(arriveAdapter.trainArriveStation.size() != 0){
			// Mirrors the departure block for arrival stations, using the arrive adapter's lists.
			List<TextView> mTextList = new ArrayList<>();
			List<ImageView> mImageList = new ArrayList<>();
			boolean isVisible = false;
			for (int i = 0; i < arriveAdapter.trainArriveStation.size(); i++) {
				for (int j = 0; j < needTrainArriveStation.size(); j++) {
					if(arriveAdapter.trainArriveStation.get(i).equals(needTrainArriveStation.get(j))){
						isVisible = true;
						break;
					}else{
						isVisible = false;
					}
				}
				if(!isVisible){
					mTextList.add(arriveAdapter.seceltArriveText.get(i));
					mImageList.add(arriveAdapter.selectArriveImage.get(i));
				}
			}
			for (int i = 0; i < mTextList.size(); i++) {
				mTextList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
				mImageList.get(i).setImageResource(R.mipmap.select_no);
			}
		}
		
		if(needTrainArriveStation.size() != 0){
			if(arriveAdapter.seceltArriveText.size() != 0){
				// Unlike the departure block, this loop runs over every arrival text view, not
				// over the confirmed count. Any confirmed arrival station therefore paints every
				// cell in seceltArriveText, by now the confirmed ones, as selected.
				for (int i = 0; i < arriveAdapter.seceltArriveText.size(); i++) {
					arriveAdapter.seceltArriveText.get(i).setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
					arriveAdapter.selectArriveImage.get(i).setImageResource(R.mipmap.select_yes);
					arriveAdapter.notifyDataSetChanged();
				}
			}
		}
		
		
		// Turns off the grids' own clickable, pressed and enabled state. Station toggling goes
		// through the cells' rl_content views, which the reconciliation above clicks.
		gridview_from_station.setClickable(false);
		gridview_from_station.setPressed(false);
		gridview_from_station.setEnabled(false);
		gridview_arrive_station.setClickable(false);
		gridview_arrive_station.setPressed(false);
		gridview_arrive_station.setEnabled(false);
	}
	
	/**
	 * Keeps the first occurrence of each value in its original order, because LinkedHashSet
	 * preserves insertion order. The passed list is cleared and refilled, and that same list is
	 * returned.
	 */
	public List<String> removeDuplicate(List<String> list){   
	       Set set  =  new LinkedHashSet<String>();   
	       set.addAll(list);   
	       list.clear();   
	       list.addAll(set);   
	       return  list;   
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_cancle:
			// Closes without copying staged into confirmed, so the next onStart restores the
			// confirmed state and undoes these taps.
			this.dismiss();
			break;
		case R.id.rl_gaotie:
			// The flag, not the list, decides add or remove. The flag and trainType stay in step
			// only while every change goes through this toggle, the reset or the onStart restore.
			if(!isGaotie){
				trainType.add("G");
				image_select_gaotie.setImageResource(R.mipmap.select_yes);
				tv_gaotie.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isGaotie = true;
				mTextList.add(tv_gaotie);
				mImageList.add(image_select_gaotie);
			}else{
				// List.remove(Object) drops only the first equal entry, matching the single add
				// above.
				trainType.remove("G");
				image_select_gaotie.setImageResource(R.mipmap.select_no);
				tv_gaotie.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isGaotie = false;
				mTextList.remove(tv_gaotie);
				mImageList.remove(image_select_gaotie);
			}
			break;
		case R.id.rl_dongche:
			if(!isDongche){
				trainType.add("D");
				image_select_dongche.setImageResource(R.mipmap.select_yes);
				tv_dongche.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isDongche = true;
				mTextList.add(tv_dongche);
				mImageList.add(image_select_dongche);
			}else{
				trainType.remove("D");
				image_select_dongche.setImageResource(R.mipmap.select_no);
				tv_dongche.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isDongche = false;
				mTextList.remove(tv_dongche);
				mImageList.remove(image_select_dongche);
			}
			break;
		case R.id.rl_putong:
			if(!isPutong){
				// One row stands for three code letters. All three are added and removed together,
				// so checkTrainType accepts any code containing one of them.
				trainType.add("Z");
				trainType.add("T");
				trainType.add("K");
				image_select_putong.setImageResource(R.mipmap.select_yes);
				tv_putong.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isPutong = true;
				mTextList.add(tv_putong);
				mImageList.add(image_select_putong);
			}else{
				trainType.remove("Z");
				trainType.remove("T");
				trainType.remove("K");
				image_select_putong.setImageResource(R.mipmap.select_no);
				tv_putong.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isPutong = false;
				mTextList.remove(tv_putong);
				mImageList.remove(image_select_putong);
			}
			break;
		case R.id.rl_qita:
			if(!isQita){
				// Two code letters share this row and toggle together.
				trainType.add("L");
				trainType.add("Y");
				image_select_qita.setImageResource(R.mipmap.select_yes);
				tv_qita.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isQita = true;
				mTextList.add(tv_qita);
				mImageList.add(image_select_qita);
			}else{
				trainType.remove("L");
				trainType.remove("Y");
				image_select_qita.setImageResource(R.mipmap.select_no);
				tv_qita.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isQita = false;
				mTextList.remove(tv_qita);
				mImageList.remove(image_select_qita);
			}
			break;
		case R.id.tv_ensure:
			// Each confirmed list is cleared, then refilled from its staged counterpart, including
			// the adapters' station lists. The confirmed lists are separate ArrayLists, so later
			// taps do not change them.
			needTrainType.clear();
			needTrainTime.clear();
			needImageList.clear();
			needTextList.clear();
			needTrainFromStation.clear();
			needTrainArriveStation.clear();
			needTextList.addAll(mTextList);
			needImageList.addAll(mImageList);
			needTrainType.addAll(trainType);
			needTrainTime.addAll(trainTime);
			needTrainFromStation.addAll(adapter.trainStation);
			needTrainArriveStation.addAll(arriveAdapter.trainArriveStation);
			List<TrainListResponse> trainList = new ArrayList<>();
			// A record is kept only if it passes all four checks, and each check passes on an
			// empty criterion. For example, types [G] and times [06:00-12:00] keep a G-coded train
			// leaving at 07:30 from any station; with nothing selected, every record is kept.
			for (int i = 0; i < trainListResponseList.size(); i++) {
				// Inside this loop trainType and trainTime are local booleans that shadow the list
				// fields.
				boolean trainType = checkTrainType(needTrainType, trainListResponseList.get(i).getTrainCode());
				boolean trainTime = checkTrainTime(needTrainTime, trainListResponseList.get(i).getFromTime());
				boolean trainFromStation = checkTrainStation(needTrainFromStation, trainListResponseList.get(i).getFromStation());
				boolean trainArriveStation = checkTrainStation(needTrainArriveStation, trainListResponseList.get(i).getArriveStation());
				if(trainType && trainTime && trainFromStation && trainArriveStation){
					trainList.add(trainListResponseList.get(i));
				}
			}
			// Shows the fragment's list view, swaps in the new adapter and replaces the fragment's
			// record list. Any exception is logged, and the dialog still dismisses.
			try {
				this.view.listview_train.setVisibility(View.VISIBLE);
				trainListAdapter.setData(trainList);
				this.view.trainListResponseList = trainList;
				this.view.listview_train.setAdapter(trainListAdapter);
				this.view.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				Log.e("TAG", e.getMessage(),e);
			}

			this.dismiss();
			break;
		case R.id.rl_center_cancle:	
			// Resets every staged choice but leaves the need-prefixed confirmed lists untouched.
			// Until tv_ensure is pressed, closing the dialog lets onStart bring the confirmed
			// state back.
			isGaotie = false;
			isDongche = false;
			isPutong = false;
			isQita = false;
			isOneSix = false;
			isSixTwelve = false;
			isTwelveEighteen = false;
			isEighteenZero = false;
			
			// Both staged and confirmed option views are repainted, so none shows as selected even
			// when the two sets differ.
			if(mTextList.size() != 0){
				for (int i = 0; i < mTextList.size(); i++) {
					mTextList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
					mImageList.get(i).setImageResource(R.mipmap.select_no);
				}
			}
			if(needTextList.size() != 0){
				for (int i = 0; i < needTextList.size(); i++) {
					needTextList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
					needImageList.get(i).setImageResource(R.mipmap.select_no);
				}
			}
			
			try {
	
				if(adapter.seceltFromText.size() != 0){
					// This loop iterates a copy of seceltFromText and reads selectFromImage at the
					// same index. Exceptions from either station block are logged through
					// FeibaLog, and the reset continues.
					List<TextView> mTextList = new ArrayList<>();
					mTextList.addAll(adapter.seceltFromText);
					for (int i = 0; i < mTextList.size(); i++) {
						mTextList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
						adapter.selectFromImage.get(i).setImageResource(R.mipmap.select_no);
						adapter.notifyDataSetChanged();
					}
				}
				
				
				if(arriveAdapter.seceltArriveText.size() != 0){
					List<TextView> mTextArriveList = new ArrayList<>();
					mTextArriveList.addAll(arriveAdapter.seceltArriveText);
					for (int i = 0; i < mTextArriveList.size(); i++) {
						mTextArriveList.get(i).setTextColor(context.getResources().getColor(R.color.train_list_black));
						arriveAdapter.selectArriveImage.get(i).setImageResource(R.mipmap.select_no);
						arriveAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				FeibaLog.e(e.getMessage());
			}
			
			// Past the blocks, mTextList names the field again. With everything staged cleared, an
			// ensure right after this keeps every record.
			trainType.clear();
			trainTime.clear();
			mTextList.clear();
			mImageList.clear();
			adapter.trainStation.clear();
			adapter.seceltFromText.clear();
			arriveAdapter.trainArriveStation.clear();
			arriveAdapter.seceltArriveText.clear();
			break;
		case R.id.rl_one_six:
			if(!isOneSix){
				// Window strings use "HH:mm-HH:mm"; checkTrainTime splits each one on "-" and
				// compares the parts as numbers.
				trainTime.add("00:00-06:00");
				image_select_one_six.setImageResource(R.mipmap.select_yes);
				tv_select_one_six.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isOneSix = true;
				mTextList.add(tv_select_one_six);
				mImageList.add(image_select_one_six);
			}else{
				trainTime.remove("00:00-06:00");
				image_select_one_six.setImageResource(R.mipmap.select_no);
				tv_select_one_six.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isOneSix = false;
				mTextList.remove(tv_select_one_six);
				mImageList.remove(image_select_one_six);
			}
			break;
		case R.id.rl_six_twelve:
			if(!isSixTwelve){
				trainTime.add("06:00-12:00");
				image_select_six_twelve.setImageResource(R.mipmap.select_yes);
				tv_select_six_twelve.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isSixTwelve = true;
				mTextList.add(tv_select_six_twelve);
				mImageList.add(image_select_six_twelve);
			}else{
				trainTime.remove("06:00-12:00");
				image_select_six_twelve.setImageResource(R.mipmap.select_no);
				tv_select_six_twelve.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isSixTwelve = false;
				mTextList.remove(tv_select_six_twelve);
				mImageList.remove(image_select_six_twelve);
			}
			break;
		case R.id.rl_twelve_eighteen:
			if(!isTwelveEighteen){
				trainTime.add("12:00-18:00");
				image_select_twelve_eighteen.setImageResource(R.mipmap.select_yes);
				tv_select_twelve_eighteen.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isTwelveEighteen = true;
				mTextList.add(tv_select_twelve_eighteen);
				mImageList.add(image_select_twelve_eighteen);
			}else{
				trainTime.remove("12:00-18:00");
				image_select_twelve_eighteen.setImageResource(R.mipmap.select_no);
				tv_select_twelve_eighteen.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isTwelveEighteen = false;
				mTextList.remove(tv_select_twelve_eighteen);
				mImageList.remove(image_select_twelve_eighteen);
			}
			break;
		case R.id.rl_eighteen_zero:
			if(!isEighteenZero){
				// The end "24:00" becomes 2400, so this window's upper bound is above every time
				// up to 23:59 once colons are stripped.
				trainTime.add("18:00-24:00");
				image_select_eighteen_zero.setImageResource(R.mipmap.select_yes);
				tv_select_eighteen_zero.setTextColor(context.getResources().getColor(R.color.kw_hotel_address_blue));
				isEighteenZero = true;
				mTextList.add(tv_select_eighteen_zero);
				mImageList.add(image_select_eighteen_zero);
			}else{
				trainTime.remove("18:00-24:00");
				image_select_eighteen_zero.setImageResource(R.mipmap.select_no);
				tv_select_eighteen_zero.setTextColor(context.getResources().getColor(R.color.train_list_black));
				isEighteenZero = false;
				mTextList.remove(tv_select_eighteen_zero);
				mImageList.remove(image_select_eighteen_zero);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns true on a null or empty list; otherwise it accepts a code that contains any listed
	 * letter anywhere. For example, "G1234" passes [G], and "D5" fails [G].
	 */
	public boolean checkTrainType(List<String> checkList,String target){
		if(checkList == null || checkList.size() == 0){
			return true;
		}
		for (String item : checkList) {
			if(target.contains(item)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true on a null or empty list. Each window's bounds lose their colons and are
	 * compared as integers, inclusive at both ends. For example, "07:30" becomes 730, which lies
	 * within 600..1200. "06:00" matches both 00:00-06:00 and 06:00-12:00.
	 */
	public boolean checkTrainTime(List<String> checkList,String target){

		if(checkList == null || checkList.size() == 0){
			return true;
		}
		for (String item : checkList) {
			String start = item.split("-")[0];
			String end = item.split("-")[1];
			// The departure value, after TimeUtils.subTime and colon removal, must parse as an
			// integer, or Integer.parseInt throws NumberFormatException. It is recomputed for each
			// window.
			Integer intTarget = Integer.parseInt(TimeUtils.subTime(target).replace(":", ""));
			Integer intStart = Integer.parseInt(start.replace(":", ""));
			Integer intEnd = Integer.parseInt(end.replace(":", ""));
			if(intTarget >= intStart && intTarget <= intEnd){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true on a null or empty list; otherwise it requires an exact, case-sensitive equal
	 * station name.
	 */
	public boolean checkTrainStation(List<String> checkList,String target){
		
		if(checkList == null || checkList.size() == 0){
			return true;
		}
		for (String item : checkList) {
			if(item.equals(target)){
				return true;
			}
		}
		return false;
	}
}
