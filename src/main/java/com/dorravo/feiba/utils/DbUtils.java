/*
 * Static helpers that write name and phone rows into the person table and read all of them back.
 */
package com.dorravo.feiba.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.widget.contact.sortlist.SortModel;

import java.util.List;

public class DbUtils {
    public static void insert( String name,String phone,SQLiteDatabase database){
        ContentValues values=new ContentValues();
        values.put(DbHelper.CONTACT_PERSON_NAME,name);
        values.put(DbHelper.CONTACT_PERSON_PHONE,phone);
        database.insert(DbHelper.TABLE_NAME,null,values);
    }

    public static void insertAll(List<SortModel> name,List<String> phone,SQLiteDatabase database){
        // Pairs names and phones by position; the phone list must be at least as long as the name
        // list, or get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i <name.size() ; i++) {
            insert(name.get(i).getName() ,phone.get(i),database);
        }
    }

    public  static Cursor queryAll(SQLiteDatabase database){
        // Null arguments select every column and row; the caller owns the returned cursor and must
        // close it.
        return database.query(DbHelper.TABLE_NAME,null,null,null,null,null,null);
    }

}
