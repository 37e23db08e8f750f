/*
 * Declares the same TrainCityListBean operations as ITrainCityAllListOutDao, plus an argument-less
 * truncate that returns a boolean.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;

import java.util.List;

public interface InternationalCityAllList {
    public boolean insertList(List<TrainCityListBean> user);

    public boolean insert(TrainCityListBean person);

    public boolean delete(int id);

    public boolean update(TrainCityListBean person);

    public boolean truncate();

    public List<TrainCityListBean> select();

    public List<TrainCityListBean> selectlikes(String person);
}
