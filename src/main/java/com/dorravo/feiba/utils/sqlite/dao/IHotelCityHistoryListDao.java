/*
 * Shares the CityList record type and method shapes with ICityListDao: insert, list all, and
 * delete by name.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.CityList;

import java.util.List;

/***
 * 酒店历史城市
 */
public interface IHotelCityHistoryListDao {

    public boolean insert(CityList person);

    public boolean delete(String name);

    public List<CityList> select();

}
