/*
 * Keeps the history of chosen international cities in the interhistorycitylist table as name and
 * city code pairs. insert appends a row, delete removes rows by name, and select returns them with
 * the highest id first. Every call opens its own handle from the per-instance helper and closes it
 * in finally.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;
import com.dorravo.feiba.utils.sqlite.dao.InternationalHistoryCityListDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class InternationalHistoryCityListDaoImpl implements InternationalHistoryCityListDao {
    DBHelper helper = null;

    public InternationalHistoryCityListDaoImpl(Context context) {
        helper = new DBHelper(context);
    }
    /**
     * 插入数据库
     * @param list
     * @return
     */
    @Override
    public boolean insert(TrainCityList list) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = true;
        try {
            sqLiteDatabase = helper.getWritableDatabase();
            // No check for an existing name is made, so picking the same city again adds another
            // row, and both rows show up in select.
            sqLiteDatabase.execSQL("INSERT INTO interhistorycitylist(name,citycode) VALUES (?,?)", new Object[]{list.getName(),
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
            // Deletes every row whose name matches exactly. A name with no row still returns true,
            // and a null name binds as SQL NULL, which name=? never matches.
            sqLiteDatabase.execSQL("DELETE FROM interhistorycitylist WHERE name=? ", new Object[]{name});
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
    public List<TrainCityList> select() {
        List<TrainCityList> list = new ArrayList<TrainCityList>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = helper.getReadableDatabase();
            // Sorting by id descending lists the row with the largest id first. The id is copied
            // into each bean along with the name and city code.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM interhistorycitylist order by id desc", null);
            while (cursor.moveToNext()) {
                TrainCityList cityList = new TrainCityList();
                int id = cursor.getInt(cursor.getColumnIndex("id"));//获取id列的值
                String name = cursor.getString(cursor.getColumnIndex("name"));//获取name列的值
                cityList.setId(id);
                cityList.setName(name);
                cityList.setCitycode(cursor.getString(cursor.getColumnIndex("citycode")));
                list.add(cityList);
            }
        } catch (Exception e) {
            // An exception ends the loop early, and the rows read so far, possibly none, are
            // returned.
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return list;
    }
}
