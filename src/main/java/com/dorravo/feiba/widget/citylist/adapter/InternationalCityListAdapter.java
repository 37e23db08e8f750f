/*
 * Backs a scrolling city picker: the first row shows the located city and saved history, the
 * second a fixed grid of hot cities, and every later row one city from the supplied list with a
 * letter header where the pinyin initial changes. The constructor prepends the two header entries
 * and builds a letter-to-position index that getLetterPosition reads for side-index jumps. Binding
 * row 0 starts a location request, and each fix flows through showLocation to a reverse-geocoding
 * request whose response writes the city name into the shared state view and getState. Every city
 * tap, whether from the location row, a grid or a list row, ends in
 * OnCityClickListener.onCityClick with a name and a code.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;
import com.dorravo.feiba.utils.sqlite.dao.impl.InternationalCityListImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.InternationalHistoryCityListDaoImpl;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 国际城市列表适配器
 */

public class InternationalCityListAdapter extends BaseAdapter implements LocationListener {
    /**
     * Located-city label of the most recently bound row 0; it is reassigned on every bind of that
     * row, and showLocation and the geocoding response write into whichever view it holds.
     */
    TextView state;
    /**
     * Either the failure text "定位失败" or the last resolved city name; the location row's click
     * handler treats the failure text as "nothing to select".
     */
    String getState = "定位失败";
    String locationCityName;
    /**
     * Starts empty, so a located click passes "" as the code only if no exact database match ever
     * set it.
     */
    String locationCityCodes = "";
    BaseModle maseModle = new BaseModle();
    /**
     * 城市列表
     */
    private List<TrainCityListBean> mCities;
    /**
     * 字母索引
     */
    private HashMap<String, Integer> letterIndexes;
    private String[] sections;
    private Context mContext;
    private LayoutInflater inflater;
    private OnCityClickListener onCityClickListener;
    /**
     * Must equal the number of distinct values getItemViewType returns (0, 1 and 2).
     */
    private static final int VIEW_TYPE_COUNT = 3;

    /**
     * 定位
     */
    private LocationManager locationManager;
    private String locationProvider;


    /**
     * One-shot listener: it unregisters itself on the first fix, so each bind of row 0 resolves
     * the location at most once through this path.
     */
    LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            // 如果位置发生变化，重新显示
            showLocation(location);
        }
    };


    /**
     * The header entries are inserted into the list passed in, not a copy, so the caller's list
     * grows by two and real cities start at position 2. Any exception in setup is only logged,
     * which can leave later fields unset.
     */
    public InternationalCityListAdapter(Context context, List<TrainCityListBean> cities, InternationalCityListAdapter.OnCityClickListener onCityClickListener) {
        try {
            this.mContext = context;
            if (cities != null) {
                mCities = cities;
            }

            inflater = LayoutInflater.from(mContext);
            this.onCityClickListener = onCityClickListener;
            if (mCities == null) {
                mCities = new ArrayList<>();
            }
            // Placeholder beans for the location/history row and the hot-city row; their pinyin
            // values "0" and "1" also take part in the letter scan below.
            mCities.add(0, new TrainCityListBean("1235", "定位", "0"));
            mCities.add(1, new TrainCityListBean("1239", "热门", "1"));

            // The size is read after the two inserts, so the index and sections array cover the
            // header rows as well.
            final int size = mCities.size();
            letterIndexes = new HashMap<>();
            sections = new String[size];
            for (int i = 0; i < size; i++) {
                //当前汉语拼音首字母
                String currentPinyin = PinyinUtils.getFirstLetter(mCities.get(i).getCityPinyin());
                // 上个汉语拼音首字母，如果不存在为空字符串
                String previewPinyin = i >= 1 ? PinyinUtils.getFirstLetter(mCities.get(i - 1).getCityPinyin()) : "";
                // Only the first row of each run of equal initials is recorded, so letterIndexes
                // points at the start of each letter group and sections stays null elsewhere.
                // Example: if positions 2 and 3 start with "B" and position 4 with "C", the map
                // gets B→2 and C→4, and sections[3] is null.
                if (!TextUtils.equals(currentPinyin, previewPinyin)) {  //不同字母
                    letterIndexes.put(currentPinyin, i);
                    sections[i] = currentPinyin;
                }
            }
            // Location updates that brought no fix while the screen showed end with the screen.
            ((FragmentActivity) mContext).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY && locationManager != null) {
                        locationManager.removeUpdates(locationListener);
                    }
                }
            });


        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }


    }

    /**
     * Returns the first list position for an initial, or -1 when no city starts with it.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public void onLocationChanged(Location location) {
        showLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public TrainCityListBean getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 each get their own type; every later position shares type 2.
        return position < 2 ? position : 2;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        String city = null;
        String airportcode = null;
        switch (getItemViewType(position)) {
            case 0:
                // Header rows ignore convertView and inflate afresh, so each bind repeats the
                // location request, the history query and the grid setup.
                convertView = inflater.inflate(R.layout.weiget_view_his_city, parent, false);
                ViewGroup layout_locate = (ViewGroup) convertView.findViewById(R.id.layout_locate);
                state = (TextView) convertView.findViewById(R.id.tv_located_city);
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                // 查找到服务信息
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE); // 粗略精度
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true); // 允许产生资费
                criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗
                // Passing true limits the choice to enabled providers; it may return null, which
                // leads to the failure branch below.
                locationProvider = locationManager.getBestProvider(criteria, true); // 获取可用的最佳定位提供者
                // A missing permission is logged and the provider is cleared, so the row shows the
                // failure text and no location is requested.
                if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                    FeibaLog.e("onCreate: 没有权限 ");
                    locationProvider = null;
                }
                if (!TextUtils.isEmpty(locationProvider)) {

                    // A cached fix is shown immediately, while the update request below may still
                    // deliver a newer one.
                    Location location = locationManager.getLastKnownLocation(locationProvider); // 获取最近一次的位置
                    if (location != null) {
                        showLocation(location);
                    }
                    // Minimum time and distance of 0 ask for the first update as soon as possible;
                    // the listener removes itself once that update arrives, or when the screen is
                    // destroyed.
                    locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
                } else {
                    state.setText(R.string.located_failed);
                    getState = "定位失败";
                }


                layout_locate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The click does nothing until a city name has replaced the failure text.
                        if (!getState.equals("定位失败")) {
                            InternationalCityListImpl sqliteImpl = new InternationalCityListImpl(mContext);
                            // The name lookup can return several matches; only one whose name
                            // equals the located name exactly is taken, and the loop stops at the
                            // first.
                            List<TrainCityListBean> listBeen = sqliteImpl.selectlikes(getState);
                            for (TrainCityListBean trainCityListBean : listBeen) {
                                if (getState.equals(trainCityListBean.getCityName())) {
                                    locationCityName = trainCityListBean.getCityName();
                                    locationCityCodes = trainCityListBean.getCityCode();
                                    break;
                                }
                            }
                            // If no exact match is found on this click, the fields keep any
                            // earlier match, so an earlier match can still be reported here.
                            if (onCityClickListener != null && locationCityName != null && locationCityName.length() != 0) {
                                onCityClickListener.onCityClick(locationCityName, locationCityCodes);
                            }
                        }

                    }
                });


                final WrapHeightGridView gv_city = (WrapHeightGridView) convertView.findViewById(R.id.gridview_his_city);
                // History is read from the database on each bind, and the grid position indexes
                // straight into this list.
                final List<TrainCityList> historyCities = new InternationalHistoryCityListDaoImpl(mContext).select();
                gv_city.setAdapter(new InterHistoryCityAdapter(mContext, historyCities));
                gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(historyCities.get(position).getName(), historyCities.get(position).getCitycode());
                        }
                    }
                });
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;
            case 1:
                convertView = inflater.inflate(R.layout.weiget_view_hot_city, parent, false);
                WrapHeightGridView gv_hot_city = (WrapHeightGridView)convertView.findViewById(R.id.gridview_hot_city);
                // The hot list is rebuilt on every bind; grid positions map one-to-one onto this
                // order, so reordering here changes what each cell reports.
                final List<CityList> hotCities = new ArrayList<>();

                hotCities.add(new CityList("北京","PEK"));
                hotCities.add(new CityList("上海","SHA"));
                hotCities.add(new CityList("深圳","SZX"));
                hotCities.add(new CityList("杭州","HGH"));
                hotCities.add(new CityList("广州","CAN"));
                hotCities.add(new CityList("西安","XIY"));
                hotCities.add(new CityList("太原","TYN"));
                hotCities.add(new CityList("南京","NKG"));
                hotCities.add(new CityList("郑州","CGO"));
                hotCities.add(new CityList("沈阳","SHE"));
                hotCities.add(new CityList("石家庄","SJW"));
                hotCities.add(new CityList("济南","TNA"));
                hotCities.add(new CityList("合肥","HFE"));
                hotCities.add(new CityList("武汉","WUH"));
                hotCities.add(new CityList("成都","CTU"));
                hotCities.add(new CityList("南昌","KHN"));
                hotCities.add(new CityList("长沙","CSX"));
                hotCities.add(new CityList("昆明","KMG"));
                hotCities.add(new CityList("福州","FOC"));
                hotCities.add(new CityList("重庆","CKG"));

                hotCities.add(new CityList("新加坡","SIN"));
                hotCities.add(new CityList("首尔","GMP"));
                hotCities.add(new CityList("纽约","NYC"));
                hotCities.add(new CityList("伦敦","YXU"));
                hotCities.add(new CityList("莫斯科","MOW"));
                hotCities.add(new CityList("东京","TYO"));
                hotCities.add(new CityList("大阪","OSA"));
                hotCities.add(new CityList("巴黎","CDG"));
                hotCities.add(new CityList("洛杉矶","LAX"));
                hotCities.add(new CityList("夏威夷","HNL"));
                hotCities.add(new CityList("吉隆坡","KUL"));
                hotCities.add(new CityList("檀香山","HNL"));
                hotCities.add(new CityList("香港","HKG"));
                hotCities.add(new CityList("澳门","MFM"));
                hotCities.add(new CityList("台北","TPE"));
                hotCities.add(new CityList("悉尼","SYD"));



                gv_hot_city.setAdapter(new HotCityGridAdapter(mContext, hotCities));
                gv_hot_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(hotCities.get(position).getName(), hotCities.get(position).getCitycode());
                        }
                    }
                });
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));

                break;
            case 2:
                final CityViewHolder holder;
                // Only list rows reuse views: a recycled view here always came from type 2, so its
                // tag is a CityViewHolder.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letter = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }
                //前两项为定位/历史和热门，其余为城市列表
                if (position >= 1) {
                    city = mCities.get(position).getCityName();
                    airportcode= mCities.get(position).getCityCode();

                    // Rows read as name followed by the code in parentheses, for example 北京(PEK).
                    holder.name.setText(city+"("+airportcode+")");
                    //当前汉语拼音首字母
                    String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getCityPinyin());
                    // 上个汉语拼音首字母，如果不存在为空字符串
                    String previewLetter = position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getCityPinyin()) : "";
                    // The header letter is shown only on the first city of each initial. At
                    // position 2 the comparison is with the hot-city placeholder's pinyin, so the
                    // first real city normally shows its letter.
                    if (!TextUtils.equals(currentLetter, previewLetter)) {  //字母不同
                        holder.letter.setVisibility(View.VISIBLE);
                        holder.letter.setText(currentLetter);
                    } else {
                        holder.letter.setVisibility(View.GONE);
                    }

                    final String finalCity = city;
                    // The listener is set again on every bind, so a recycled view reports the city
                    // for its current position and not the one it first showed.
                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(finalCity, mCities.get(position).getCityCode());
                            }
                        }
                    });

                }
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
        }
        return convertView;
    }

    //根据经纬度反查当前城市
    private void showLocation(Location location) {
        String locationStr = "维度：" + location.getLatitude() + "\n"
                + "经度：" + location.getLongitude();

        String urlLong = String.valueOf(location.getLongitude());
        // The length of the latitude's decimal text is used as a rough validity check. For
        // example, 39.9042 prints as "39.9042" (7 chars) and is sent on, while 0.0 prints as "0.0"
        // (3 chars) and shows the failure text.
        if (location != null && String.valueOf(location.getLatitude()).length() >= 6) {
            // The request goes out with the coordinate type declared as gcj02, and the result
            // arrives asynchronously in the listener from getListener.
            maseModle.getHttpStringLocation(mContext, "https://api.map.baidu.com/geocoder?location=" + location.getLatitude() + "," + urlLong + "&coord_type=gcj02&output=json", getListener());
        } else {
            state.setText(R.string.located_failed);
            getState = "定位失败";
        }


    }

    /**
     * Each call builds a fresh response handler, and every handler writes into the shared state
     * view and getState fields.
     */
    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                JSONObject obj;
                try {
                    obj = new JSONObject(response);
                    JSONObject result = obj.getJSONObject("result");
                    JSONObject addressComponent = result.getJSONObject("addressComponent");

                    // The city comes from result.addressComponent.city in the JSON; a missing key
                    // throws and is swallowed below, leaving the label and getState unchanged.
                    String city = addressComponent.getString("city");
                    // Only the first matching suffix is removed, checked in this order; for
                    // example "杭州市" becomes "杭州". A name with none of these suffixes leaves the
                    // label's previous text in place.
                    if (city.contains("市")) {
                        state.setText(city.replaceAll("市", ""));
                    } else if (city.contains("自治区")) {
                        state.setText(city.replaceAll("自治区", ""));
                    } else if (city.contains("地区")) {
                        state.setText(city.replaceAll("地区", ""));
                    }
                    // getState copies whatever the label now shows, so with an unmatched suffix it
                    // may still hold the failure text and keep the location row inactive.
                    getState = state.getText().toString();
                } catch (Exception e) {

                }

            }

            // Failures and errors change nothing, so the label keeps whatever it showed before,
            // often the failure text or a cached result.
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onError(String errCode) {

            }
        };
    }

    /**
     * Replaces the callback set in the constructor. Handlers already attached read the field when
     * tapped, so they pick up the new listener too.
     */
    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    /**
     * Caches the two views of a list row so recycled rows skip findViewById.
     */
    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

    public interface OnCityClickListener {
        /**
         * Receives the display name and its code, taken from the database for located and history
         * cities, from the fixed list for hot cities, and from the bean for list rows.
         */
        void onCityClick(String name, String cityCode);

        void onLocateClick();
    }
}
