/*
 * Declares insert, update, delete by int id, and single-record select by id for Person.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.Person;

public interface IPersonDao
{
    public boolean insert(Person person);

    public boolean delete(int id);

    public boolean update(Person person);

    public Person select(int id);


}
