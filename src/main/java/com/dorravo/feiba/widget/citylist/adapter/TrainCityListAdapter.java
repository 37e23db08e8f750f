/*
 * Backs a ListView city picker. Row 0 shows the device's located city plus stored history, row 1
 * shows a fixed grid of hot cities, and every later row shows one city from the list passed in.
 * The constructor puts two header entries at the front of that list and records where each run of
 * a pinyin first letter starts; getLetterPosition serves these positions to a side index. Building
 * row 0 asks LocationManager for a fix and hands it to showLocation, whose geocode callback writes
 * the trimmed city name into the shared state TextView and getState. A selection from any row ends
 * in OnCityClickListener.onCityClick with a name and a code.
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

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;
import com.dorravo.feiba.utils.sqlite.dao.impl.TrainCityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.TrainCityListDaoImpl;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 自定义的城市列表适配器
 */
public class TrainCityListAdapter extends BaseAdapter implements LocationListener {

    /**
     * Used for inflation, system services, colour resources and for building the DAO objects.
     */
    private Context mContext;
    private OnCityClickListener onCityClickListener;
    private LayoutInflater inflater;
    /**
     * Assigned each time row 0 is built, before requestLocationUpdates runs, so the one-shot
     * listener below can always call removeUpdates on it.
     */
    private LocationManager locationManager;
    private Location location;
    private String provider, locationProvider;
    /**
     * One slot per list entry, headers included; only the first entry of each letter run gets a
     * value, and the rest stay null.
     */
    private String[] sections;

    /**
     * Location text view of the row 0 built most recently; showLocation and the geocode callback
     * write to whichever instance was set last.
     */
    TextView state;
    /**
     * The caller's list itself, not a copy, so the two header entries the constructor inserts also
     * appear in the caller's list.
     */
    private List<TrainCityListBean> mCities;
    /** 定位状态 */
    private int locateState = 111;
    /** 定位的城市 */
    private String locatedCity;
    /**
     * 列表存放首字母及其在列表中的位置，包括"定位"、"热门"两项。
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Matches getItemViewType: 0 is the location and history row, 1 is the hot-city row, 2 is any
     * ordinary city row.
     */
    private static final int VIEW_TYPE_COUNT = 3;

    /**
     * Filled by the location row's click handler from the database match, then passed to
     * onCityClick.
     */
    String locationCityName;
    int locationFlag = 0;
    /**
     * Holds either the geocoded city name or the failure text; the location click handler does
     * nothing while it equals the failure text.
     */
    String getState = "定位失败";
    String locationCityCodes = "";

    /**
     * Sends the reverse-geocode request in showLocation.
     */
    BaseModle maseModle;
    /**
     * This is the listener getView registers; it unregisters on the first fix, so each build of
     * row 0 geocodes at most one update.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            showLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Builds the letter index. Example: if positions 2, 3 and 4 have first letters A, A and B,
     * then letterIndexes maps A to 2 and B to 4, sections[2] is "A", sections[4] is "B", and
     * sections[3] stays null.
     */
    public TrainCityListAdapter(Context mContext, List<TrainCityListBean> cities, OnCityClickListener onCityClickListener) {
        maseModle = new BaseModle();
        this.mContext = mContext;
        this.mCities = cities;
        inflater = LayoutInflater.from(mContext);
        this.onCityClickListener = onCityClickListener;
        if (cities == null) {
            cities = new ArrayList<TrainCityListBean>();
        }
        // Shifts every city down by two; getItemViewType relies on this when it treats only
        // positions from 2 onward as city rows.
        cities.add(0, new TrainCityListBean("1235", "定位", "0"));
        cities.add(1, new TrainCityListBean("1239", "热门", "1"));
        // Taken after the inserts, so the index also covers both header entries.
        int size = cities.size();
        letterIndexes = new HashMap<String, Integer>();
        sections = new String[size];
        for (int index = 0; index < size; index++) {
            // 当前城市拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(cities.get(index).getCityPinyin());
            // 上个首字母，如果不存在设为""
            String previewLetter = index >= 1 ? PinyinUtils.getFirstLetter(cities.get(index - 1).getCityPinyin()) : "";
            // Only a change of letter from the previous entry is recorded; if a letter comes back
            // after a different one, put replaces the earlier start with the later one.
            if (!TextUtils.equals(currentLetter, previewLetter)) {
                letterIndexes.put(currentLetter, index);
                sections[index] = currentLetter;
            }
        }
    }

    /**
     * 更新定位状态
     */
    public void updateLocateState(int state, String cityCode) {
        // notifyDataSetChanged makes the ListView rebuild its rows, row 0 included, which reruns
        // the location request.
        locateState = state;
        locatedCity = cityCode;
        notifyDataSetChanged();
    }

    /**
     * Returns the position where a letter's run starts, or -1 for a letter with no entry.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        // The count includes the two header rows.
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
        // Position 0 maps to 0, position 1 to 1, and every position from 2 upward to 2.
        return position >= 2 ? 2 : position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        // 初始化view
        int viewType = getItemViewType(position);
        View holder = null;
        switch (viewType) {
            case 0:
                // Header rows ignore converView and inflate anew, so every rebuild of row 0
                // queries location and the history table again.
                holder = inflater.inflate(R.layout.weiget_view_his_city, parent, false);
                final ViewGroup lcationrela = holder.findViewById(R.id.layout_locate);
                state = holder.findViewById(R.id.tv_located_city);
                // Coarse, low-power criteria; getBestProvider with enabledOnly true returns only
                // an enabled provider, and may return null.
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                //使用省电模式
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                //获得当前的位置提供者
                locationProvider = locationManager.getBestProvider(criteria, true);
                // A missing permission is logged and the provider is cleared, so the row shows the
                // failure text and no location is requested.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    FeibaLog.e("onCreate: 没有权限 ");
                    locationProvider = null;
                }
                // Catches both a null result from getBestProvider and the provider cleared for
                // missing permission.
                if (!TextUtils.isEmpty(locationProvider)) {
                    //获得该位置提供者最后已知的位置
                    Location location = locationManager.getLastKnownLocation(locationProvider);
                    // A cached fix is geocoded right away, while the update request below may
                    // bring a fresher one.
                    if (location != null) {
                        showLocation(location);
                    }
                    // A minimum time of 0 and a minimum distance of 0 ask for the first update as
                    // soon as possible; the listener removes itself once that update arrives.
                    locationManager.requestLocationUpdates(locationProvider, 0L, 0.0F, locationListener);
                } else {
                    state.setText(R.string.located_failed);
                    getState = "定位失败";
                }
                lcationrela.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks are ignored until the geocode callback has replaced the failure
                        // text with a city name.
                        if (!getState.equals("定位失败")) {
                            TrainCityAllListOutDaoImpl alllistdao = new TrainCityAllListOutDaoImpl(mContext);
                            //这里是查询当前城市名的返回的所有结果
                            List<TrainCityListBean> xitem = alllistdao.selectlikes(getState);
                            //遍历结果看是否有等于当前城市名
                            for (TrainCityListBean bean : xitem) {
                                // selectlikes can return near matches; only an exact name match is
                                // taken, and the first one wins.
                                if (getState.equals(bean.getCityName())) {
                                    locationCityName = bean.getCityName();
                                    locationCityCodes = bean.getCityCode();
                                    break;
                                }
                            }
                            // If this click found no exact match, locationCityName keeps the value
                            // from an earlier click; an empty or null name is never reported.
                            if (onCityClickListener != null && locationCityName != null && locationCityName.length() != 0) {
                                onCityClickListener.onCityClick(locationCityName, locationCityCodes);
                            }
                        }
                    }
                });

                WrapHeightGridView hisItemGird = holder.findViewById(R.id.gridview_his_city);
                TrainCityListDaoImpl trainhislistdao = new TrainCityListDaoImpl(mContext);
                // The same list is given to the grid adapter and to the click handler, so a grid
                // position indexes the entry shown.
                final List<TrainCityList> mCitieshis = trainhislistdao.select();//查询历史数据
                TrainCityHostoryAdapter trainhistoryadapter = new TrainCityHostoryAdapter(mContext, mCitieshis);
                hisItemGird.setAdapter(trainhistoryadapter);
                hisItemGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(mCitieshis.get(position).getName(), mCitieshis.get(position).getCitycode());
                        }
                    }
                });

                holder.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;


            case 1:
                holder = inflater.inflate(R.layout.weiget_view_hot_city, parent, false);
                WrapHeightGridView hotCityGird = holder.findViewById(R.id.gridview_hot_city);
                // Rebuilt on every inflate: nine fixed name and code pairs, shown in this order.
                final List<CityList> mCitieshot = new ArrayList<>();
                mCitieshot.add(new CityList("杭州", "hzh"));
                mCitieshot.add(new CityList("北京", "bjp"));
                mCitieshot.add(new CityList("上海", "shh"));
                mCitieshot.add(new CityList("深圳", "szq"));
                mCitieshot.add(new CityList("广州", "gzq"));
                mCitieshot.add(new CityList("成都", "cdw"));
                mCitieshot.add(new CityList("长沙", "csq"));
                mCitieshot.add(new CityList("武汉", "whn"));
                mCitieshot.add(new CityList("西安", "xay"));
                HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext, mCitieshot);
                hotCityGird.setAdapter(hotCityGridAdapter);
                hotCityGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(mCitieshot.get(position).getName(), mCitieshot.get(position).getCitycode());
                        }
                    }
                });
                holder.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;

            case 2:
                // Because the adapter reports three view types, the ListView only hands back a
                // type-2 view here, so the tag is always a CityViewHolder.
                TrainCityListAdapter.CityViewHolder cityViewHolder = null;
                if (converView == null) {
                    holder = inflater.inflate(R.layout.item_city_listview, parent, false);
                    cityViewHolder = new TrainCityListAdapter.CityViewHolder();
                    cityViewHolder.letter = holder.findViewById(R.id.tv_item_city_listview_letter);
                    cityViewHolder.name = holder.findViewById(R.id.tv_item_city_listview_name);
                    holder.setTag(cityViewHolder);
                } else {
                    holder = converView;
                    cityViewHolder = (TrainCityListAdapter.CityViewHolder) holder.getTag();
                }
                // Type 2 means position is at least 2, so position - 1 below is always a valid
                // index.
                if (position >= 1) {
                    final TrainCityListBean city = mCities.get(position);
                    cityViewHolder.name.setText(city.getCityName());
                    String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getCityPinyin());
                    String previewLetter = position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getCityPinyin()) : "";
                    // The letter header shows only on the first row of a run. Example: if
                    // positions 5 and 6 both start with B, row 5 shows "B" and row 6 hides it. At
                    // position 2 the comparison is with the header entry at 1.
                    if (!TextUtils.equals(currentLetter, previewLetter)) {
                        cityViewHolder.letter.setVisibility(View.VISIBLE);
                        cityViewHolder.letter.setText(currentLetter);
                    } else {
                        cityViewHolder.letter.setVisibility(View.GONE);
                    }
                    // Set again on every bind, so a recycled row reports the city it shows now and
                    // not the one it showed before.
                    cityViewHolder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(city.getCityName(), mCities.get(position).getCityCode());
                            }
                        }
                    });
                }
                // Ordinary rows get a white background, while both header rows use the top colour.
                holder.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                break;
        }

        return holder;
    }

    /**
     * Geocodes only when the latitude's decimal string has at least 6 characters. Example: 30.274
     * (6 characters) sends the request, while 0.0 (3 characters) shows the failure text.
     */
    private void showLocation(Location location) {
        String locationStr = "维度：" + location.getLatitude() + "\n" + "经度：" + location.getLongitude();
        if (location != null && String.valueOf(location.getLatitude()).length() >= 6) {
            // The answer arrives later through getListener, so state and getState change after
            // this method returns.
            maseModle.getHttpStringLocation(mContext, "https://api.map.baidu.com/geocoder?location="
                    + location.getLatitude() + "," + location.getLongitude()
                    + "&coord_type=gcj02&output=json", getListener());
        } else {
            state.setText(R.string.located_failed);
            getState = "定位失败";
        }
    }

    /**
     * The callback reads result.addressComponent.city. If parsing fails, or onError or onFailure
     * fires, nothing changes and the earlier text stays.
     */
    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject result = obj.getJSONObject("result");
                    JSONObject address = result.getJSONObject("addressComponent");
                    String city = address.getString("city");
                    // Only the first matching suffix is removed, checked in this order, and
                    // replaceAll removes every occurrence of it. A name with none of the three
                    // suffixes leaves the text view unchanged.
                    if (city.contains("市")) {
                        state.setText(city.replaceAll("市", ""));
                    } else if (city.contains("自治区")) {
                        state.setText(city.replaceAll("自治区", ""));
                    } else if (city.contains("地区")) {
                        state.setText(city.replaceAll("地区", ""));
                    }
                    // Copied from the view, so the click handler compares against exactly what is
                    // displayed.
                    getState = state.getText().toString();

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFailure(String error) {

            }
        };
    }

    /* 缓存类，减少findViewId */

    public static class CityViewHolder {
        /**
         * Cached views of a recycled city row, stored as the row's tag.
         */
        TextView letter;
        TextView name;
    }

    /**
     * Receives the chosen city's name and code from every row type.
     */
    public interface OnCityClickListener {
        void onCityClick(String name, String code);
        /** 重新定位 */
        void onLocateClick();
    }

    /**
     * This callback geocodes every fix it receives and does not unregister, unlike the one-shot
     * locationListener.
     */
    @Override
    public void onLocationChanged(Location location) {
        // 更新当前的位置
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

    /**
     * Click handlers read the field when the click happens, so a new listener also applies to rows
     * already built.
     */
    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

}
