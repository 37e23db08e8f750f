/*
 * Declares storage for Resons records: single or bulk insert, list all, and delete keyed by a name
 * string.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.Resons;

import java.util.List;

/**
 * 超标原因
 *
 */
public interface IResonsDao {

    public boolean insert(Resons resons);

    public boolean insertList(List<Resons> user);
    public List<Resons> select();

    public boolean delete(String name);
}
