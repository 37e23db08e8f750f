/*
 * Keeps a history of chosen hotel cities in the sqlhotelhistory table as name and city code pairs.
 * insert appends a row, delete removes rows by name, and select lists them with the highest id
 * first. Each call opens and closes its own database handle from the per-instance helper.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.IHotelCityHistoryListDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class HotelCityHistoryListDaoImpl implements IHotelCityHistoryListDao {
    DBHelper helper = null;

    public HotelCityHistoryListDaoImpl(Context context) {
        helper = new DBHelper(context);
    }
    /**
     * 插入数据库
     * @param list
     * @return
     */
    @Override
    public boolean insert(CityList list) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = true;
        try {
            sqLiteDatabase = helper.getWritableDatabase();
            // No duplicate check is made, so choosing the same city twice leaves two rows. A later
            // delete with that name removes both of them at once.
            sqLiteDatabase.execSQL("INSERT INTO sqlhotelhistory(name,citycode) VALUES (?,?)", new Object[]{list.getName(),
                    list.getCitycode()});

        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return flag;
    }

    /**
     * 删除数据库中的某条数据
     * @param name
     * @return
     */
    @Override
    public boolean delete(String name) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = true;
        try {
            sqLiteDatabase = helper.getWritableDatabase();
            // Matches on name, not id, so every row with that name is removed. A name with no
            // match still returns true, and a null name binds as SQL NULL, which name=? never
            // matches.
            sqLiteDatabase.execSQL("DELETE FROM sqlhotelhistory WHERE name=? ", new Object[]{name});
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return flag;
    }

    /**
     * 查询历史城市数据
     * @return
     */
    @Override
    public List<CityList> select() {
        List<CityList> list = new ArrayList<CityList>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = helper.getReadableDatabase();
            // Sorting by id descending puts the row with the largest id first. Each bean gets the
            // id, name and city code of its row.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM sqlhotelhistory order by id desc", null);
            while (cursor.moveToNext()) {
                CityList cityList = new CityList();
                int id = cursor.getInt(cursor.getColumnIndex("id"));//获取id列的值
                String name = cursor.getString(cursor.getColumnIndex("name"));//获取name列的值
                cityList.setId(id);
                cityList.setName(name);
                cityList.setCitycode(cursor.getString(cursor.getColumnIndex("citycode")));
                list.add(cityList);
            }
        } catch (Exception e) {
            // An error stops the loop and returns the rows read so far, possibly none, so the
            // caller sees only a shorter list.
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return list;
    }
}
