/*
 * Keeps the alinelist table of airline code and name pairs: a single-row insert, a batch insert in
 * one transaction, clearing the table, and reading all rows back. Each method opens a handle from
 * its own DBHelper and closes it in finally. Writes report success as true and a caught exception
 * as false.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.dorravo.feiba.utils.sqlite.dao.IAirLineListDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class AirLineListDaoImpl implements IAirLineListDao {
	DBHelper helper = null;

	public  AirLineListDaoImpl(Context context) {
		helper = new DBHelper(context);
	}

	@Override
	public boolean insert(AirLineList a) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(
                    "INSERT INTO alinelist(airlineCode,airlineName) VALUES (?,?)",
                    new Object[]{
                            a.getAirlineCode(), a.getAirlineName()
                    });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		return false;
	}

	@Override
	public boolean insert(List<AirLineList> list) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// The statement is compiled once and rebound for each element, so the batch reuses one
			// prepared insert.
			SQLiteStatement statement = db.compileStatement(
					"INSERT INTO alinelist(airlineCode,airlineName) VALUES (?,?)");
			// All rows of the batch are committed together or not at all.
			db.beginTransaction();
			for (AirLineList a : list) {
				// bindString rejects null, so a null code or name throws; the catch returns false
				// and the rows bound so far are rolled back.
				statement.bindString(1, a.getAirlineCode());
				statement.bindString(2, a.getAirlineName());
				// executeInsert returns -1 on failure; leaving here skips
				// setTransactionSuccessful, so with three rows and a failure on the second, none
				// are kept.
				if (statement.executeInsert() < 0) {
					return false;
				}
			}
            db.setTransactionSuccessful();
            // An empty list commits nothing and still returns true.
            return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				try {
                    // The transaction must end before close; it commits only if
                    // setTransactionSuccessful was reached, otherwise it rolls back.
                    db.endTransaction();
					db.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return false;
	}


	@Override
	public boolean delete(String name) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// Clears the whole table
			db.execSQL("DELETE FROM alinelist");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		return false;
	}


	@Override
	public List<AirLineList> select() {
		List<AirLineList> list = new ArrayList<AirLineList>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getReadableDatabase();
			cursor = db.rawQuery("SELECT * FROM alinelist", null);
			// Rows come back in query order with no sorting; an empty table gives an empty list.
			while (cursor.moveToNext()) {
				AirLineList c = new AirLineList();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String airlineCode = cursor.getString(cursor.getColumnIndex("airlineCode"));
				c.setId(id);
				c.setAirlineCode(airlineCode);
				c.setAirlineName(cursor.getString(cursor.getColumnIndex("airlineName")));
				list.add(c);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		return list;
	}
}
