/*
 * Loads the whole district table once at construction, splits it by level into provinces, cities
 * and areas, and serves the picker filtered child lists. setCityList and setAreaCurrentList
 * rebuild their lists in place by matching each child's parent code, so a caller holding
 * cityCurrentList or areaCurrentList sees the latest selection. Province names and codes are kept
 * in parallel, as are current city names and codes, so one index names the same district in both.
 */
package com.dorravo.feiba.dialog.model;

import android.content.Context;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.dialog.CityPickerDialog;
import com.dorravo.feiba.fragment.model.bean.CityPickBean;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityPickDaoImpl;

import java.util.ArrayList;
import java.util.List;

public class CityPickerModel extends BaseModle {

    private CityPickerDialog view;
    private Context context;

    private List<CityPickBean> listTotal;

    private List<CityPickBean> pickPronvinceList;
    private List<CityPickBean> pickCityList;
    private List<CityPickBean> pickAreaList;


    private List<String> provincelist;
    private List<String> citylist;
    private List<String> arealist;
    private List<String> cityIdList;
    private List<String> procinceIdList;

    private List<String> areaCurrentList;
    private List<String> cityCurrentList;

    public List<String> getCityIdList() {
        return cityIdList;
    }

    public CityPickerModel(Context context, CityPickerDialog view) {
        this.context = context;
        this.view = view;
        citylist = new ArrayList<>();
        provincelist = new ArrayList<>();
        arealist = new ArrayList<>();
        cityIdList = new ArrayList<>();
        areaCurrentList = new ArrayList<>();
        cityCurrentList = new ArrayList<>();

        pickPronvinceList = new ArrayList<>();
        pickCityList = new ArrayList<>();
        pickAreaList = new ArrayList<>();
        procinceIdList = new ArrayList<>();

        setList(context);
    }

    public List<String> getProvincelist() {
        return provincelist;
    }

    //设置城市
    public void setCityList(Context context, String province) {
        //这个地方对数组进行的清除操作，避免数据重复累加
        citylist.removeAll(citylist);
        cityIdList.removeAll(cityIdList);
        cityCurrentList.removeAll(cityCurrentList);
        // Names and codes are added together, so cityCurrentList and cityIdList stay
        // index-aligned: the city at position 2 in one has its code at position 2 in the other.
        for (int i = 0; i < pickCityList.size(); i++) {
            if (province.equals(pickCityList.get(i).getParentCode())) {
                cityCurrentList.add(pickCityList.get(i).getDistrictName());
                cityIdList.add(pickCityList.get(i).getDistrictCode());
            }
        }
        // When a province has no cities, one blank entry goes into both lists, so the wheel still
        // has an item and index 0 stays valid.
        if (cityCurrentList.size() == 0) {
            cityCurrentList.add(" ");
            cityIdList.add(" ");
        }
    }

    public List<String> getAreaCurrentList() {
        return areaCurrentList;
    }

    public List<String> getCityCurrentList() {
        return cityCurrentList;
    }

    /**
     * Works like setCityList but keeps names only: it clears areaCurrentList, adds every area
     * whose parent code equals the city code, and falls back to a single blank entry when none
     * match.
     */
    public void setAreaCurrentList(Context context, String city) {
        areaCurrentList.removeAll(areaCurrentList);
        for (int i = 0; i < pickAreaList.size(); i++) {
            if (pickAreaList.get(i).getParentCode().equals(city)) {
                areaCurrentList.add(pickAreaList.get(i).getDistrictName());
            }
        }
        if (areaCurrentList.size() == 0) {
            areaCurrentList.add(" ");
        }

    }

    /**
     * Called once from the constructor, and rows whose level is not 1, 2 or 3 are dropped.
     * citylist and arealist receive every city and area name here, but setCityList later empties
     * citylist.
     */
    public void setList(Context context) {
        CityPickDaoImpl impl = new CityPickDaoImpl(context);
        listTotal = impl.select();
        for (int i = 0; i < listTotal.size(); i++) {

            if (listTotal.get(i).getDistrictLevel().equals("1")) {
                pickPronvinceList.add(listTotal.get(i));
                provincelist.add(listTotal.get(i).getDistrictName());
                procinceIdList.add(listTotal.get(i).getDistrictCode());
            } else if (listTotal.get(i).getDistrictLevel().equals("2")) {
                pickCityList.add(listTotal.get(i));
                citylist.add(listTotal.get(i).getDistrictName());

            } else if (listTotal.get(i).getDistrictLevel().equals("3")) {
                pickAreaList.add(listTotal.get(i));
                arealist.add(listTotal.get(i).getDistrictName());

            }
        }
    }

    public List<String> getProcinceIdList() {
        return procinceIdList;
    }
}
