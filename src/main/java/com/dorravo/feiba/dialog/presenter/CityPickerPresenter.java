/*
 * Drives the three-level province, city and area picker dialog from CityPickerModel, which reads
 * the district table as soon as this presenter is built. initLooperView fills the wheels in order,
 * because each child list is computed from the parent code chosen before it. The getters return
 * the model's shared lists, so they reflect the last setCurrentCityList or setCurrentAreaList
 * call.
 */
package com.dorravo.feiba.dialog.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.dialog.CityPickerDialog;
import com.dorravo.feiba.dialog.model.CityPickerModel;
import com.dorravo.feiba.utils.FeibaLog;

import java.util.ArrayList;
import java.util.List;

public class CityPickerPresenter {

    public CityPickerDialog view;
    private CityPickerModel model;

    public CityPickerPresenter(CityPickerDialog view) {
        this.view = view;
        model = new CityPickerModel(this.view.context, this.view);
    }

    // 设置界面加载数据
    public void initLooperView() {
        try {
            //省份
            List<String> province = filterList(model.getProvincelist());
            view.setWheelProvince(province);
            view.setInitProvincePosition(view.getOldProvince());
            //城市：省份id为空时使用默认省份的城市列表，否则使用该省份的城市列表
            if (!TextUtils.isEmpty(view.getOldProvinceid())) {
                setCurrentCityList(view.getOldProvinceid());
                List<String> city = filterList(getCityList());
                view.setWheelCity(city);
                view.setInitCityPosition(view.getOldCity());
            } else {
                setCurrentCityList("110000");
                List<String> city = filterList(getCityList());
                view.setWheelCity(city);
                view.setInitCityPosition(0);
            }
            //区
            if (!TextUtils.isEmpty(view.getOldCityid())) {
                setCurrentAreaList(view.getOldCityid());
                List<String> area = filterList(getAreaList());
                view.setWheelArea(area);
                view.setInitAreaPosition(view.getOldArea());
            } else {
                setCurrentAreaList("110100");
                List<String> area = filterList(getAreaList());
                view.setWheelArea(area);
                view.setInitAreaPosition(0);
            }
            // The chosen names are read from the unfiltered lists, so the dialog keeps full names
            // even when the wheels show shortened ones.
            view.setProvince(getProvince().get(view.getOldProvince()));
            view.setCity(getCityList().get(view.getOldCity()));
            view.setArea(getAreaList().get(view.getOldArea()));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }


    //设置当前地区列表
    public void setCurrentAreaList(String city) {
        model.setAreaCurrentList(view.context, city);
    }

    //设置当前城市列表
    public void setCurrentCityList(String province) {
        model.setCityList(view.context, province);
    }

    //获取城市列表
    public List<String> getCityList() {
        return model.getCityCurrentList();
    }

    //获取地区列表
    public List<String> getAreaList() {
        return model.getAreaCurrentList();
    }

    //获取城市Id列表
    public List<String> getCityIdList() {
        return model.getCityIdList();
    }

    //截取字符串显示
    public List<String> filterList(List<String> list) {
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).length() > 5) {
                list1.add(list.get(i).substring(0, 4) + "...");
            } else {
                list1.add(list.get(i));
            }
        }
        return list1;
    }

    //获取省份列表
    public List<String> getProvince() {
        return model.getProvincelist();
    }

    //获取省份ID列表
    public List<String> getProvinceIdlist() {
        return model.getProcinceIdList();
    }

}
