/*
 * Keeps a list of cities (code, name and pinyin) in the SQLite table allcitylistout and reads it
 * back sorted by the first letter of the pinyin. Every method that touches the database asks
 * DBHelper for a connection and closes it in finally, so no connection stays open between calls.
 * Writes report success as a boolean, while reads log errors and return whatever rows were
 * collected, possibly none. insertList replaces the whole table in one transaction, and both
 * queries sort through CityComparator.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.utils.sqlite.dao.ICityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 
 * Class: CityAllListOutDaoImpl
 */
public class CityAllListOutDaoImpl implements ICityAllListOutDao {

	/**
	 * Built once per DAO; each call asks it for a database and closes that database before
	 * returning.
	 */
	DBHelper helper = null;

	public CityAllListOutDaoImpl(Context context) {
		helper = new DBHelper(context);
	}
	
	/*
	 * 插入
	 */
	@Override
	public boolean insert(CityListBeanString cityListBean) {
		// Starts true and turns false only if something in the try throws, including opening the
		// database.
		boolean flag = true;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			String sql = "INSERT INTO allcitylistout(cityCode,cityName,cityPinyin) VALUES (?,?,?)";
			Object[] args = {cityListBean.getCityCode(), cityListBean.getCityName(),cityListBean.getCityPinyin()};
			// Values are bound as parameters, so quotes inside a name cannot break the statement.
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
	public boolean delete(int id) {
		boolean flag = true;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// rowid is SQLite's built-in row number; an id with no matching row deletes nothing
			// and still returns true.
			String sql = "DELETE FROM allcitylistout WHERE rowid = ?";
			Object[] args = {id + ""};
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
	 * 修改
	 */	
	@Override
	public boolean update(CityListBeanString t) {
		boolean flag = false;
		return flag;
	}

	/*
	 * 批量插入数据
	 */
	@Override
	public boolean insertList(List<CityListBeanString> list) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// Compiled once and rebound for each row, which is cheaper than parsing the INSERT per
			// city.
			SQLiteStatement stat = db.compileStatement("INSERT INTO allcitylistout(cityCode,cityName,cityPinyin) VALUES (?,?,?)");
			db.beginTransaction();
			// The whole table is replaced. Old rows are deleted inside the transaction, so if an
			// insert later fails, the table keeps the old list.
			String sql = "delete from allcitylistout";
			db.execSQL(sql);
			for (CityListBeanString tb : list) {
				// bindString throws on a null value; the catch below turns that into a false
				// result and the transaction is rolled back.
				stat.bindString(1, tb.getCityCode());
				stat.bindString(2, tb.getCityName());
				stat.bindString(3, tb.getCityPinyin());
				// executeInsert gives -1 for a failed row; returning here skips
				// setTransactionSuccessful.
				if (stat.executeInsert() < 0) {
					return false;
				}
			}
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (db != null) {
				try {
					// endTransaction must run before close: it commits when the transaction was
					// marked successful and rolls back otherwise.
					db.endTransaction();
					db.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		
	}

	/*
	 * 查询出所有
	 */
	@Override
	public List<CityListBeanString> select() {
		List<CityListBeanString> glist = new ArrayList<CityListBeanString>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			String sql = "SELECT * FROM allcitylistout";
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				CityListBeanString t = new CityListBeanString();
				// Columns are found by name, so the column order of SELECT * does not matter.
				t.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
				t.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
				t.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
				glist.add(t);
			}
		} catch (Exception e) {
			// Errors are only logged; the caller gets the rows read so far, or an empty list.
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		// Collections.sort is stable, so cities sharing a first pinyin letter keep the order the
		// query returned them in.
		Collections.sort(glist, new CityComparator());//按照Pinyin进行排序
		return glist;
	}
	
	/*
	 * 模糊查询
	 */
	@Override
	public List<CityListBeanString> selectlikes(String likestr) {
		List<CityListBeanString> glist = new ArrayList<CityListBeanString>();
		SQLiteDatabase db = null;
		try {
			String sql = "select * from allcitylistout where cityName like ? or cityPinyin like ?";
			// Wildcards on both sides match the text anywhere, e.g. "jing" matches a pinyin
			// "beijing"; an empty likestr gives "%%", which matches every row with a non-null name
			// or pinyin.
			String[] args = {"%" + likestr + "%", "%" + likestr + "%"};
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql, args);
			while (cursor.moveToNext()) {
				CityListBeanString t = new CityListBeanString();
				t.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
				t.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
				t.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
				glist.add(t);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		Collections.sort(glist, new CityComparator());//按照Pinyin进行排序
		return glist;
	}
	
	/**
	 * Class: CityComparator
	 */
	private class CityComparator implements Comparator<CityListBeanString> {

		/**
		 * Compares only the first character of each pinyin. An empty pinyin gives an empty key,
		 * which sorts first.
		 */
		@Override
		public int compare(CityListBeanString lhs, CityListBeanString rhs) {
			String a = lhs.getCityPinyin().substring(0, Math.min(1, lhs.getCityPinyin().length()));
			String b = rhs.getCityPinyin().substring(0, Math.min(1, rhs.getCityPinyin().length()));
			// String.compareTo compares UTF-16 code units, so "Z" sorts before "a"; keys "B" and
			// "B" give 0 and leave the order to the stable sort.
			int flag = a.compareTo(b);
			return flag;
		}
		
	}

}
