/*
 * Single inserts take a CityPicker, but bulk inserts take CityPickBean and select returns
 * CityPickBean, so the single-insert type differs from the read type.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.fragment.model.bean.CityPickBean;
import com.dorravo.feiba.utils.sqlite.bean.CityPicker;

import java.util.List;

public interface ICityPickDao {

    public boolean insert(CityPicker cityPicker);

    public boolean insertList(List<CityPickBean> user);

    public List<CityPickBean> select();

}
