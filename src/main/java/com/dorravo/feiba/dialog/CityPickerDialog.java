/*
 * Bottom dialog with three linked wheels for province, city and area, backed by a
 * CityPickerPresenter that holds the name and id lists. The presenter fills the wheels through the
 * setWheel* and setInit*Position methods. Choosing a province reloads the city and area wheels at
 * their first entries, and choosing a city reloads the area wheel. After each choice the dialog
 * updates its stored names, indexes and ids and reports them to the AlertDialogUser. The OK button
 * sends the joined names and closes.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.presenter.CityPickerPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends Dialog {

	private WheelView wheelProvince, wheelCity, wheelArea;
	public  Context context;
	private Button okBtn;
	private String dataCurved="";
	private CityPickerPresenter presenter;
	private String city;
	private String area;
	private String province;
	private AlertDialogUser user;
	/**
	 * Ids reported to the callbacks until a province or city choice replaces them.
	 */
	private String oldCityid="110100", oldProvinceid="110000";

	public CityPickerDialog(Context context, AlertDialogUser user) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
		this.setCanceledOnTouchOutside(true);
		this.user = user;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	@Override 
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_city_picker);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The presenter is set before initLooperView runs, and initView must run before initWheel
		// because the listeners attach to the wheels it looks up.
		setPresenter(new CityPickerPresenter(this));
		onWindowAttributesChanged(lp);
		setCanceledOnTouchOutside(true);
		initView();
		presenter.initLooperView();
		initWheel();
	}

	private void initView() {
		wheelProvince = (WheelView) findViewById(R.id.city_picker_province);
		wheelCity = (WheelView) findViewById(R.id.city_picker_city);
		wheelArea = (WheelView) findViewById(R.id.city_picker_area);
		okBtn = (Button) findViewById(R.id.dialog_citypicker_btn);

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (user != null) {
					user.onResultButton(v, setText());
				}
				dismiss();
			}
		});
	}
	public void setPresenter (CityPickerPresenter presenter) {
		this.presenter = presenter;
	}
	/**
	 * Joins the names with no separator, skipping a null area; for example province "A", city "B",
	 * area "C" gives "ABC".
	 */
	public String setText () {
		StringBuffer sub = new StringBuffer();
		sub.append(province);
		sub.append(city);
		if (area != null) {
			sub.append(area);
		}
		return sub.toString();
	}
	
	
	/**
	 * Remembered wheel indexes, set from outside; the listeners reset oldCity and oldArea to 0
	 * when a wheel above them changes.
	 */
	public int oldProvince=0;
	public int oldCity=0;
	public int oldArea=0;
	public void setOldProvince(int oldProvince){
		this.oldProvince=oldProvince;
	}
	public void setOldCity(int oldCity){
		this.oldCity=oldCity;
	}
	public void setOldArea(int oldArea){
		this.oldArea=oldArea;
	}
	public int getOldArea(){
		return oldArea;
	}
	public int getOldCity(){
		return oldCity;
	}
	public int getOldProvince(){
		return oldProvince;
	}
	public void setOldProvinceid(String oldProvinceid){
		this.oldProvinceid=oldProvinceid;
	}
	public void setOldCityid(String oldCityid){
		this.oldCityid=oldCityid;
	}
	public String getOldCityid(){
		return oldCityid;
	}
	public String getOldProvinceid(){
		return oldProvinceid;
	}
	/**
	 * The list must actually be an ArrayList, or this cast throws ClassCastException.
	 */
	public void setWheelProvince(List<String> arrays) {
		wheelProvince.setData((ArrayList<String>) arrays);
	}
	public void setWheelCity(List<String> arrays) {
		wheelCity.setData((ArrayList<String>) arrays);
	}
	public void setWheelArea(List<String> arrays) {
		wheelArea.setData((ArrayList<String>) arrays);
	}

	public void setInitCityPosition(int k) {
		wheelCity.setDefault(k);
	}
	public void setInitProvincePosition(int k) {
		wheelProvince.setDefault(k);
	}
	public void setInitAreaPosition(int k) {
		wheelArea.setDefault(k);
	}
	public void initWheel() {
		initProvinceWheel();
		initCityWheel();
		initAreaWheel();
	}

	/**
	 * Errors while reloading lists are logged, and the callback is then skipped.
	 */
	public void initProvinceWheel () {
		wheelProvince.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {

				try{
				presenter.setCurrentCityList(presenter.getProvinceIdlist().get(id));
				// The area list is reloaded only when the new province has at least one city.
				if(presenter.getCityIdList().size()!=0) {
					presenter.setCurrentAreaList(presenter.getCityIdList().get(0));
				}
				setWheelCity(presenter.filterList(presenter.getCityList()));
				wheelCity.setDefault(0);
					oldCity=0;

				if(presenter.getCityList().size()!=0){
					city=presenter.getCityList().get(0);
				}else{
					// With no cities, city becomes a single space.
					city=" ";
				}
				setWheelArea(presenter.filterList(presenter.getAreaList()));
				wheelArea.setDefault(0);
					oldArea=0;
				if(presenter.getAreaList().size()!=0){
				area = presenter.getAreaList().get(0);
				}else{
					area=" ";
				}
					// With no cities, oldCityid keeps its previous value.
					if(presenter.getCityIdList().size()!=0){
						oldCityid=presenter.getCityIdList().get(0);
					}
				province = presenter.getProvince().get(id);
				oldProvinceid=presenter.getProvinceIdlist().get(id);
				if (user != null) {
					user.onResultProvince(id, oldCity, oldArea, province, city, area,oldProvinceid,oldCityid);
				}
				}catch(Exception e){
					FeibaLog.e(e.getMessage());
				}
			}
			@Override
			public void selecting(int id, String text) {
			}
		});
	}

	public void initCityWheel () {
		wheelCity.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
					// Unlike the province handler this has no try block, so an out-of-range id
					// throws.
					presenter.setCurrentAreaList(presenter.getCityIdList().get(id));
					setWheelArea(presenter.filterList(presenter.getAreaList()));
					wheelArea.setDefault(0);
					city = presenter.getCityList().get(id);
					oldCityid=presenter.getCityIdList().get(id);
				if(presenter.getAreaList().size()!=0) {
					area = presenter.getAreaList().get(0);
				}
				else{
					// With no areas, area becomes an empty string here, whereas the province
					// handler uses a single space.
					area="";
				}
					oldArea=0;

					if (user != null) {
					user.onResultCity(id, oldArea, province, city, area,oldProvinceid,oldCityid);
				}
			}
			@Override
			public void selecting(int id, String text) {
			}
		});
	}

	public void initAreaWheel () {
		wheelArea.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// With an empty area list, area keeps its previous value but the callback still
				// fires.
				if(presenter.getAreaList().size()!=0){
					area = presenter.getAreaList().get(id);
				}
				if (user != null) {
					user.onResultArea(id, province, city, area,oldProvinceid,oldCityid);
				}
			}
			@Override
			public void selecting(int id, String text) {
			}
		});
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	public String getArea() {
		return area;
	}

	/**
	 * Receives each wheel result with positions, names and ids, and the joined text when OK is
	 * pressed.
	 */
	public static interface AlertDialogUser {
		public void onResultButton(View v, String text);
		public void onResultProvince(int pos, int cpos, int apos, String proName, String cityName, String areaName,String proNameId, String cityNameId);
		public void onResultCity(int cpos, int apos, String proName, String cityName, String areaName,String proNameId, String cityNameId);
		public void onResultArea(int apos, String proName, String cityName, String areaName,String proNameId, String cityNameId);
	}
}
