/*
 * Holds a list of nearby drivers, each reduced to a latitude and longitude in the nested
 * DriverDetail type.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 附近司机
 */
public class CarQueryNearByDriverResponse extends BaseBean {
    /**
     * detail is null until set, so iterating it without a null check would throw.
     */
    private List<DriverDetail> detail;

    public List<DriverDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<DriverDetail> detail) {
        this.detail = detail;
    }

    /**
     * 一位司机的位置
     */
    public static class DriverDetail implements Serializable {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
