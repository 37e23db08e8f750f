/*
 * Builds the rows of a city picker. Row 0 holds the current-location entry and a grid of
 * previously chosen cities, and row 1 holds a grid of fixed popular cities. Every later row shows
 * one city from the supplied list, with a letter header. The constructor inserts two placeholder
 * entries so list positions line up with these rows, and it records where each first letter
 * begins. Building row 0 asks the system location service for a fix and sends it to a
 * reverse-geocoding request. The returned city is written into the state text, which the location
 * entry's click handler then looks up in a local table. Every pick, from any row, goes out through
 * OnCityClickListener.onCityClick as a name and a code.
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
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityListDaoImpl;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 城市ListView 适配器<br/>
 */
public class CityListAdapter extends BaseAdapter implements LocationListener {
    /**
     * Must equal the number of values getItemViewType can return, which are 0, 1 and 2.
     */
    private static final int VIEW_TYPE_COUNT = 3;
    private int locateState = 111;
    private LayoutInflater inflater;
    private Context mContext;
    private List<CityListBeanString> mCities;
    private OnCityClickListener onCityClickListener;
    /**
     * Maps a first letter to the position of the earliest row that starts with it. It is read by
     * getLetterPosition.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Holds a letter only at the positions where a new letter begins; every other slot stays null.
     */
    private String[] sections;
    private String locatedCity;
    TextView state;
    private Location location;
    String locationCityName;
    String locationCityCodes = "";
    /**
     * The placeholders are inserted into the list passed in, which is kept by reference, so the
     * caller's list grows by two. A null list is replaced by a new one that holds just the two
     * placeholders.
     */
    public CityListAdapter(Context context, List<CityListBeanString> cities, OnCityClickListener onCityClickListener) {
        mContext = context;
        mCities = cities;
        inflater = LayoutInflater.from(context);
        this.onCityClickListener = onCityClickListener;
        if (mCities == null) {
            mCities = new ArrayList<CityListBeanString>();
        }
        mCities.add(0, new CityListBeanString("1235",  "定位","0"));//这里只是占据一个位置，对应的布局在getView中生成
        mCities.add(1, new CityListBeanString("1239",  "热门","1"));
        int size = mCities.size();
        letterIndexes = new HashMap<>();
        sections = new String[size];
        // For example, if getFirstLetter gives B, B, C for positions 2, 3 and 4, then
        // letterIndexes maps B to 2 and C to 4, and sections[3] stays null. The list must already
        // be grouped by letter. A letter that appears again in a later run overwrites its earlier
        // index.
        for (int i = 0; i < size; i++) { // 遍历mCities，获得城市名称拼音首字母，如果和上一个城市的拼音首字母一样，就不存储
            // 当前汉语拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(mCities.get(i).getCityPinyin());
            // 上个首字母，如果不存在设为""
            String previousLetter = i >= 1 ? PinyinUtils.getFirstLetter(mCities.get(i - 1).getCityPinyin()) : "";
            if (!TextUtils.equals(currentLetter, previousLetter)) {//如果currentLetter的首次字母和previousLetter首次字母一样，则currentLetter不保存和获取
                letterIndexes.put(currentLetter, i);
                sections[i] = currentLetter;
            }
        }
    }
    int Location = 0;
    /**
     * Holds the failure text until a reverse-geocode reply arrives, and after that the shown city
     * name. The location entry's click handler compares it against the failure text to decide
     * whether to act.
     */
    String getState = "定位失败";
    /**
     * 显示当前定位城市
     *
     * @param state 定位状态
     * @param city  定位城市
     */
    public void updateLocateState(int state, String city) {
        // notifyDataSetChanged makes the list rebuild its visible rows. Row 0 is never recycled,
        // so rebuilding it runs the whole location request again.
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * 获取首字母在listView中位置
     *
     * @param letter 首字母
     * @return
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        // Returns -1 when no row starts with the letter, so callers must check the result before
        // using it as a position.
        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public CityListBeanString getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) { //这里设置了view类型有三种视图
        // Positions 0 and 1 each get their own type. Every city row shares type 2, so only city
        // rows are handed a recycled convertView of their own type.
        return position < 2 ? position : 2;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                // Row 0 ignores convertView and inflates a fresh layout on every call.
                view = inflater.inflate(R.layout.weiget_view_his_city, parent, false);
                ViewGroup location= (ViewGroup) view.findViewById(R.id.layout_locate);
                // state is a field that is overwritten each time row 0 is built. Location results
                // and geocode replies therefore always land in the most recently built row.
                state = (TextView) view.findViewById(R.id.tv_located_city);

                LocationManager locationManager;
                locationManager= (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                // 设置定位条件
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE); //设置精度
                criteria.setAltitudeRequired(false); // 设置是否要求海拔
                criteria.setBearingRequired(false); // 设置是否需要获得方位
                criteria.setCostAllowed(true); // 设置是否允许运营商收费
                criteria.setPowerRequirement(Criteria.POWER_LOW); // 设置对电源的需求
                String provider = locationManager.getBestProvider(criteria, true); // 获取最合适的可用定位提供者

                //权限
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    FeibaLog.e("onCreate: 没有权限 ");
                    // Clearing the provider sends control to the failure branch below, so the
                    // location service is not called without either permission.
                    provider = null;
                }
                // getBestProvider with enabledOnly true returns null when no provider is enabled,
                // and a missing permission clears it, which leads to the failure text.
                if (!TextUtils.isEmpty(provider)) {
                    // A cached fix, if one exists, gives an early answer. The update request below
                    // can then replace it with a newer one.
                    Location location1 = locationManager.getLastKnownLocation(provider);
                    if (location1 != null) {
                        showLocation(location1);
                    }
                    // Zero time and distance ask for the first update as soon as possible; the
                    // listener removes itself once that update arrives.
                    locationManager.requestLocationUpdates(provider, 0, 0,
                            locationListener);
                }else{
                    // getState is reset here as well, which makes the location entry's click
                    // handler do nothing.
                    state.setText(R.string.located_failed);
                    getState = "定位失败";
                }

                location.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(!getState.equals("定位失败")){
                            CityAllListOutDaoImpl dao=new CityAllListOutDaoImpl(mContext);
                            // Each matching row overwrites the name and code, so the last match
                            // wins. With no match, the values from an earlier click remain; on a
                            // first click the name stays null and nothing is sent.
                            List<CityListBeanString> lists = dao.selectlikes(getState);
                            for(CityListBeanString allList:lists) {
                                locationCityName=allList.getCityName();
                                locationCityCodes=allList.getCityCode();
                            }
                            if (onCityClickListener != null && locationCityName != null && locationCityName.length()!=0) {
                                onCityClickListener.onCityClick(locationCityName,locationCityCodes);
                            }
                        }
                    }
                });

                WrapHeightGridView gridView_his_city = (WrapHeightGridView) view.findViewById(R.id.gridview_his_city);
                CityListDaoImpl cityListDao=new CityListDaoImpl(mContext);
                // History rows are read from the local city table each time row 0 is built. The
                // grid's click handler indexes into this same list.
                List<CityList> mCitieshis = cityListDao.select();
                gridView_his_city.setAdapter(new CityListhisAdapter(mContext, mCitieshis));
                gridView_his_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(mCitieshis.get(position).getName(), mCitieshis.get(position).getCitycode());
                        }
                    }
                });
                view.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;
            case 1:
                view = inflater.inflate(R.layout.weiget_view_hot_city, parent, false);
                WrapHeightGridView gridView_hot_city = (WrapHeightGridView) view.findViewById(R.id.gridview_hot_city);
                // A fixed list of nine name and code pairs. The grid click handler passes the pair
                // at the clicked index.
                List<CityList> mCitieshot = new ArrayList<>();
                mCitieshot.add(new CityList("杭州","HGH"));
                mCitieshot.add(new CityList("北京","PEK"));
                mCitieshot.add(new CityList("上海","SHA"));
                mCitieshot.add(new CityList("深圳","SZX"));
                mCitieshot.add(new CityList("广州","CAN"));
                mCitieshot.add(new CityList("成都","CTU"));
                mCitieshot.add(new CityList("长沙","CSX"));
                mCitieshot.add(new CityList("武汉","WUH"));
                mCitieshot.add(new CityList("西安","XIY"));
                gridView_hot_city.setAdapter(new HotCityGridAdapter(mContext, mCitieshot));
                gridView_hot_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(mCitieshot.get(position).getName(), mCitieshot.get(position).getCitycode());
                        }
                    }
                });
                view.setBackgroundColor(mContext.getResources().getColor(R.color.citylist_topback));
                break;
            case 2:
                CityViewHolder holder = null;
                // Only city rows reuse convertView. The ViewHolder is kept in the view's tag, so
                // rebinding skips the findViewById calls.
                if (convertView == null) {
                    view = inflater.inflate(R.layout.item_city_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letter = (TextView) view.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = (TextView) view.findViewById(R.id.tv_item_city_listview_name);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (CityViewHolder) view.getTag();
                }

                final String city = mCities.get(position).getCityName();
                holder.name.setText(city);
                // 获得首字母
                String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getCityPinyin());
                // 上个首字母，如果不存在设为""
                String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getCityPinyin()) : "";
                // 判断是否显示首字母
                if (!TextUtils.equals(currentLetter, previousLetter)) {
                    // Uses the same rule as the constructor's index: for rows 2, 3 and 4 with
                    // letters B, B, C, headers show only on rows 2 and 4.
                    holder.letter.setVisibility(View.VISIBLE);
                    holder.letter.setText(currentLetter);
                } else {
                    holder.letter.setVisibility(View.GONE);
                }
                // The listener is replaced on every bind so it captures this row's position and
                // city, not the row the recycled view showed before.
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(city, mCities.get(position).getCityCode());
                        }
                    }
                });
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return view;
    }

    /**
     * The listener unregisters itself on the first fix, so each request triggers at most one
     * geocode call.
     */
    LocationListener locationListener = new LocationListener() {

        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {

        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {

        }

        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
            // 更新当前经纬度
            showLocation(location);
        }
    };

    private void showLocation(Location location) {
        String locationStr = "维度：" + location.getLatitude() + "\n" + "经度："+ location.getLongitude();//经纬度
        // A fix is sent for geocoding only when the latitude's decimal string has at least six
        // characters. For example, 30.2741 gives "30.2741", seven characters, and is sent, while
        // 30.27 gives "30.27", five characters, and reports failure.
        if(location!=null&&(String.valueOf(location.getLatitude()).length()>=6)){
            // The request runs through BaseModle with a listener from getListener. Its reply sets
            // both the state text and getState.
            maseModle.getHttpStringLocation(mContext, "http://api.map.baidu.com/geocoder?location="+location.getLatitude()+","+location.getLongitude()+"&coord_type=gcj02&output=json", getListener());
        }else{
            state.setText(R.string.located_failed);
            getState = "定位失败";
        }
    }

    BaseModle maseModle = new BaseModle();
    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {//返回城市名
                try {
                    JSONObject object = new JSONObject(response);
                    // The city field sits under result.addressComponent. A missing key throws, and
                    // the empty catch leaves both the state text and getState unchanged.
                    String regeocode = object.getJSONObject("result").getJSONObject("addressComponent").getString("city");
                    // Only the first matching suffix is stripped, every occurrence of it, so "杭州市"
                    // becomes "杭州". A name with none of the three suffixes is not written, and
                    // getState then takes whatever the state text already shows.
                    if(regeocode.contains("市")){
                        state.setText(regeocode.replaceAll("市",""));
                    }else if(regeocode.contains("自治区")){
                        state.setText(regeocode.replaceAll("自治区",""));
                    } else if(regeocode.contains("地区")){
                        state.setText(regeocode.replaceAll("地区",""));
                    }
                    getState = state.getText().toString();
                }catch (Exception e){

                }

            }
            @Override
            public void onError(String response) {
            }
            @Override
            public void onFailure(String Msg) {
            }
        };
    }

    @Override
    public void onLocationChanged(Location location) {
        // Follows the same path as the inner listener's callback, but without removing any
        // registration.
        showLocation(location);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
    /**
     * 点击城市和定位项的响应
     */
    public interface OnCityClickListener {//这里设计了点击事件之后的接口回调
        /**
         * Receives a display name and a city code from the location entry, the history grid, the
         * hot grid and the city rows.
         */
        void onCityClick(String name,String citycodes);

        void onLocateClick();
    }

    /**
     * 设置城市点击监听
     *
     * @param onCityClickListener
     */
    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        // Replaces the listener given to the constructor. Click handlers read this field at click
        // time, so rows already built also use the new listener.
        this.onCityClickListener = onCityClickListener;
    }

    /**
     * 加载城市的ViewHolder
     *
     */
    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

}
