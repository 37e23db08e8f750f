/*
 * Stores a flat list of hotel cities (code, name, pinyin, short name) in the allhotelcitylistout
 * table and reads it back. Writers take either one grouped bean, whose district entries are
 * appended row by row, or a list of grouped beans, which replaces the whole table in one
 * transaction. Readers return either every row or the rows whose name or pinyin contains a search
 * text. Both readers sort the result by the first letter of pinyin through the inner comparator.
 * Every method gets its own database handle from the helper and closes it before returning, so no
 * connection is held between calls.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelCityListBeanString;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.dao.IHotelCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 城市列表数据库操作接口实现类
 */
public class HotelCityAllListOutDaoImpl implements IHotelCityAllListOutDao {

    /**
     * Created once per DAO instance; every method asks it for a fresh handle and closes that
     * handle in its finally block.
     */
    DBHelper helper = null;

    public HotelCityAllListOutDaoImpl(Context context) {
        helper = new DBHelper(context);
    }
    /**
     * 插入数据
     * @param list
     * @return
     */
    @Override
    public boolean insert(HotelCityListBeanString list) {
        List<HotelCityInfoBeanString> cityList = list.getDistrictData();
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = true;
        try {
            sqLiteDatabase = helper.getWritableDatabase();
            // Each district entry becomes its own row with no transaction around them. If the
            // third insert throws, the first two rows stay in the table and the method returns
            // false. A null district list fails at size() inside the try, so it also yields false
            // instead of throwing.
            for (int i = 0; i < cityList.size(); i++) {
                sqLiteDatabase.execSQL("INSERT INTO allhotelcitylistout(cityCode,cityName,cityPinyin,shortName) VALUES (?,?,?,?)", new Object[]{cityList.get(i).getCityCode(),
                        cityList.get(i).getCityName(), cityList.get(i).getCityPinyin(), cityList.get(i).getShortName()});
            }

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
     * @param bean
     * @return
     */
    @Override
    public boolean update(HotelCityListBeanString bean) {
        // Touches no table and always reports failure, whatever bean is passed.
        return false;
    }

    /**
     * 删除数据
     * @param id
     * @return
     */
    @Override
    public boolean delete(int id) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = true;
        try {
            sqLiteDatabase = helper.getWritableDatabase();
            // The id argument is not used: this statement removes every row in the table and
            // returns true even if it was already empty.
            sqLiteDatabase.execSQL("DELETE FROM allhotelcitylistout");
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
     * @return
     */
    @Override
    public List<HotelCityInfoBeanString> select() {
        List<HotelCityInfoBeanString> list = new ArrayList<HotelCityInfoBeanString>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = helper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM allhotelcitylistout", null);
            while (cursor.moveToNext()) {
                HotelCityInfoBeanString cityList = new HotelCityInfoBeanString();
                cityList.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
                cityList.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                cityList.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
                cityList.setShortName(cursor.getString(cursor.getColumnIndex("shortName")));
                list.add(cityList);
            }
        } catch (Exception e) {
            // On failure the rows read so far are kept, sorted and returned, so an error looks
            // like a shorter or empty list to the caller.
            FeibaLog.e(e.getMessage());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        // Collections.sort is stable, so cities that share a first pinyin letter keep the order in
        // which the query returned them.
        Collections.sort(list,new CityComparator());
        return list;
    }
    /**
     * 模糊查询
     * @param name
     * @return
     */
    @Override
    public List<HotelCityInfoBeanString> selectlikes(String name) {
        List<HotelCityInfoBeanString> list = new ArrayList<HotelCityInfoBeanString>();
        SQLiteDatabase sqLiteDatabase = null;
        try {
            String likes = "select * from allhotelcitylistout where cityName like ? or cityPinyin like ?";
            sqLiteDatabase = helper.getReadableDatabase();
            // The search text is wrapped as %text% for both columns, so "bei" matches any name or
            // pinyin containing that substring. A null text becomes the literal "%null%" through
            // string concatenation, and any % or _ inside the text acts as a SQL wildcard.
            Cursor cursor = sqLiteDatabase.rawQuery(likes, new String[]{"%" + name + "%", "%" + name + "%"});
            while (cursor.moveToNext()) {
                HotelCityInfoBeanString cityList = new HotelCityInfoBeanString();
                cityList.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
                cityList.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                cityList.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
                cityList.setShortName(cursor.getString(cursor.getColumnIndex("shortName")));
                list.add(cityList);
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage().toString(),e);
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        Collections.sort(list,new CityComparator());
        return list;
    }

    /**
     * 插入集合对象
     * @param list
     * @return
     */
    @Override
    public boolean insertList(List<HotelCityListBeanString> list) {
        SQLiteDatabase db = null;
        boolean flag = true;
        try {
            db = helper.getWritableDatabase();
            // Compiled once and rebound for every city, so each pass overwrites all four
            // parameters before executeInsert runs.
            SQLiteStatement statement = db.compileStatement("INSERT INTO allhotelcitylistout(cityCode,cityName,cityPinyin,shortName) VALUES (?,?,?,?)");
            db.beginTransaction();
            // The old rows are cleared inside the transaction, so they come back when the later
            // inserts roll back.
            db.execSQL("delete from allhotelcitylistout");
            for (HotelCityListBeanString trainCityListBean : list) {
                List<HotelCityInfoBeanString> inList = trainCityListBean.getDistrictData();
                for (HotelCityInfoBeanString hotelCityListBean : inList) {
                    // bindString rejects a null value with IllegalArgumentException, which lands
                    // in the catch, sets the flag to false and rolls back the whole batch.
                    statement.bindString(1, hotelCityListBean.getCityCode());
                    statement.bindString(2, hotelCityListBean.getCityName());
                    statement.bindString(3, hotelCityListBean.getCityPinyin());
                    statement.bindString(4, hotelCityListBean.getShortName());
                    long result = statement.executeInsert();
                    // executeInsert returns -1 when no row was inserted. Returning here skips
                    // setTransactionSuccessful, so the endTransaction in finally undoes this
                    // call's delete and every insert made so far.
                    if (result < 0) {
                        return false;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    // endTransaction commits only if setTransactionSuccessful ran, and the
                    // database is closed after it. A failure in either step is printed and does
                    // not change the returned flag.
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * Orders cities by the first character of pinyin only. For "beijing" and "anshan" the keys are
     * "b" and "a", so anshan sorts first, while "beijing" and "baoding" compare equal. If either
     * side's pinyin is null, both keys stay empty and the pair counts as equal.
     */
    private class CityComparator implements Comparator<HotelCityInfoBeanString> {
        @Override
        public int compare(HotelCityInfoBeanString lhs, HotelCityInfoBeanString rhs) {
            String cityPinyin1 = "";
            String cityPinyin2 = "";
            if(lhs.getCityPinyin()!=null && rhs.getCityPinyin()!=null) {
                // An empty pinyin string gives an empty key, which sorts first.
                cityPinyin1 = lhs.getCityPinyin().substring(0, Math.min(1, lhs.getCityPinyin().length()));
                cityPinyin2 = rhs.getCityPinyin().substring(0, Math.min(1, rhs.getCityPinyin().length()));
            }
            return cityPinyin1.compareTo(cityPinyin2);
        }
    }
}
