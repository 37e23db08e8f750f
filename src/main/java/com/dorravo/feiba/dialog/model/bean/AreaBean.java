/*
 * Bean for a list of areas in the city picker; each Area carries a city id and a display name.
 * Area is a non-static inner class, so each instance belongs to an enclosing AreaBean.
 */
package com.dorravo.feiba.dialog.model.bean;

import java.util.List;

public class AreaBean extends ICityPickerBean {

    private List<Area> arealist;

    public List<Area> getArealist() {
        return arealist;
    }

    public class Area {

        private String CityID;
        private String DisName;

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String cityID) {
            CityID = cityID;
        }

        public String getDisName() {
            return DisName;
        }

        public void setDisName(String disName) {
            DisName = disName;
        }

    }
}
