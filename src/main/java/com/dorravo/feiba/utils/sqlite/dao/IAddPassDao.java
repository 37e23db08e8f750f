/*
 * Declares storage operations for AddPass records: insert, update, delete by int id, list all, and
 * a lookup by one string.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.AddPass;

import java.util.List;

public interface IAddPassDao {

    public boolean insert(AddPass person);

    public boolean delete(int id);

    public boolean update(AddPass person);

    public List<AddPass> select();

    public List<AddPass> selectlikes(String person);



}
