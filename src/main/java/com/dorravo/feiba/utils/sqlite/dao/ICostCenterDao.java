/*
 * Declares storage for CostCenter records: bulk or single insert, list all, and delete keyed by a
 * name string.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.CostCenter;

import java.util.List;

public interface ICostCenterDao {

    public boolean insertList(List<CostCenter> user);

    public boolean insert(CostCenter person);

    public boolean delete(String name);

    public List<CostCenter> select();

}
