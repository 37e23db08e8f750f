/*
 * One city in the train-station or international city list, with code, name and pinyin as Strings.
 * The three-argument constructor fills all three fields, while the empty constructor leaves them
 * null for the setters.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 火车站/国际城市列表中的城市
 */
public class TrainCityListBean extends BaseBean {
    private String cityCode;
    private String cityName;
    /**
     * Pinyin is stored as given with no case folding or trimming, so sorting or filtering by it
     * must normalise it first.
     */
    private String cityPinyin;

    public TrainCityListBean(String cityCode, String cityName, String cityPinyin) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.cityPinyin = cityPinyin;
    }

    public TrainCityListBean() {
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }
}
