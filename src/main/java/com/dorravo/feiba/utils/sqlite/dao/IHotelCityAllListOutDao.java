/*
 * Writes take HotelCityListBeanString values while both reads return HotelCityInfoBeanString, so
 * callers insert one bean type and read back another; delete is keyed by int id and selectlikes
 * takes one string.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelCityListBeanString;

import java.util.List;

/***
 * 酒店城市列表
 */
public interface IHotelCityAllListOutDao {

    public boolean insertList(List<HotelCityListBeanString> user);

    public boolean insert(HotelCityListBeanString person);

    public boolean delete(int id);

    public boolean update(HotelCityListBeanString person);

    public List<HotelCityInfoBeanString> select();

    public List<HotelCityInfoBeanString> selectlikes(String person);
}
