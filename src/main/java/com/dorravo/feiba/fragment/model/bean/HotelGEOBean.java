package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市的行政区、商圈、地标
 */
public class HotelGEOBean extends BaseBean {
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

    public static class DistrictData implements Serializable {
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

    public static class BusinessData implements Serializable {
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

    public static class BuildingData implements Serializable {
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
}
