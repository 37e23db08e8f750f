/*
 * Lets the user pick a trip origin or destination and hands it back to the caller. The launching
 * intent's "type" extra picks which one, and the choice is written into that same intent as extras
 * and returned with result code 100 for an origin or 200 for a destination. Candidates come from
 * AMap POI searches in the current city, from the usual-address history list, or from the saved
 * home and company entries. Every search reports to onPoiSearched, which routes results by
 * selectCityType: 0 goes to the main list and 1 to the list in the home/company address popup.
 * Opening that popup sets the flag, and its dismiss listener clears it, so item clicks index the
 * results of the list on screen. A second popup picks a city, and the pick either changes and
 * persists the main city or changes only the popup's city.
 */
package com.dorravo.feiba.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarAddAddressConfigRequest;
import com.dorravo.feiba.activity.model.bean.CarCity;
import com.dorravo.feiba.activity.model.bean.CarUsualAddressBean;
import com.dorravo.feiba.activity.presenter.CarAddressPresenter;
import com.dorravo.feiba.adapter.CarAddressAdapter;
import com.dorravo.feiba.adapter.CarOpenCityAdapter;
import com.dorravo.feiba.adapter.CarUsualAddressAdapter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * Acts as its own listener for clicks, POI search results, text changes in both search boxes and
 * main-list item clicks, so each callback has to work out which part of the screen fired it from
 * shared state.
 */
public class CarAddressActivity extends Activity implements View.OnClickListener, PoiSearch.OnPoiSearchListener, TextWatcher, AdapterView.OnItemClickListener {
    public TextView tv_city_name, tv_cancle, tv_car_company_content;
    public ListView lv_address;
    public LinearLayout ll_city, ll_address, ll_loading;
    public ListView lv_city;
    private EditText edit_input,edit_input_address;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    public ListView lv_history_address, lv_address_select;
    private CarAddressAdapter mAdapter, mAddressAdapter;
    public CarOpenCityAdapter openCityAdapter;
    /**
     * Results that item clicks index into, for both the main list and the popup list; whichever
     * search reported last sets it.
     */
    private List<PoiItem> poiItemList;
    /**
     * Last main-list results, kept so the popup's dismiss listener can point poiItemList back at
     * them.
     */
    private List<PoiItem> mainPoiItemList;
    public CarUsualAddressAdapter usualAddressAdapter;
    public List<CarCity> cityList;
    public List<CarUsualAddressBean> addressBeanList;
    public RelativeLayout rl_home_content, rl_company_content, rl_home_address, rl_company_address;
    public TextView tv_home_content, tv_home_latlonpoint, tv_company_latlonpoint;
    private CarAddressPresenter presenter;
    private Intent intent;
    /**
     * Read from the launching intent: "1" means origin and "2" destination, and any other value
     * makes selections do nothing. It must not be null, since equals is called on it.
     */
    private String type = "";
    /**
     * Main search city; onCreate replaces it with the value stored under "carCityName", falling
     * back to this same default when that value is empty.
     */
    private String cityName = "杭州市";
    /**
     * City for searches typed in the address popup; it is seeded from cityName each time the popup
     * opens and changed only by a city pick made from inside the popup.
     */
    private String cityNameAddress = "";
    public TextView tv_city_name_address;
    /**
     * Set before the address popup opens: "1" edits the home entry and "2" the company entry. It
     * is also sent as the address type when the pick is saved.
     */
    private String typeHomeCompany = "";
    public PopupWindow addressWindow;
    /**
     * Coordinates placed in the result extras when the home or company shortcut is tapped.
     */
    public LatLonPoint homeLatLonPoint, companyLatLonPoint;
    /**
     * 0 routes search results to the main list and 1 to the popup list; it is also passed to
     * selectCity to decide which city a pick changes.
     */
    private int selectCityType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_address);
        presenter = new CarAddressPresenter(this);
        ll_city = findViewById(R.id.ll_city);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_city_name = findViewById(R.id.tv_city_name);
        edit_input = findViewById(R.id.edit_input);
        lv_address = findViewById(R.id.lv_address);
        lv_history_address = findViewById(R.id.lv_history_address);
        ll_address = findViewById(R.id.ll_address);
        rl_home_content = findViewById(R.id.rl_home_content);
        rl_company_content = findViewById(R.id.rl_company_content);
        rl_home_address = findViewById(R.id.rl_home_address);
        rl_company_address = findViewById(R.id.rl_company_address);
        tv_home_content = findViewById(R.id.tv_home_content);
        tv_car_company_content = findViewById(R.id.tv_car_company_content);
        tv_home_latlonpoint = findViewById(R.id.tv_home_latlonpoint);
        tv_company_latlonpoint = findViewById(R.id.tv_company_latlonpoint);

        rl_home_content.setOnClickListener(this);
        rl_company_content.setOnClickListener(this);
        rl_home_address.setOnClickListener(this);
        rl_company_address.setOnClickListener(this);
        lv_address.setOnItemClickListener(this);
        ll_city.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        edit_input.addTextChangedListener(this);

        mAdapter = new CarAddressAdapter(this);
        mAddressAdapter = new CarAddressAdapter(this);
        openCityAdapter = new CarOpenCityAdapter(this);
        usualAddressAdapter = new CarUsualAddressAdapter(this);

        // Restores the city saved by an earlier main-list pick in selectCity, so the search area
        // survives restarts.
        cityName = SharedPreferencesUtils.getOrderData(CarAddressActivity.this, "carCityName");
        if (TextUtils.isEmpty(cityName)) {
            cityName = "杭州市";
        }
        tv_city_name.setText(cityName);
        intent = getIntent();
        type = intent.getStringExtra("type");
        DialogProgress.getInstance().registDialogProgress(this);
        presenter.getOrderCarAddressConfig();
        CarUsualAddressBean bean = new CarUsualAddressBean();
        bean.setType(type);
        bean.setCityName(cityName);
        // The usual-address request carries the trip type and city, sent both as JSON and as the
        // bean itself.
        presenter.getUsualAddress(GsonTools.createGsonString(bean), bean);
        // No keyword, only category codes, so this lists places of those categories in the city,
        // 20 per page.
        query = new PoiSearch.Query("", "1903|1904|99|1502|1505|1507", cityName);
        query.setPageSize(20);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Runs asynchronously; the result fills lv_address because selectCityType is still 0 at
        // this point.
        poiSearch.searchPOIAsyn();
        lv_history_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the result from the history entry at the clicked position; the point is
                // rebuilt from its stored latitude and longitude.
                if (type.equals("1")) {
                    intent.putExtra("origin", addressBeanList.get(position).getAddress());
                    intent.putExtra("originAddressDetail", addressBeanList.get(position).getAddressDetail());
                    intent.putExtra("originLatLonPoint", new LatLonPoint(addressBeanList.get(position).getAddressLatitude(), addressBeanList.get(position).getAddressLongitude()));
                    setResult(100, intent);
                    finish();
                } else if (type.equals("2")) {
                    intent.putExtra("destination", addressBeanList.get(position).getAddress());
                    intent.putExtra("destinationAddressDetail", addressBeanList.get(position).getAddressDetail());
                    intent.putExtra("destinationLatLonPoint", new LatLonPoint(addressBeanList.get(position).getAddressLatitude(), addressBeanList.get(position).getAddressLongitude()));
                    setResult(200, intent);
                    finish();
                }
            }
        });
    }

    //禁止app字体大小跟随系统字体大小调节
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh default Configuration is applied on every call, so all of its fields, not only
        // the font scale, replace the current values.
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_city:
                selectCityType = 0;
                selectCity(ll_city, selectCityType);
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.rl_home_content:
                // While the label still shows its placeholder text no home address is set, so a
                // toast is shown and nothing is returned.
                if (tv_home_content.getText().toString().equals("设置家庭地址")) {
                    ToastUtils.show("请设置家庭地址");
                    return;
                }
                // The detail comes from the label under the name, and the point comes from
                // homeLatLonPoint.
                if (type.equals("1")) {
                    intent.putExtra("origin", tv_home_content.getText().toString());
                    intent.putExtra("originAddressDetail", tv_home_latlonpoint.getText().toString());
                    intent.putExtra("originLatLonPoint", homeLatLonPoint);
                    setResult(100, intent);
                    finish();
                } else if (type.equals("2")) {
                    intent.putExtra("destination", tv_home_content.getText().toString());
                    intent.putExtra("destinationAddressDetail", tv_home_latlonpoint.getText().toString());
                    intent.putExtra("destinationLatLonPoint", homeLatLonPoint);
                    setResult(200, intent);
                    finish();
                }
                break;
            case R.id.rl_company_content:
                if (tv_car_company_content.getText().toString().equals("设置公司地址")) {
                    ToastUtils.show("请设置公司地址");
                    return;
                }
                if (type.equals("1")) {
                    intent.putExtra("origin", tv_car_company_content.getText().toString());
                    intent.putExtra("originAddressDetail", tv_company_latlonpoint.getText().toString());
                    intent.putExtra("originLatLonPoint", companyLatLonPoint);
                    setResult(100, intent);
                    finish();
                } else if (type.equals("2")) {
                    intent.putExtra("destination", tv_car_company_content.getText().toString());
                    intent.putExtra("destinationAddressDetail", tv_company_latlonpoint.getText().toString());
                    intent.putExtra("destinationLatLonPoint", companyLatLonPoint);
                    setResult(200, intent);
                    finish();
                }
                break;
            case R.id.rl_home_address:
                // Both address entries open the same popup; only typeHomeCompany tells which entry
                // the pick edits.
                typeHomeCompany = "1";
                selectAddress(rl_home_content);
                break;
            case R.id.rl_company_address:
                typeHomeCompany = "2";
                selectAddress(rl_home_content);
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        //解析result获取POI信息
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // selectCityType decides which list gets the results: 0 fills the main list, 1 fills
            // the popup list when it exists. poiItemList is shared; the main results are also kept
            // in mainPoiItemList and restored when the popup closes.
            if (selectCityType == 0) {
                // Both fields hold the same list object until a popup search reassigns
                // poiItemList.
                poiItemList = poiResult.getPois();
                mainPoiItemList = poiItemList;
                mAdapter.setData(poiItemList);
                lv_address.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } else if (lv_address_select != null) {
                poiItemList = poiResult.getPois();
                mAddressAdapter.setData(poiItemList);
                lv_address_select.setAdapter(mAddressAdapter);
                mAddressAdapter.notifyDataSetChanged();
            }
        }
        // The progress dialog is unregistered for every result code. Any code other than 1000
        // leaves the lists as they were.
        DialogProgress.getInstance().unRegistDialogProgress();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher serves both search boxes. A showing popup is taken to mean the change came
        // from the popup's box, so that box's text and city are used.
        String text;
        String city;
        if (addressWindow != null && addressWindow.isShowing()) {
            text = edit_input_address.getText().toString();
            city = cityNameAddress;
        } else {
            text = edit_input.getText().toString();
            city = cityName;
        }
        // Typed text runs a keyword search with no category filter, and clearing the box returns
        // to the category listing. No page size is set, so the library default applies. For
        // example, typing "West Lake" in the popup with the popup city set to Hangzhou searches
        // that keyword in Hangzhou.
        if (!TextUtils.isEmpty(text)) {
            query = new PoiSearch.Query(text, "", city);
        } else {
            query = new PoiSearch.Query("", "1903|99|1502|1505|1507", city);
        }
        // Each keystroke starts a new asynchronous search. The result goes through onPoiSearched,
        // which routes it by selectCityType, not by which box fired.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setAddressIntent(position);
    }

    private void setAddressIntent(int position) {
        // The position indexes poiItemList, which matches lv_address because closing the popup
        // points poiItemList back at the main results.
        if (type.equals("1")) {
            intent.putExtra("origin", poiItemList.get(position).getTitle());
            // The detail is city, district and snippet joined with no separator; for example
            // "Hangzhou" + "Xihu" + "1 Lake Rd" gives "HangzhouXihu1 Lake Rd".
            intent.putExtra("originAddressDetail", poiItemList.get(position).getCityName() + poiItemList.get(position).getAdName() + poiItemList.get(position).getSnippet());
            intent.putExtra("originLatLonPoint", poiItemList.get(position).getLatLonPoint());
            setResult(100, intent);
            finish();
        } else if (type.equals("2")) {
            intent.putExtra("destination", poiItemList.get(position).getTitle());
            intent.putExtra("destinationAddressDetail", poiItemList.get(position).getCityName() + poiItemList.get(position).getAdName() + poiItemList.get(position).getSnippet());
            intent.putExtra("destinationLatLonPoint", poiItemList.get(position).getLatLonPoint());
            setResult(200, intent);
            finish();
        }
    }

    /**
     * Opens a full-screen city list popup anchored to ll_city. A type of 0 makes the pick change
     * the main city and persist it; any other value changes only the popup's city.
     */
    private void selectCity(View view, int type) {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_car_select_city, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Width and height of the default display, so the popup covers the whole screen.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow selectWindow = new PopupWindow(contentView, width, height, true);
        selectWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        selectWindow.setTouchable(true);
        selectWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches go on to the popup's normal handling.
                return false;
            }
        });
        selectWindow.setFocusable(true);
        selectWindow.setOutsideTouchable(true);
        // ARGB 0xb0000000 is black at alpha 0xb0 (176 of 255), which dims what lies behind the
        // popup.
        selectWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        selectWindow.update();
        selectWindow.showAtLocation(ll_city, Gravity.BOTTOM, 0, 0);
        //城市列表
        lv_city = contentView.findViewById(R.id.lv_city);
        ll_loading = contentView.findViewById(R.id.ll_loading);
        RelativeLayout rl_return = contentView.findViewById(R.id.rl_return);
        ImageView iv_return = contentView.findViewById(R.id.iv_return);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectWindow.dismiss();
            }
        });
        DialogProgress.getInstance().registDialogProgress(this);
        // Asks the presenter for the cities. Item clicks below index cityList by position, so that
        // list has to be the one the city list shows.
        presenter.queryCity();
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the type captured when the popup opened, not the current selectCityType.
                if (type == 0) {
                    cityName = cityList.get(position).getCityName();
                    tv_city_name.setText(cityName);
                    SharedPreferencesUtils.putOrderData(CarAddressActivity.this, "carCityName", cityName);
                } else {
                    cityNameAddress = cityList.get(position).getCityName();
                    tv_city_name_address.setText(cityNameAddress);
                }
                // Searches the picked city in either mode. When the result arrives, it goes to the
                // list chosen by selectCityType at that moment.
                query = new PoiSearch.Query("", "1903|99|1502|1505|1507", cityList.get(position).getCityName());
                query.setPageSize(20);
                poiSearch = new PoiSearch(CarAddressActivity.this, query);
                poiSearch.setOnPoiSearchListener(CarAddressActivity.this);
                poiSearch.searchPOIAsyn();
                selectWindow.dismiss();
            }
        });
    }

    /**
     * Opens the full-screen popup for setting the home or company address, with its own search
     * box, city picker and result list, anchored like the city popup.
     */
    private void selectAddress(View view) {
        final View contentView = getLayoutInflater().inflate(R.layout.dialog_address_select_car, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        addressWindow = new PopupWindow(contentView, width, height, true);
        addressWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        addressWindow.setTouchable(true);
        addressWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        addressWindow.setFocusable(true);
        addressWindow.setOutsideTouchable(true);
        addressWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        addressWindow.update();
        addressWindow.showAtLocation(ll_city, Gravity.BOTTOM, 0, 0);
        tv_city_name_address = contentView.findViewById(R.id.tv_city_name);
        tv_city_name_address.setText(cityName);
        // The popup's search city starts equal to the main city every time the popup opens.
        cityNameAddress = cityName;
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressWindow.dismiss();
            }
        });
        edit_input_address = contentView.findViewById(R.id.edit_input);
        // The popup's box shares this activity's TextWatcher, and onTextChanged tells the two
        // boxes apart by whether addressWindow is showing.
        edit_input_address.addTextChangedListener(this);
        LinearLayout ll_city_view = contentView.findViewById(R.id.ll_city);
        // The flag stays at 1 while the popup is open, so popup searches route to
        // lv_address_select. Closing the popup sets it back to 0.
        selectCityType = 1;
        addressWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectCityType = 0;
                poiItemList = mainPoiItemList;
            }
        });
        ll_city_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes selectCityType, which is 1 while this popup is open, so a city picked
                // here changes only cityNameAddress and is not persisted.
                selectCity(ll_city, selectCityType);
            }
        });
        lv_address_select = contentView.findViewById(R.id.lv_address_select);
        lv_address_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick updates the shortcut label, detail text and point at once, then saves the
                // address through the presenter.
                if (typeHomeCompany.equals("1")) {
                    tv_home_content.setText(poiItemList.get(position).getTitle());
                    tv_home_latlonpoint.setText(poiItemList.get(position).getCityName() + poiItemList.get(position).getAdName() + poiItemList.get(position).getSnippet());
                    homeLatLonPoint = poiItemList.get(position).getLatLonPoint();
                } else if (typeHomeCompany.equals("2")) {
                    tv_car_company_content.setText(poiItemList.get(position).getTitle());
                    tv_company_latlonpoint.setText(poiItemList.get(position).getCityName() + poiItemList.get(position).getAdName() + poiItemList.get(position).getSnippet());
                    companyLatLonPoint = poiItemList.get(position).getLatLonPoint();
                }
                DialogProgress.getInstance().registDialogProgress(CarAddressActivity.this);
                CarAddAddressConfigRequest request = new CarAddAddressConfigRequest();
                // Identity fields come from stored login data, while the name, detail and
                // coordinates come from the picked POI.
                request.setTmcId(SharedPreferencesUtils.getUserLogoData(CarAddressActivity.this, "tmcId"));
                request.setCorpId(SharedPreferencesUtils.getUserLogoData(CarAddressActivity.this, "corpId"));
                request.setCorpUserId(SharedPreferencesUtils.getUserLogoData(CarAddressActivity.this, "userId"));
                request.setCorpUserName(SharedPreferencesUtils.getUserLogoData(CarAddressActivity.this, "userName"));
                request.setAddressName(poiItemList.get(position).getTitle());
                request.setAddressDetail(poiItemList.get(position).getCityName() + poiItemList.get(position).getAdName() + poiItemList.get(position).getSnippet());
                request.setAddressLatitude(poiItemList.get(position).getLatLonPoint().getLatitude());
                request.setAddressLongitude(poiItemList.get(position).getLatLonPoint().getLongitude());
                request.setAddressType(typeHomeCompany);
                // The request is passed both as JSON and as the object.
                presenter.addressConfig(GsonTools.createGsonString(request), request);
            }
        });
        DialogProgress.getInstance().registDialogProgress(this);
        // The first popup listing uses cityName, which equals cityNameAddress here. selectCityType
        // is already 1, so the result lands in lv_address_select, which is assigned above before
        // this search starts.
        query = new PoiSearch.Query("", "1903|99|1502|1505|1507", cityName);
        query.setPageSize(20);
        poiSearch = new PoiSearch(CarAddressActivity.this, query);
        poiSearch.setOnPoiSearchListener(CarAddressActivity.this);
        poiSearch.searchPOIAsyn();
    }
}
