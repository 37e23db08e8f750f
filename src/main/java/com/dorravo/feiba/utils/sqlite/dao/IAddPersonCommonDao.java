/*
 * Declares AddPass storage implemented by AddCommonPersonDaoImpl over the addcommonperson table;
 * its reads differ in ordering, either by pinyin initial or newest id first.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.AddPass;

import java.util.List;

public interface IAddPersonCommonDao {
    public boolean insert(AddPass person);

    public boolean delete(int id);

    public boolean update(AddPass person);

    public List<AddPass> select();
    public List<AddPass> selectNoraml();

    public List<AddPass> selectlikes(String person);
}
