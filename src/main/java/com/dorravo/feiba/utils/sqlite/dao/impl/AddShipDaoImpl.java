/*
 * Stores and reads saved shipping entries in the addship SQLite table, each with name, phone,
 * dist, details and province and city names and ids. Every method opens a handle from its own
 * DBHelper and closes it in finally, so no state carries between calls. Writes return true when
 * the statement runs and false after a caught exception; select returns rows in query order,
 * without sorting.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.AddShip;
import com.dorravo.feiba.utils.sqlite.dao.IAddShipDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class AddShipDaoImpl implements IAddShipDao {
	DBHelper helper = null;

	public  AddShipDaoImpl(Context context) {
		helper = new DBHelper(context);
	}


	@Override
	public boolean insert(AddShip a) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// The values are bound in the same order as the eight listed columns, so adding a
			// column means changing both lists together.
			db.execSQL(
                    "INSERT INTO addship(name,phone,dist," +
							"details,positionProvince,provinceId," +
							"positionCity,cityId) VALUES (?,?,?,?,?,?,?,?)",
					new Object[]{a.getName(), a.getPhone(),
							a.getDist(), a.getDetails(),
							a.getPositionProvince(),a.getProvinceId(),
							a.getPositionCity(), a.getCityId()});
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
	public boolean delete(int id) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// The id is bound as text, for example 7 becomes "7"; no match still counts as
			// success.
			db.execSQL("DELETE FROM addship WHERE id=?",
							new Object[]{Integer.toString(id)});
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
	public boolean update(AddShip a) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// The ninth value, the bean's id, picks the row; all other columns are overwritten,
			// including with null when a getter returns null.
			db.execSQL(
							"UPDATE addship set name=? , phone=? , " +
							"dist=? , details=? , positionProvince=? , provinceId=? ," +
							"positionCity=? , cityId=?  where id=?",
							new Object[]{a.getName(), a.getPhone(),
									a.getDist(), a.getDetails(),
									a.getPositionProvince(), a.getProvinceId(),
									a.getPositionCity(), a.getCityId(),
									a.getId()});
			// Returns true even if no row has that id, since execSQL gives no count of changed
			// rows.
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
	public List<AddShip> select() {
		List<AddShip> list = new ArrayList<AddShip>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getReadableDatabase();
			cursor = db.rawQuery("SELECT * FROM addship", null);
			// Each row becomes a new bean, read by column name rather than position.
			while (cursor.moveToNext()) {
				AddShip c = new AddShip();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				c.setId(id);
				c.setName(name);
				c.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
				c.setDist(cursor.getString(cursor.getColumnIndex("dist")));
				c.setDetails(cursor.getString(cursor.getColumnIndex("details")));
				c.setPositionProvince(cursor.getString(cursor.getColumnIndex("positionProvince")));
				c.setProvinceId(cursor.getString(cursor.getColumnIndex("provinceId")));
				c.setPositionCity(cursor.getString(cursor.getColumnIndex("positionCity")));
				c.setCityId(cursor.getString(cursor.getColumnIndex("cityId")));
				list.add(c);
			}
		} catch (Exception e) {
			// Rows read before a failure are kept, so the caller gets a partial list instead of
			// null.
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		return list;
	}

}
