/*
 * Stores district records (id, code, name, parent code and level) in the SQLite table citypicker
 * and reads them back in ascending id order. Rows go in one at a time through insert or in bulk
 * through insertList, which writes the whole list in one transaction so a failure leaves none of
 * that batch behind. insertList deletes nothing first, so each call adds to the rows already
 * there. Every method opens its own connection through DBHelper and closes it in finally; select
 * logs errors and returns whatever rows it read.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.fragment.model.bean.CityPickBean;
import com.dorravo.feiba.utils.sqlite.bean.CityPicker;
import com.dorravo.feiba.utils.sqlite.dao.ICityPickDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Class: CityPickDaoImpl
 */
public class CityPickDaoImpl implements ICityPickDao {

	DBHelper helper = null;

	public CityPickDaoImpl(Context context) {
		helper = new DBHelper(context);
	}
	
	/*
	 * 插入
	 */
	@Override
	public boolean insert(CityPicker t) {
		// Becomes true only after execSQL returns without throwing.
		boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			String sql = "INSERT INTO citypicker(districtId,districtCode,districtName,parentCode,districtLevel) VALUES (?,?,?,?,?)";
			Object[] args = {t.getDistrictId(),t.getDistrictcode(),t.getDistrictName(),t.getParentCode(),t.getDistrictLevel()};
			db.execSQL(sql, args);
			flag = true;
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
	 * 批量插入数据
	 */
	@Override
	public boolean insertList(List<CityPickBean> list) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// Compiled once and rebound for every district in the list.
			SQLiteStatement stat = db.compileStatement("INSERT INTO citypicker(districtId,districtCode,districtName,parentCode,districtLevel) VALUES (?,?,?,?,?)");
			// Begun after compiling, so all inserts of this call commit together or not at all.
			db.beginTransaction();
			for (CityPickBean tb : list) {
				// bindString throws on a null field; the catch logs it and the method falls
				// through to return false with the batch rolled back.
				stat.bindString(1, tb.getDistrictId());
				stat.bindString(2, tb.getDistrictCode());
				stat.bindString(3, tb.getDistrictName());
				stat.bindString(4, tb.getParentCode());
				stat.bindString(5, tb.getDistrictLevel());
				// -1 marks a failed insert; returning before setTransactionSuccessful makes
				// endTransaction roll back the rows already written.
				if (stat.executeInsert() < 0) {
					return false;
				}
			}
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			// No return here: control runs the finally and then reaches the false at the end.
			e.printStackTrace();
		} finally {
			if (db != null) {
				try {
					// Must precede close; it commits only when setTransactionSuccessful was
					// reached.
					db.endTransaction();
					db.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				
			}
		}
		return false;
	}
	

	/*
	 * 查询出所有
	 */
	@Override
	public List<CityPickBean> select() {
		List<CityPickBean> list = new ArrayList<CityPickBean>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			// Lowest id comes first.
			String sql = "SELECT * FROM citypicker order by id asc";
			Cursor cursor = db.rawQuery(sql, null);
			CityPickBean t;
			String districtId;
			String districtcode;
			String districtName;
			String parentCode;
			String districtLevel;
			while (cursor.moveToNext()) {
				t = new CityPickBean();
				// All five columns are read as strings, matching the String setters of
				// CityPickBean.
				districtId = cursor.getString(cursor.getColumnIndex("districtId"));
				districtcode = cursor.getString(cursor.getColumnIndex("districtCode"));
				districtName = cursor.getString(cursor.getColumnIndex("districtName"));
				parentCode = cursor.getString(cursor.getColumnIndex("parentCode"));
				districtLevel = cursor.getString(cursor.getColumnIndex("districtLevel"));
				t.setDistrictId(districtId);
				t.setDistrictName(districtName);
				t.setDistrictCode(districtcode);
				t.setParentCode(parentCode);
				t.setDistrictLevel(districtLevel);
				list.add(t);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return list;
	}


}
