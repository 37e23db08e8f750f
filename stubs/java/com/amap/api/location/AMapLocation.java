// Stand-in for the AMap location SDK (com.amap.api.location): a location fix with the address
// fields AMap adds to android.location.Location. The stand-in AMapLocationClient fills them from
// its fixed, configurable position; its fixes never fail.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String street = "";
    String streetNum = "";
    String address = "";
    String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation copy() {
        AMapLocation l = new AMapLocation(getProvider());
        l.set(this);
        l.province = province;
        l.city = city;
        l.cityCode = cityCode;
        l.district = district;
        l.street = street;
        l.streetNum = streetNum;
        l.address = address;
        l.poiName = poiName;
        return l;
    }

    /** 0: a good fix. */
    public int getErrorCode() {
        // Fixed here, unlike the AMap SDK, where a failed fix carries a nonzero code and
        // getErrorInfo gives the reason.
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getProvince() {
        return province;
    }

    /** City name with its suffix, e.g. 北京市. */
    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
