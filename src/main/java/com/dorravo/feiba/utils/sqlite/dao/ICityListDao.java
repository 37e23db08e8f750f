/*
 * Declares insert, list-all and delete operations for CityList records; delete takes a name
 * string, not an id.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.CityList;

import java.util.List;

/***
 * 国内常用城市
 */
public interface ICityListDao {

    public boolean insert(CityList person);

    public boolean delete(String name);

    public List<CityList> select();

}
