/*
 * Creates and opens the contact_person.db SQLite file at version 1, holding one person table with
 * an autoincrement _id plus text name and phone columns. The column constants are shared with
 * DbUtils and ContactModel.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public final static String TABLE_NAME="person";
    public final static String ID="_id";
    public final static String DB_NAME="contact_person.db";
    public final static int version=1;
    public final static String CONTACT_PERSON_NAME="person_name";
    public final static String CONTACT_PERSON_PHONE="phone_number";

    public DbHelper(Context context) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created; the built statement reads CREATE
        // TABLE person(_id integer primary key autoincrement,person_name text,phone_number text ).
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE ").append(TABLE_NAME).append("(")
                .append(ID).append(" integer primary key autoincrement").append(",")
                .append(CONTACT_PERSON_NAME).append(" text").append(",")
                .append(CONTACT_PERSON_PHONE).append(" text").append(" )");
        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
