/*
 * Reads and writes the full train city list in the alltraincitylistout table. Each method gets a
 * database from this DAO's DBHelper and closes it in finally, so no connection outlives a call.
 * Reads map each row through read and sort the result by pinyin in memory. insertList replaces the
 * whole table in one transaction, and delete ignores its id and empties the table. Failures are
 * caught and come back as false, or as an empty or partial list, never as a thrown exception.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.dao.ITrainCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 火车票城市列表数据库操作接口实现类（表 alltraincitylistout）
 */
public class TrainCityAllListOutDaoImpl implements ITrainCityAllListOutDao {

    /**
     * Each DAO instance has its own helper, and all helpers open the same feiba.db file.
     */
    DBHelper helper = null;

    public TrainCityAllListOutDaoImpl(Context context) {
        helper = new DBHelper(context);
    }

    /**
     * 插入数据
     */
    @Override
    public boolean insert(TrainCityListBean bean) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = true;
        try {
            // A failure here or in execSQL makes the result false; the database is still closed if
            // it was opened.
            sqLiteDatabase = helper.getWritableDatabase();
            sqLiteDatabase.execSQL("INSERT INTO alltraincitylistout(cityCode,cityName,cityPinyin) VALUES (?,?,?)",
                    new Object[]{bean.getCityCode(), bean.getCityName(), bean.getCityPinyin()});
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
     */
    @Override
    public boolean update(TrainCityListBean bean) {
        return false;
    }

    /**
     * 删除数据（清空整张表）
     */
    @Override
    public boolean delete(int id) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = true;
        try {
            sqLiteDatabase = helper.getWritableDatabase();
            // Every row is removed whatever the id argument; SQLite does not reset the
            // autoincrement counter on DELETE, so new rows get higher ids.
            sqLiteDatabase.execSQL("DELETE FROM alltraincitylistout");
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
     * 查询所有数据，按拼音排序
     */
    @Override
    public List<TrainCityListBean> select() {
        List<TrainCityListBean> list = new ArrayList<TrainCityListBean>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = helper.getReadableDatabase();
            // Rows come back in table order and are sorted after the cursor is read.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM alltraincitylistout", null);
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        // Sorting also runs after a failed query, on whatever rows were read before the failure.
        Collections.sort(list, new CityComparator());
        return list;
    }

    /**
     * 模糊查询：城市名或拼音包含 name
     */
    @Override
    public List<TrainCityListBean> selectlikes(String name) {
        List<TrainCityListBean> list = new ArrayList<TrainCityListBean>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            String likes = "select * from alltraincitylistout where cityName like ? or cityPinyin like ?";
            sqLiteDatabase = helper.getReadableDatabase();
            // The term is wrapped in % and bound as a parameter, so "jing" matches both "beijing"
            // and "nanjing", a % or _ in name acts as a wildcard, and a null name becomes the text
            // "null". SQLite's LIKE ignores case for ASCII letters.
            Cursor cursor = sqLiteDatabase.rawQuery(likes, new String[]{"%" + name + "%", "%" + name + "%"});
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
            cursor.close();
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
     * 插入集合对象：在一个事务里先清空旧数据，再批量插入
     */
    @Override
    public boolean insertList(List<TrainCityListBean> list) {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // Compiled once and rebound for each row, so the INSERT is not parsed again per city.
            SQLiteStatement statement = db.compileStatement("INSERT INTO alltraincitylistout(cityCode,cityName,cityPinyin) VALUES (?,?,?)");
            db.beginTransaction();
            // The delete runs inside the transaction, so any later failure rolls it back and the
            // old list survives.
            db.execSQL("DELETE FROM alltraincitylistout");
            for (TrainCityListBean bean : list) {
                // Android's bindString throws on null, which reaches the catch and makes the
                // result false.
                statement.bindString(1, bean.getCityCode());
                statement.bindString(2, bean.getCityName());
                statement.bindString(3, bean.getCityPinyin());
                // executeInsert returns -1 on failure. Returning here skips
                // setTransactionSuccessful, so endTransaction in finally rolls back every insert
                // and the delete.
                if (statement.executeInsert() < 0) {
                    return false;
                }
            }
            // Only after this call does endTransaction commit the work instead of rolling it back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
            return false;
        } finally {
            if (db != null) {
                try {
                    // endTransaction runs before close. Its own try keeps a failure here from
                    // changing the value already chosen.
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private TrainCityListBean read(Cursor cursor) {
        TrainCityListBean bean = new TrainCityListBean();
        // Columns are looked up by name, so their order in the table does not matter. A missing
        // column gives index -1, and getString then throws inside the caller's try.
        bean.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
        bean.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
        bean.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
        return bean;
    }

    /**
     * 按拼音排序
     */
    private class CityComparator implements Comparator<TrainCityListBean> {

        @Override
        public int compare(TrainCityListBean lhs, TrainCityListBean rhs) {
            // Plain String order, by UTF-16 code units, so uppercase letters sort before
            // lowercase; every bean must have a non-null cityPinyin.
            return lhs.getCityPinyin().compareTo(rhs.getCityPinyin());
        }
    }
}
