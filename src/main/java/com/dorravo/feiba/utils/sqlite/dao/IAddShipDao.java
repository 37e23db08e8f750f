/*
 * Declares insert, update, delete by int id and list-all operations for AddShip records.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.AddShip;

import java.util.List;

public interface IAddShipDao {

  public boolean insert(AddShip ship);

  public boolean delete(int id);

  public boolean update(AddShip ship);

  public List<AddShip> select();


}
