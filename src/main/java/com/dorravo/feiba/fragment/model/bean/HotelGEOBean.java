/*
 * Holds a city's place options for hotel search in three lists: districts, business areas and
 * landmarks. Each list has its own subclass of Location, and all three add nothing to it, so every
 * entry carries only a code and a name. The separate types keep the three lists apart at compile
 * time. Each list is kept by reference: the getter returns the stored list itself, which is null
 * until a setter or deserializer fills it.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市的行政区、商圈、地标
 */
public class HotelGEOBean extends BaseBean {
    /**
     * Each of the three lists starts as null, not empty, so a caller must check for null before
     * iterating.
     */
    private List<DistrictData> districtData;
    private List<BusinessData> businessData;
    private List<BuildingData> buildingData;

    public List<DistrictData> getDistrictData() {
        return districtData;
    }

    public void setDistrictData(List<DistrictData> districtData) {
        this.districtData = districtData;
    }

    public List<BusinessData> getBusinessData() {
        return businessData;
    }

    public void setBusinessData(List<BusinessData> businessData) {
        this.businessData = businessData;
    }

    public List<BuildingData> getBuildingData() {
        return buildingData;
    }

    public void setBuildingData(List<BuildingData> buildingData) {
        this.buildingData = buildingData;
    }

    /** A district, business area or landmark: its code and name. */
    public static class Location implements Serializable {
        /**
         * Code and name are independent strings. Nothing here requires either to be non-null or
         * requires codes to be unique within a list.
         */
        private String locationCode;
        private String locationName;

        public String getLocationCode() {
            return locationCode;
        }

        public void setLocationCode(String locationCode) {
            this.locationCode = locationCode;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }
    }

    /**
     * These are empty subclasses. A DistrictData and a BusinessData with the same code are still
     * different types, so a List<DistrictData> cannot be passed where a List<BusinessData> is
     * expected.
     */
    public static class DistrictData extends Location {
    }

    public static class BusinessData extends Location {
    }

    public static class BuildingData extends Location {
    }
}
