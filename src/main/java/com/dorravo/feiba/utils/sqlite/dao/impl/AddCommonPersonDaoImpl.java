/*
 * Stores common contacts in the addcommonperson table through DBHelper, mapping each row to and
 * from an AddPass. Every method opens its own database from the shared helper, runs one statement,
 * and closes the database in finally, so no connection outlives a call. Writes return true when
 * the statement ran without throwing, and false after logging the exception. select and
 * selectlikes sort their rows by the lower-cased first pinyin letter using CityComparator and
 * initial, while selectNoraml keeps the query's newest-id-first order.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.utils.sqlite.dao.IAddPersonCommonDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddCommonPersonDaoImpl implements IAddPersonCommonDao {
    /**
     * Created once per instance and shared by all methods; each call gets a database from it and
     * closes that database before returning.
     */
    DBHelper helper = null;

    public AddCommonPersonDaoImpl(Context context) {
        helper = new DBHelper(context);
    }

    /**
     * 添加
     */
    @Override
    public boolean insert(AddPass addPass) {
        // The id column is not in the column list, so this statement leaves id for the database to
        // fill; the other eight fields are bound in the same order as the column list.
        SQLiteDatabase db = null;
        boolean result;
        try {
            db = helper.getWritableDatabase();
            // 插入数据
            db.execSQL("INSERT INTO addcommonperson(name,level,depart,codetype,code,passdetail,pinyin,stypetype) VALUES (?,?,?,?,?,?,?,?)",
                    new Object[]{addPass.getName(), addPass.getLevel(), addPass.getDepart(),
                            addPass.getCodetype(), addPass.getCode(), addPass.getPassdetail(), addPass.getPinyin(), addPass.getStypetype()});
            // Reached only if execSQL did not throw; true says nothing about how many rows
            // changed.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            // 关闭数据库
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * 指定删除
     */
    @Override
    public boolean delete(int id) {
        SQLiteDatabase db = null;
        boolean result = false;
        try {
            db = helper.getWritableDatabase();
            db.execSQL("DELETE FROM addcommonperson WHERE id=?",
                    new Object[]{Integer.toString(id)});
            // Stays true even when no row has this id, because execSQL reports no row count.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * 常用联系人
     */
    @Override
    public boolean update(AddPass addPass) {
        SQLiteDatabase db = null;
        boolean result;
        try {
            db = helper.getWritableDatabase();
            // Only name, codetype, code and pinyin are written; level, depart, passdetail and
            // stypetype keep their stored values, and the row is chosen by getId().
            db.execSQL("UPDATE addcommonperson set name=? , codetype=?, code=?,  pinyin=? where id=?",
                    new Object[]{addPass.getName(), addPass.getCodetype(), addPass.getCode(), addPass.getPinyin(), addPass.getId()});
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    @Override
    public List<AddPass> select() {
        List<AddPass> addPasslist = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM addcommonperson", null);
            // Columns are looked up by name, so the order in which SELECT * returns them does not
            // matter; each row becomes a new AddPass.
            while (cursor.moveToNext()) {
                AddPass user = new AddPass();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                user.setId(id);
                user.setName(name);
                user.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                user.setDepart(cursor.getString(cursor.getColumnIndex("depart")));
                user.setCodetype(cursor.getString(cursor.getColumnIndex("codetype")));
                user.setCode(cursor.getString(cursor.getColumnIndex("code")));
                user.setPassdetail(cursor.getString(cursor.getColumnIndex("passdetail")));
                user.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
                user.setStypetype(cursor.getString(cursor.getColumnIndex("stypetype")));
                addPasslist.add(user);
            }
        } catch (Exception e) {
            // If an exception occurs partway through the cursor, it is logged and the rows read
            // before it are still returned, so the list may be partial or empty.
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        // Sorting runs after the database is closed. Collections.sort is stable, so rows with the
        // same initial keep their query order; for pinyin wang, li, Liu the keys are w, l, l, and
        // the result is li, Liu, wang.
        Collections.sort(addPasslist, new CityComparator());
        return addPasslist;

    }

    @Override
    public List<AddPass> selectNoraml() {
        List<AddPass> addPasslist = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            // Rows come back newest-first by id and are returned without re-sorting, unlike
            // select.
            Cursor cursor = db.rawQuery("SELECT * FROM addcommonperson order by id desc", null);
            while (cursor.moveToNext()) {
                AddPass user = new AddPass();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                user.setId(id);
                user.setName(name);
                user.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                user.setDepart(cursor.getString(cursor.getColumnIndex("depart")));
                user.setCodetype(cursor.getString(cursor.getColumnIndex("codetype")));
                user.setCode(cursor.getString(cursor.getColumnIndex("code")));
                user.setPassdetail(cursor.getString(cursor.getColumnIndex("passdetail")));
                user.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
                user.setStypetype(cursor.getString(cursor.getColumnIndex("stypetype")));
                addPasslist.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return addPasslist;
    }


    @Override
    public List<AddPass> selectlikes(String person) {
        List<AddPass> addPasslist = new ArrayList<>();
        String SQLSTRING = "select * from addcommonperson where name like ? or pinyin like ?";
        // The input is wrapped in % on both sides and bound to both placeholders, so "zh" becomes
        // "%zh%" and matches any row whose name or pinyin contains it; a % or _ typed by the
        // caller also acts as a wildcard, and a null input becomes the text "%null%".
        String pattern = "%" + person + "%";
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery(SQLSTRING, new String[]{pattern, pattern});

            while (cursor.moveToNext()) {
                AddPass user = new AddPass();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                user.setId(id);
                user.setName(name);
                user.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                user.setDepart(cursor.getString(cursor.getColumnIndex("depart")));
                user.setCodetype(cursor.getString(cursor.getColumnIndex("codetype")));
                user.setCode(cursor.getString(cursor.getColumnIndex("code")));
                user.setPassdetail(cursor.getString(cursor.getColumnIndex("passdetail")));
                user.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
                user.setStypetype(cursor.getString(cursor.getColumnIndex("stypetype")));


                addPasslist.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        // Matches get the same pinyin-initial ordering as select, applied after the database is
        // closed.
        Collections.sort(addPasslist, new CityComparator());
        return addPasslist;
    }


    /**
     * Orders AddPass values by the key from initial(); it holds no state.
     */
    private class CityComparator implements Comparator<AddPass> {

        @Override
        public int compare(AddPass lhs, AddPass rhs) {
            // Only the first character is compared, so "li" and "liu" tie. A null or empty pinyin
            // counts as an empty initial and sorts first.
            String str1 = initial(lhs);
            String str2 = initial(rhs);
            return str1.compareTo(str2);
        }
    }

    /** The lower-cased first letter of the pinyin; "" when there is none. */
    static String initial(AddPass p) {
        String pinyin = p.getPinyin();
        // "Zhang" and "zhou" both give "z", so they tie; toLowerCase uses the default locale.
        return pinyin == null || pinyin.isEmpty() ? "" : pinyin.toLowerCase().substring(0, 1);
    }
}
