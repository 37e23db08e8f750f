/*
 * Stores cost centers (id and name) in the SQLite table costcenter, adding them singly or as a
 * list in one transaction, clearing the table and reading every row back. Each method opens its
 * own connection through DBHelper and closes it in finally. insertList appends without deleting
 * first, so callers that need a fresh list call delete before it. Write methods return false on
 * failure; select logs errors and returns the rows read so far.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.dao.ICostCenterDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class CostCenterDaoImpl implements ICostCenterDao {

	/**
	 * Shared by all methods; each call opens and closes its own database from it.
	 */
	DBHelper helper = null;

	public CostCenterDaoImpl(Context context) {
		helper = new DBHelper(context);
	}
	
	/*
	 * 批量插入数据
	 */
	@Override
	public boolean insertList(List<CostCenter> list) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// One compiled statement is rebound for every cost center in the list.
			SQLiteStatement stat = db.compileStatement("INSERT INTO costcenter(costCenterId,costCenterName) VALUES (?,?)");
			// All rows of this call commit together; any failure rolls back the whole batch.
			db.beginTransaction();
			for (CostCenter tb : list) {
				// A null field makes bindString throw; the catch logs it and the method ends with
				// false after rollback.
				stat.bindString(1, tb.getCostCenterId());
				stat.bindString(2, tb.getCostCenterName());
				// -1 means the row failed; returning before setTransactionSuccessful makes
				// endTransaction roll back.
				if (stat.executeInsert() < 0) {
					return false;
				}
			}
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			// Falls through to the finally and then to the false at the end.
			e.printStackTrace();
		} finally {
			if (db != null) {
				try {
					// Must run before close; it commits only when the transaction was marked
					// successful.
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
	 * 插入
	 */
	@Override
	public boolean insert(CostCenter t) {
		boolean flag = true;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			String sql = "INSERT INTO costcenter(costCenterId,costCenterName) VALUES (?,?)";
			Object[] args = {t.getCostCenterId(),t.getCostCenterName()};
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
	 * 删除所有数据
	 */	
	@Override
	public boolean delete(String msg) {
		// The msg argument is not used; the whole table is cleared whatever is passed.
		boolean flag = true;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			String sql = "DELETE FROM costcenter";
			db.execSQL(sql);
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
	public List<CostCenter> select() {
		List<CostCenter> list = new ArrayList<CostCenter>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			String sql = "SELECT * FROM costcenter";
			Cursor cursor = db.rawQuery(sql, null);
			CostCenter t;
			while (cursor.moveToNext()) {
				t= new CostCenter();
				// Columns are found by name, so the column order of SELECT * does not matter.
				t.setId(cursor.getInt(cursor.getColumnIndex("id")));
				t.setCostCenterId(cursor.getString(cursor.getColumnIndex("costCenterId")));
				t.setCostCenterName(cursor.getString(cursor.getColumnIndex("costCenterName")));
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
