/*
 * Stores and reads passenger rows in the addpass SQLite table through the DBHelper this object
 * creates. Each method opens its own database handle and closes it in a finally block, so calls
 * need no set-up and share no open connection. Write methods return true once their statement
 * runs, and false after an exception is caught and printed. Both read methods map rows into
 * AddPass beans the same way and then sort the result with the nested comparator.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.utils.sqlite.dao.IAddPassDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddPassDaoImpl implements IAddPassDao {
	/**
	 * Set once by the constructor; every method asks it for a fresh handle rather than keeping one
	 * open.
	 */
	DBHelper helper = null;
	
	// Orders passengers by the first letter of their pinyin
	private class CityComparator implements Comparator<AddPass> {
        /**
         * Only the first letter of the lower-cased pinyin is compared, so passengers sharing an
         * initial keep their query order, because the sort is stable. A null or empty pinyin
         * counts as an empty initial and sorts first.
         */
        public int compare(AddPass c1, AddPass c2) {
            String py1 = AddCommonPersonDaoImpl.initial(c1);
            String py2 = AddCommonPersonDaoImpl.initial(c2);
            return py1.compareTo(py2);
        }
    }
	
	public  AddPassDaoImpl(Context context) {
		helper = new DBHelper(context);
	}


	@Override
	public boolean insert(AddPass a) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// The eight placeholders are bound in the listed column order; id is not written, so
			// this method never chooses a row's id.
			db.execSQL(
                    "INSERT INTO addpass(name,level,depart,codetype," +
							"code,passdetail,pinyin,stypetype) VALUES (?,?,?,?,?,?,?,?)",
					new Object[]{a.getName(), a.getLevel(),
							a.getDepart(), a.getCodetype(),
							a.getCode(), a.getPassdetail(),
							a.getPinyin(),a.getStypetype()});
			// True means only that no exception was thrown, because execSQL reports no row count.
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
			// The id is bound as its decimal text, so 42 is passed as "42".
			db.execSQL("DELETE FROM addpass WHERE id=?",
							new Object[]{Integer.toString(id)});
			// Returns true even when no row has that id, since a delete that matches nothing is
			// not an error.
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
	public boolean update(AddPass a) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// Every stored column, including stypetype, is written here.
			db.execSQL(
							"UPDATE addpass set name=? , level=? , " +
							"depart=? , codetype=?, code=?, passdetail=?, pinyin=?, stypetype=? where id=?",
							new Object[]{a.getName(), a.getLevel(),
									a.getDepart(), a.getCodetype(),
									a.getCode(), a.getPassdetail(), a.getPinyin(),
									a.getStypetype(), a.getId()});
			// As with delete, an id that matches no row still gives true.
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
	public List<AddPass> select() {
		List<AddPass> list = new ArrayList<AddPass>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getReadableDatabase();
			cursor = db.rawQuery("SELECT * FROM addpass", null);
			// Columns are looked up by name, so the table's column order does not matter to the
			// mapping.
			while (cursor.moveToNext()) {
				AddPass c = new AddPass();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				c.setId(id);
				c.setName(name);
				c.setLevel(cursor.getString(cursor.getColumnIndex("level")));
				c.setDepart(cursor.getString(cursor.getColumnIndex("depart")));
				c.setCodetype(cursor.getString(cursor.getColumnIndex("codetype")));
				c.setCode(cursor.getString(cursor.getColumnIndex("code")));
				c.setPassdetail(cursor.getString(cursor.getColumnIndex("passdetail")));
				c.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
				c.setStypetype(cursor.getString(cursor.getColumnIndex("stypetype")));
				list.add(c);
			}
		} catch (Exception e) {
			// Rows mapped before the exception stay in the list, so a partial list is sorted and
			// returned rather than null.
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		// Sorting runs on the in-memory list after the handle is closed; an empty table gives an
		// empty list.
		Collections.sort(list, new CityComparator());
		return list;
	}

	@Override
	public List<AddPass> selectlikes(String cha) {
		List<AddPass> list = new ArrayList<AddPass>();
		SQLiteDatabase db = null;
		Cursor cursor = null;

		String sql = "select * from addpass where name like ? or pinyin like ?";
		// The term is wrapped in % on both sides so it matches anywhere in name or pinyin, e.g.
		// "zh" becomes "%zh%". A null term becomes the text "%null%", and a % or _ inside the term
		// still acts as a LIKE wildcard.
		String pattern = "%" + cha + "%";
		try {
			db = helper.getReadableDatabase();
			// The same pattern is bound twice, once for each placeholder, so a row is kept if
			// either column matches.
			cursor = db.rawQuery(sql, new String[]{pattern, pattern});
			while (cursor.moveToNext()) {
				AddPass c = new AddPass();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				c.setId(id);
				c.setName(name);
				c.setLevel(cursor.getString(cursor.getColumnIndex("level")));
				c.setDepart(cursor.getString(cursor.getColumnIndex("depart")));
				c.setCodetype(cursor.getString(cursor.getColumnIndex("codetype")));
				c.setCode(cursor.getString(cursor.getColumnIndex("code")));
				c.setPassdetail(cursor.getString(cursor.getColumnIndex("passdetail")));
				c.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
				c.setStypetype(cursor.getString(cursor.getColumnIndex("stypetype")));
				list.add(c);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		Collections.sort(list, new CityComparator());
		return list;
	}

}
