/*
 * Declares storage for TrainCityListBean entries: bulk or single insert, update, delete by int id,
 * list all, and lookup by one string, with each write returning a boolean.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;

import java.util.List;

public interface ITrainCityAllListOutDao {
    public boolean insertList(List<TrainCityListBean> user);

    public boolean insert(TrainCityListBean person);

    public boolean delete(int id);

    public boolean update(TrainCityListBean person);

    public List<TrainCityListBean> select();

    public List<TrainCityListBean> selectlikes(String person);

}
