/*
 * Turns an AMapLocation into the city name and city code the app uses. getLocationCityCode builds
 * on getLocation, strips a trailing 市, and prefers a code from the local hotel city table over the
 * location's own code.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityAllListOutDaoImpl;

import java.util.List;

/**
 * 解析高德定位结果：定位城市名与城市编码。
 */
public class LocationUtils {

    /**
     * 定位所在城市的全名（带"市"等后缀，如"北京市"；调用方去掉最后一个字得到简称）。
     * 定位结果没有城市时（直辖市等情况）用省名。
     */
    public static String getLocation(Context context, AMapLocation location) {
        String city = location.getCity();
        if (TextUtils.isEmpty(city)) {
            city = location.getProvince();
        }
        // Never returns null, so callers can call endsWith or substring on the result directly; it
        // is empty when both city and province are empty.
        return city == null ? "" : city;
    }

    /**
     * 定位城市的城市编码：先在本地酒店城市表（allhotelcitylistout）里按城市名查应用自己的编码，
     * 表里没有时用高德的城市编码。
     */
    public static String getLocationCityCode(Context context, AMapLocation location) {
        String city = getLocation(context, location);
        // E.g. 北京市 becomes 北京, while a name without the suffix is used unchanged.
        String shortName = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        if (!TextUtils.isEmpty(shortName)) {
            // selectlikes only supplies candidates; the loop keeps the first exact match on short
            // name, on full name, or on the short name used as a full name, so a partial hit is
            // skipped.
            List<HotelCityInfoBeanString> cityList = new HotelCityAllListOutDaoImpl(context).selectlikes(shortName);
            for (HotelCityInfoBeanString cityInfo : cityList) {
                if (shortName.equals(cityInfo.getShortName()) || city.equals(cityInfo.getCityName())
                        || shortName.equals(cityInfo.getCityName())) {
                    return cityInfo.getCityCode();
                }
            }
        }
        // Fallback when the name is empty or no row matches exactly.
        return location.getCityCode();
    }
}
