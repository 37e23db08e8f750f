/*
 * Lazily created shared instance that writes a meal label into a TextView from a meal-type code.
 * The labels are 0 no meal, 1 breakfast, 2 lunch, 3 main meal, 4 snack, 5 general meal and 6 light
 * refreshments.
 */
package com.dorravo.feiba.utils.common;

import android.widget.TextView;

public class AirListEatCommon {
	
	private static AirListEatCommon mInstance;
	
	public static AirListEatCommon getInstance(){
		if(mInstance == null){
			mInstance = new AirListEatCommon();
		}
		return mInstance;
	}
	
	public void airlistEatChose(String mealType ,TextView airlist_eats){
		// A null mealType throws NullPointerException from this string switch.
		switch (mealType){
			case "0":
				airlist_eats.setText("无餐食");
				break;
			case "1":
				airlist_eats.setText("早餐");
				break;
			case "2":
				airlist_eats.setText("午餐");
				break;
			case "3":
				airlist_eats.setText("正餐");
				break;
			case "4":
				airlist_eats.setText("小吃");
				break;
			case "5":
				airlist_eats.setText("一般餐食");
				break;
			case "6":
				airlist_eats.setText("点心");
				break;
			// Any other code leaves the view's current text unchanged.
			default:
				break;

		}
	}

}
