/*
 * Declares storage for AirLineList records: insert one record or a whole list, list all, and
 * delete by a name string.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.List;

public interface IAirLineListDao {

    public boolean insert(AirLineList resons);
    public boolean insert(List<AirLineList> resons1);
    public List<AirLineList> select();

    public boolean delete(String name);
}
