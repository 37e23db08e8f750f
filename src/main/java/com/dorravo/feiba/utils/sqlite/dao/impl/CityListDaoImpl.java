/*
 * Stores city entries (name and code) in the SQLite table citylist, removes them by name and lists
 * them with the highest id first. Each method opens its own connection through DBHelper and closes
 * it in finally; writes return false on any exception, and select logs errors and returns the rows
 * gathered so far.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.ICityListDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Class: CityListDaoImpl
 */
public class CityListDaoImpl implements ICityListDao {

	/**
	 * Created once per DAO; each method opens and closes its own database from it.
	 */
	DBHelper helper = null;

	public CityListDaoImpl(Context context) {
		helper = new DBHelper(context);
	}
	
	/*
	 * 插入
	 */
	@Override
	public boolean insert(CityList cityList) {
		boolean flag = true;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			String sql = "INSERT INTO citylist(name,citycode) VALUES (?,?)";
			Object[] args = {cityList.getName(),cityList.getCitycode()};
			db.execSQL(sql, args);
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	/*
	 * 删除
	 */	
	@Override
	public boolean delete(String cityname) {
		boolean flag = true;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// Removes every row whose name equals cityname exactly, so duplicates go together; no
			// match still returns true.
			String sql = "DELETE FROM citylist WHERE name=? ";
			Object[] args = {cityname};
			db.execSQL(sql, args);
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	/*
	 * 查询出所有
	 */
	@Override
	public List<CityList> select() {
		List<CityList> list = new ArrayList<CityList>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			// Highest id comes first.
			String sql = "SELECT * FROM citylist order by id desc";
			Cursor cursor = db.rawQuery(sql, null);
			CityList citylist;
			String name;
			int id;
			
			while (cursor.moveToNext()) {
				citylist = new CityList();
				// Columns are looked up by name, so the order of SELECT * columns does not matter.
				id = cursor.getInt(cursor.getColumnIndex("id"));
				name = cursor.getString(cursor.getColumnIndex("name"));
				citylist.setId(id);
				citylist.setName(name);
				citylist.setCitycode(cursor.getString(cursor.getColumnIndex("citycode")));
				list.add(citylist);
			}
		} catch (Exception e) {
			// Only logged; the caller gets a partial or empty list instead of an error.
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

}
