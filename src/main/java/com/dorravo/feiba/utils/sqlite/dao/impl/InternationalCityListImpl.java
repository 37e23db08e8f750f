/*
 * Caches international cities (code, name, pinyin) in the internationalcitylist table. insertList
 * replaces the whole table in one transaction, insert appends a single city, delete drops one row
 * by id and truncate empties the table. select and selectlikes read rows back and sort them by
 * full pinyin using the inner comparator. Each method opens a handle from the per-instance helper
 * and closes it in finally.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.dao.InternationalCityAllList;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 国际城市列表数据库操作接口实现类
 */
public class InternationalCityListImpl implements InternationalCityAllList {

    DBHelper helper = null;

    public InternationalCityListImpl(Context context) {
        helper = new DBHelper(context);
    }

    /**
     * 插入数据
     *
     * @param list
     * @return
     */
    @Override
    public boolean insert(TrainCityListBean list) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = true;
        try {
            sqLiteDatabase = helper.getWritableDatabase();
            // Appends without checking for an existing city code, so repeating a call adds a
            // second row for the same city.
            sqLiteDatabase.execSQL("INSERT INTO internationalcitylist(cityCode,cityName,cityPinyin) VALUES (?,?,?)", new Object[]{list.getCityCode(), list.getCityName(), list.getCityPinyin()});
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
     * 更新数据，直接返回false
     *
     * @param bean
     * @return
     */
    @Override
    public boolean update(TrainCityListBean bean) {
        // Touches no table and always returns false.
        return false;
    }

    /**
     * 删除数据
     *
     * @param id
     * @return
     */
    @Override
    public boolean delete(int id) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = true;
        try {
            sqLiteDatabase = helper.getWritableDatabase();
            // Removes the row with this id; truncate clears the whole table.
            sqLiteDatabase.execSQL("DELETE FROM internationalcitylist WHERE id=?", new Object[]{Integer.toString(id)});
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
     * 查询所有数据返回list集合
     *
     * @return
     */
    @Override
    public List<TrainCityListBean> select() {
        List<TrainCityListBean> list = new ArrayList<TrainCityListBean>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = helper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM internationalcitylist", null);
            while (cursor.moveToNext()) {
                TrainCityListBean cityList = new TrainCityListBean();
                cityList.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
                cityList.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                cityList.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
                list.add(cityList);
            }
        } catch (Exception e) {
            // A failure returns whatever rows were read before it, still sorted, so the caller
            // cannot tell an error from a short table.
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        Collections.sort(list, new CityComparator());
        return list;
    }

    /**
     * 模糊查询
     *
     * @param name
     * @return
     */
    @Override
    public List<TrainCityListBean> selectlikes(String name) {
        List<TrainCityListBean> list = new ArrayList<TrainCityListBean>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            String likes = "select * from internationalcitylist where cityName like ? or cityPinyin like ?";
            sqLiteDatabase = helper.getReadableDatabase();
            // Both columns are searched for the text wrapped as %text%, so any substring of a name
            // or pinyin matches; % or _ inside the text act as wildcards.
            Cursor cursor = sqLiteDatabase.rawQuery(likes, new String[]{"%" + name + "%", "%" + name + "%"});
            while (cursor.moveToNext()) {
                TrainCityListBean cityList = new TrainCityListBean();
                cityList.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
                cityList.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                cityList.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
                list.add(cityList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        Collections.sort(list, new CityComparator());
        return list;
    }

    /**
     * 插入集合对象
     *
     * @param list
     * @return
     */
    @Override
    public boolean insertList(List<TrainCityListBean> list) {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // Compiled before the transaction starts and rebound for each city, so each row's
            // three parameters replace the previous row's.
            SQLiteStatement statement = db.compileStatement("INSERT INTO internationalcitylist(cityCode,cityName,cityPinyin) VALUES (?,?,?)");
            db.beginTransaction();
            // The delete runs inside the transaction, so the old rows come back if the inserts
            // fail and roll back.
            db.execSQL("DELETE FROM internationalcitylist");
            for (TrainCityListBean trainCityListBean : list) {
                // A null code, name or pinyin makes bindString throw IllegalArgumentException. The
                // catch then returns false and the transaction rolls back.
                statement.bindString(1, trainCityListBean.getCityCode());
                statement.bindString(2, trainCityListBean.getCityName());
                statement.bindString(3, trainCityListBean.getCityPinyin());
                long result = statement.executeInsert();
                // -1 means the row was not inserted. Returning false here skips
                // setTransactionSuccessful, so the endTransaction in finally restores the old
                // rows.
                if (result < 0) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The catch and the early return both report false. Only a loop that completes reaches
            // setTransactionSuccessful and the final true.
            FeibaLog.e(e.getMessage());
            return false;
        } finally {
            if (db != null) {
                try {
                    // Commits only if the transaction was marked successful, then closes the
                    // database. An exception here is printed and does not change the value already
                    // being returned.
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }


    /**
     * 排序
     */
    private class CityComparator implements Comparator<TrainCityListBean> {

        /**
         * Compares whole pinyin strings by character code, unlike the first-letter comparator in
         * the hotel list. "shanghai" sorts before "shenzhen" because 'a' precedes 'e', and
         * "beijing" sorts before "beijingnan" because a prefix sorts first. A null pinyin makes
         * compareTo throw NullPointerException.
         */
        @Override
        public int compare(TrainCityListBean lhs, TrainCityListBean rhs) {
            String string1 = lhs.getCityPinyin();
            String string2 = rhs.getCityPinyin();
            return string1.compareTo(string2);
        }

    }



    /**
     * 删除缓存所有数据
     * @return
     */
    @Override
    public boolean truncate() {
        // Returns true even when the table was already empty; false only if opening the database
        // or running the delete throws.
        boolean flag = true;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = helper.getWritableDatabase();
            // Unlike delete, this takes no id and clears every row.
            sqLiteDatabase.execSQL("DELETE FROM internationalcitylist");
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
}
