/*
 * Keeps the train ticket city history in the traincitylist table: insert appends a row, delete
 * removes rows by city name, and select returns them newest first. Each call opens and closes its
 * own database and reports failure as false or as an empty list.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;
import com.dorravo.feiba.utils.sqlite.dao.ITrainCityListDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车票历史城市（表 traincitylist），按城市名删除
 */
public class TrainCityListDaoImpl implements ITrainCityListDao {

    DBHelper helper = null;

    public TrainCityListDaoImpl(Context context) {
        helper = new DBHelper(context);
    }

    /**
     * 插入
     */
    @Override
    public boolean insert(TrainCityList city) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = true;
        try {
            sqLiteDatabase = helper.getWritableDatabase();
            // Nothing stops duplicates. Deleting a city by name before inserting it keeps one
            // entry per city, and its new, larger id puts it first in select.
            sqLiteDatabase.execSQL("INSERT INTO traincitylist(name,citycode) VALUES (?,?)",
                    new Object[]{city.getName(), city.getCitycode()});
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
     * 删除该城市名的所有记录
     */
    @Override
    public boolean delete(String name) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = true;
        try {
            sqLiteDatabase = helper.getWritableDatabase();
            // An exact match on name removes every row with that name; no match still returns
            // true.
            sqLiteDatabase.execSQL("DELETE FROM traincitylist WHERE name=? ", new Object[]{name});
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
     * 查询历史城市，最近的在前
     */
    @Override
    public List<TrainCityList> select() {
        List<TrainCityList> list = new ArrayList<TrainCityList>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = helper.getReadableDatabase();
            // Autoincrement ids only grow, so id desc puts the latest insert first; for example,
            // ids 3, 7 and 5 come back as 7, 5, 3.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM traincitylist order by id desc", null);
            while (cursor.moveToNext()) {
                TrainCityList city = new TrainCityList();
                city.setId(cursor.getInt(cursor.getColumnIndex("id")));
                city.setName(cursor.getString(cursor.getColumnIndex("name")));
                city.setCitycode(cursor.getString(cursor.getColumnIndex("citycode")));
                list.add(city);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        // No limit is applied, so every stored row is returned.
        return list;
    }
}
