/*
 * Declares insert, list-all and delete-by-name operations for TrainCityList records, matching the
 * shape of ITrainCityListDao.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;

import java.util.List;

public interface InternationalHistoryCityListDao {
    public boolean insert(TrainCityList person);

    public boolean delete(String name);

    public List<TrainCityList> select();
}
