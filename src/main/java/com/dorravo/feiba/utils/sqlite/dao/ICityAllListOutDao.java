/*
 * Declares storage for CityListBeanString entries: bulk or single insert, update, delete by int
 * id, list all, and lookup by one string; writes report success as booleans.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.fragment.model.bean.CityListBeanString;

import java.util.List;

public interface ICityAllListOutDao {

    public boolean insertList(List<CityListBeanString> user);

    public boolean insert(CityListBeanString person);

    public boolean delete(int id);

    public boolean update(CityListBeanString person);

    public List<CityListBeanString> select();

    public List<CityListBeanString> selectlikes(String person);
}
