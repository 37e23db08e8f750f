/*
 * Adapts a city list into a ListView with three row kinds: position 0 shows the current located
 * city plus a grid of history cities, position 1 shows a fixed grid of hot cities, and every later
 * position is one city in an alphabetic list with letter headers. The constructor inserts two
 * placeholder entries at the front of the caller's list so that positions line up with these rows,
 * and it builds a letter-to-first-position map that getLetterPosition serves to an index bar.
 * Rendering row 0 starts a one-shot AMap location. The location listener writes its outcome into
 * the shared `state` label and the `getState` string. The locate row's click handler reads
 * `getState` to either retry or look the city up in the local database. Every selection reaches
 * the caller through OnCityClickListener.onCityClick with a display name and a city code.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.LocationUtils;
import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityHistoryListDaoImpl;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 城市列表数据
 */
public class HotelCityListAdapter extends BaseAdapter {
    // 三类item
    private static final int VIEW_TYPE_COUNT = 3;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Same list object the caller passed, unless it was null; the constructor inserts two header
     * entries at indices 0 and 1, so real cities start at index 2.
     */
    private List<HotelCityInfoBeanString> mCities;
    private String locatedCity;
    private int locateState = 111;
    private OnCityClickListener onCityClickListener;
    private HashMap<String, Integer> letterIndexes; // 字母首次出现的位置
    /**
     * One slot per row; a slot is filled only where that row starts a new first letter, and the
     * other slots stay null.
     */
    private String[] sections;
    private GeocodeSearch geocoderSearch;
    private Location location;
    private String provider;
    private LocationManager locationManager;
    private String locationProvider;
    String locationCityName;
    private AMapLocationClient locationClient = null;
    /**
     * Label of the locate row, reassigned each time row 0 is inflated; location callbacks write to
     * whichever label was assigned most recently.
     */
    TextView state;
    int locationIndex = 0;
    /**
     * Last location outcome, shared by the location callbacks, the response listener and the
     * locate click handler; the failure text doubles as the signal that a tap should retry.
     */
    String getState = "定位失败";
    String locationCityCodes = "";
    BaseModle maseModle = new BaseModle();

    /**
     * Receives every city choice from the history grid, the hot grid, the alphabetic rows and the
     * locate row, always as a display name plus a city code.
     */
    public interface OnCityClickListener {
        void onCityClick(String name,String citycode);

        void onLocateClick();
    }

    @SuppressLint("NewApi")
    public HotelCityListAdapter(Context mContext, List<HotelCityInfoBeanString> mCities, OnCityClickListener onCityClickListener) {
        this.mContext = mContext;
        this.mCities = mCities;
        inflater = LayoutInflater.from(mContext);
        this.onCityClickListener = onCityClickListener;

        // A null list is replaced so the header inserts below have a list to go into.
        if (mCities == null)
            this.mCities = mCities = new ArrayList<>();
        // Placeholder rows for the locate and hot-city rows; getView renders positions 0 and 1
        // from their own layouts, so these entries only hold the slots.
        mCities.add(0, new HotelCityInfoBeanString("1235", "定位", "0", "1"));
        mCities.add(1, new HotelCityInfoBeanString("1239", "热门", "1", "2"));
        int size = mCities.size();

        letterIndexes = new HashMap<>();
        sections = new String[size];
        // Records where each letter group starts: for example, pinyin first letters A, A, B at
        // indices 2, 3, 4 give A->2 and B->4, with sections[2]="A" and sections[4]="B". Index 0 is
        // compared with an empty string, so it is recorded unless its own letter is also empty.
        for (int i = 0; i < size; i++) {
            String currentStr = PinyinUtils.getFirstLetter(mCities.get(i).getCityPinyin());
            String previewStr = i >= 1 ? PinyinUtils.getFirstLetter(mCities.get(i - 1).getCityPinyin()) : "";
            if (!TextUtils.equals(currentStr,previewStr)) {
                letterIndexes.put(currentStr, i);
                sections[i] = currentStr;
            }
        }
    }

    /**
     * 定位
     */
    private void startLocation() throws Exception {
        //初始化client
        if (locationClient != null) {
            // Stops and releases any earlier client first, because this runs on every render of
            // row 0 and on every retry tap; without it several clients could report into the same
            // label.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(mContext.getApplicationContext());
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // High accuracy mode, a 30-second network timeout and a single fix per start; after the
        // fix the listener fires once.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setHttpTimeOut(30000);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(true);
        return mOption;
    }

    private void setCurrentLocationDetails(AMapLocation userLocation) {
        // Starts an asynchronous reverse geocode within 10 metres of the fix, in AMap coordinates.
        geocoderSearch = new GeocodeSearch(mContext);
        LatLonPoint latLonPoint = new LatLonPoint(userLocation.getLatitude(), userLocation.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10, GeocodeSearch.AMAP);

        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * notifyDataSetChanged redraws the list, and that redraw rebuilds row 0, which starts a new
     * location request.
     */
    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 when no row starts with that letter, so callers must check before scrolling.
     */
    public int getLetterPosition(String letter) {
        Integer pos = letterIndexes.get(letter);
        return pos == null ? -1 : pos;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public HotelCityInfoBeanString getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 each have their own type, and every other position shares type 2; this
        // matches VIEW_TYPE_COUNT of 3, so ListView hands back convertViews only within the same
        // type.
        if (position >= 2) {
            return 2;
        } else {
            return position;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CityViewHolder cityViewHolder = null;
        final String city;
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // Rows 0 and 1 are inflated fresh on each call and convertView is ignored; each
                // render therefore rebuilds the grids, re-reads the history table and restarts
                // location.
                view = inflater.inflate(R.layout.weiget_view_his_city, parent, false);
                ViewGroup locateLayout = view.findViewById(R.id.layout_locate);
                state = view.findViewById(R.id.tv_located_city);
                // Only warns when both fine and coarse permission are missing; the location
                // attempt below runs either way.
                if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请打开定位权限");
                }
                try {
                    startLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                locateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The failure text means retry. Any other value is a city name that is
                        // matched in the full city table. With several matches the last one's name
                        // and code are sent. With no match, the values from an earlier tap remain,
                        // and if there are none (null name) nothing is reported.
                        if (getState.equals("定位失败")) {
                            try {
                                startLocation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            HotelCityAllListOutDaoImpl hotelCityAllListOutDao = new HotelCityAllListOutDaoImpl(mContext);
                            List<HotelCityInfoBeanString> cityAllBean = hotelCityAllListOutDao.selectlikes(getState);
                            for (HotelCityInfoBeanString cityInfo : cityAllBean) {
                                locationCityName = cityInfo.getShortName();
                                locationCityCodes = cityInfo.getCityCode();
                            }
                            if (onCityClickListener != null && !TextUtils.isEmpty(locationCityName))
                                onCityClickListener.onCityClick(locationCityName,locationCityCodes);
                        }
                    }
                });

                WrapHeightGridView hisCityGrid = view.findViewById(R.id.gridview_his_city);
                // History cities come from the local database on each render of row 0, so new
                // history entries show after the next redraw.
                HotelCityHistoryListDaoImpl cityHisDao = new HotelCityHistoryListDaoImpl(mContext);
                List<CityList> mCitieshis = cityHisDao.select();
                CityListhisAdapter adapter = new CityListhisAdapter(mContext, mCitieshis);
                hisCityGrid.setAdapter(adapter);
                hisCityGrid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        // arg2 is the tapped grid position, which indexes the same history list
                        // given to the grid adapter.
                        if (onCityClickListener != null)
                            onCityClickListener.onCityClick(mCitieshis.get(arg2).getName(), mCitieshis.get(arg2).getCitycode());
                    }
                });

                view.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;
            case 1:
                view = inflater.inflate(R.layout.weiget_view_hot_city, parent, false);
                WrapHeightGridView hotCityGrid = view.findViewById(R.id.gridview_hot_city);
                List<CityList> mCitieshot = new ArrayList<>();
                // Fixed hot-city set of nine names with six-digit city codes, rebuilt on every
                // render of row 1.
                mCitieshot.add(new CityList("杭州", "330100"));
                mCitieshot.add(new CityList("北京", "110000"));
                mCitieshot.add(new CityList("上海", "310000"));
                mCitieshot.add(new CityList("深圳", "440300"));
                mCitieshot.add(new CityList("广州", "440100"));
                mCitieshot.add(new CityList("成都", "510100"));
                mCitieshot.add(new CityList("长沙", "430100"));
                mCitieshot.add(new CityList("武汉", "420100"));
                mCitieshot.add(new CityList("西安", "610100"));
                HotCityGridAdapter hotCityAdapter = new HotCityGridAdapter(mContext, mCitieshot);
                hotCityGrid.setAdapter(hotCityAdapter);
                hotCityGrid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        if (onCityClickListener != null)
                            onCityClickListener.onCityClick(mCitieshot.get(arg2).getName(), mCitieshot.get(arg2).getCitycode());
                    }
                });
                view.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;
            case 2:
                // Standard holder reuse: a recycled type-2 view already carries its CityViewHolder
                // in its tag, so only new views are inflated.
                if (view == null) {
                    view = inflater.inflate(R.layout.item_city_listview, parent, false);
                    cityViewHolder = new CityViewHolder();
                    cityViewHolder.letter = view.findViewById(R.id.tv_item_city_listview_letter);
                    cityViewHolder.name = view.findViewById(R.id.tv_item_city_listview_name);
                    view.setTag(cityViewHolder);
                } else {
                    cityViewHolder = (CityViewHolder) view.getTag();
                }
                if (position < 1) {
                    break;
                }
                city = mCities.get(position).getShortName();
                cityViewHolder.name.setText(city);
                // The letter header is shown only when this row's first letter differs from the
                // previous row's. For example, if rows 5 and 6 both start with B, row 6 hides its
                // header; the first city at index 2 is compared with the hot-city placeholder at
                // index 1.
                String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getCityPinyin());
                String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getCityPinyin()) : "";
                if (!TextUtils.equals(currentLetter,previousLetter)) {
                    cityViewHolder.letter.setVisibility(View.VISIBLE);
                    cityViewHolder.letter.setText(currentLetter);
                } else {
                    cityViewHolder.letter.setVisibility(View.GONE);
                }
                // The listener is reattached on every bind so a recycled view reports the city now
                // at this position, not the one it showed before.
                cityViewHolder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(city, mCities.get(position).getCityCode());
                        }
                    }
                });
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Treats a latitude whose text form is shorter than six characters as failure (for example
     * 30.0, four characters). Otherwise it sends the coordinates, marked as gcj02, to a web
     * reverse geocoder and hands the JSON to getListener.
     */
    private void showLocation(Location location) {
        String locationStr = "维度：" + location.getLatitude() + "\n"
                + "经度：" + location.getLongitude();
        if (location == null || String.valueOf(location.getLatitude()).length() < 6) {
            state.setText(R.string.located_failed);
            getState = "定位失败";
        } else {
            String urlLocation = "http://api.map.baidu.com/geocoder?location=" + location.getLatitude() + "," + location.getLongitude() + "&coord_type=gcj02&output=json";
            maseModle.getHttpStringLocation(mContext, urlLocation, getListener());
        }
    }

    /**
     * Reads result.addressComponent.city and strips the first matching suffix of 市, 自治区 or 地区, for
     * example 杭州市 becomes 杭州. A name with none of these suffixes leaves the label unchanged, and
     * getState then copies whatever the label already shows. A parse error leaves both as they
     * were.
     */
    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject locationxyJSONObject = json.getJSONObject("result");
                    JSONObject componentJSONObject = locationxyJSONObject.getJSONObject("addressComponent");
                    String locationCity = componentJSONObject.getString("city");
                    if (locationCity.contains("市")) {
                        state.setText(locationCity.replaceAll("市", ""));
                    } else if (locationCity.contains("自治区")) {
                        state.setText(locationCity.replaceAll("自治区", ""));
                    } else if (locationCity.contains("地区")) {
                        state.setText(locationCity.replaceAll("地区", ""));
                    }
                    getState = state.getText().toString();

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        };
    }

    /**
     * Caches the letter header and city name views of an alphabetic row in the row's tag.
     */
    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

    /**
     * Error code 0 means a fix: a reverse geocode starts, and both the label and getState get the
     * city from LocationUtils minus its last character, for example 杭州市 becomes 杭州. A non-zero
     * code or a null fix sets both to the failure text, so the next tap on the locate row retries.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    setCurrentLocationDetails(location);
                    String currentCity = LocationUtils.getLocation(mContext, location);
                    state.setText(currentCity.substring(0, currentCity.length() - 1));
                    getState = currentCity.substring(0, currentCity.length() - 1);
                } else {
                    //定位失败
                    state.setText("定位失败");
                    getState = "定位失败";
                    // Logs the AMap error code and text; the label shows only the generic failure
                    // text.
                    FeibaLog.e("AmapError","location Error, ErrCode:" + location.getErrorCode()
                            + ", errInfo:" + location.getErrorInfo());
                }
            } else {
                state.setText("定位失败");
                getState = "定位失败";
            }
        }
    };


}
