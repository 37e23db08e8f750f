/*
 * Fills the travel search fragment's departure and arrival fields and swaps them with an
 * animation. initDataWay writes a fixed default route and the stored date into SharedPreferences
 * and into the fragment's text views and code fields. Switchs animates the two city labels and the
 * swap icon; after 300 ms it swaps the names and codes, saves them under keys chosen by toolType,
 * and copies the new values back into the fragment's fields. The fragment's animalend flag is
 * shared by both steps so that taps are ignored while a swap is running.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrafficToolsFragment;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;

public class TrafficToolsPresenter {

	private TrafficToolsFragment view;

	public TrafficToolsPresenter(TrafficToolsFragment view) {
		this.view = view;
	}

	/**
	 * trainDate receives the same value as datastart, and startweeks is written back unchanged;
	 * any exception is only logged, so writes made before it stay in place.
	 */
	public void initDataWay(){
		try{
			SharedPreferencesUtils.putOrderData(view.mContext, "citystart", "杭州");
			SharedPreferencesUtils.putOrderData(view.mContext, "citystartcode", "HGH");
			SharedPreferencesUtils.putOrderData(view.mContext, "cityend", "北京");
			SharedPreferencesUtils.putOrderData(view.mContext, "cityendcode", "PEK");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String datastart = SharedPreferencesUtils.getOrderData(view.mContext, "datastart");
			String startweeks = SharedPreferencesUtils.getOrderData(view.mContext, "startweeks");
			SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", datastart);
			SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", startweeks);

			view.ordersearch_dataonestxts.setText(datastart);
			view.ordersearch_cityone.setText("杭州");
			view.ordersearch_citydouble.setText("北京");
			view.ordersearch_dataonesweeks.setText(startweeks);
			view.citystartcode = "HGH";
			view.cityendcode = "PEK";
			view.ordersearch_cityonecode.setText("HGH");
			view.ordersearch_citydoublecode.setText("PEK");
		}catch (Exception e){
			FeibaLog.e(e.getMessage());
		}

	}

	public void Switchs(){
		// animalend is 0 when idle and 1 while a swap runs; it is reset only at the end of the
		// delayed runnable, so further calls within those 300 ms do nothing.
		if(view.animalend ==0){
			view.animalend =1;
			view.animleft = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_left);
			view.animright = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_right);
			view.ordersearch_cityone.startAnimation(view.animleft);
			view.ordersearch_citydouble.startAnimation(view.animright);
			Animation animal = AnimationUtils.loadAnimation(view.mContext, R.anim.rotating);
			animal.setInterpolator(new LinearInterpolator());
			if (animal != null) {
				view.iv_train_change_icon.startAnimation(animal);
			}
			// The swap is applied through the fragment's handler after 300 ms, and all three
			// animations are cleared first.
			view.handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					view.iv_train_change_icon.clearAnimation();
					view.ordersearch_cityone.clearAnimation();
					view.ordersearch_citydouble.clearAnimation();
					// The new texts come from cityOne, cityDouble and the code fields rather than
					// from the labels, so those fields must hold the current route; for example,
					// cityOne "A" and cityDouble "B" make the labels read "B" and "A".
					view.ordersearch_cityone.setText(view.cityDouble);
					view.ordersearch_citydouble.setText(view.cityOne);
					view.ordersearch_cityonecode.setText(view.cityendcode);
					view.ordersearch_citydoublecode.setText(view.citystartcode);

					// A toolType of 1 saves under the same city keys that initDataWay writes; any
					// other value saves under the train keys.
					if (view.toolType == 1) {
						SharedPreferencesUtils.putOrderData(view.mContext, "citystart", view.ordersearch_cityone.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "cityend", view.ordersearch_citydouble.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "citystartcode", view.ordersearch_cityonecode.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "cityendcode", view.ordersearch_citydoublecode.getText().toString());
					} else {
						SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStart", view.ordersearch_cityone.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEnd", view.ordersearch_citydouble.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStartCode", view.ordersearch_cityonecode.getText().toString());
						SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEndCode", view.ordersearch_citydoublecode.getText().toString());
					}

					// Reading the values back from the views keeps the fields in step with what is
					// shown, ready for the next swap.
					view.cityOne = view.ordersearch_cityone.getText().toString();
					view.cityDouble = view.ordersearch_citydouble.getText().toString();
					view.citystartcode = view.ordersearch_cityonecode.getText().toString();
					view.cityendcode = view.ordersearch_citydoublecode.getText().toString();
					view.animalend = 0;
				}
			}, 300);
		}
	}
}
