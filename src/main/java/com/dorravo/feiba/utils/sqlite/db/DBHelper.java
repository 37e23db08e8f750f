/*
 * Opens feiba.db at version 1 and creates its tables from the TABLES array on first open. Every
 * table has an INTEGER PRIMARY KEY AUTOINCREMENT id. The city tables come in pairs: a full list
 * with code, name and pinyin, and a history list with name and code. The other tables hold
 * airlines, passengers, contacts, addresses, districts and cost centres. Each DAO builds its own
 * DBHelper, and all of them reach the same file by name.
 */
package com.dorravo.feiba.utils.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用数据库 feiba.db：城市列表与历史、航空公司、乘机人、常用联系人、寄送地址、地区、成本中心。
 * 每张表都有自增主键 id，其余列与 dao/impl 中的读写一致。
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Every helper uses this name, so separate helper instances share one database file.
     */
    public static final String DB_NAME = "feiba.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    public static final int DB_VERSION = 1;

    /**
     * IF NOT EXISTS lets the same statements run against a database that already has some of the
     * tables.
     */
    private static final String[] TABLES = {
            // 国内机票城市（全部）
            "CREATE TABLE IF NOT EXISTS allcitylistout(id INTEGER PRIMARY KEY AUTOINCREMENT, cityCode TEXT, cityName TEXT, cityPinyin TEXT)",
            // 国内机票历史城市
            "CREATE TABLE IF NOT EXISTS citylist(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, citycode TEXT)",
            // 酒店城市（全部）
            "CREATE TABLE IF NOT EXISTS allhotelcitylistout(id INTEGER PRIMARY KEY AUTOINCREMENT, cityCode TEXT, cityName TEXT, cityPinyin TEXT, shortName TEXT)",
            // 酒店历史城市
            "CREATE TABLE IF NOT EXISTS sqlhotelhistory(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, citycode TEXT)",
            // 国际城市（全部）
            "CREATE TABLE IF NOT EXISTS internationalcitylist(id INTEGER PRIMARY KEY AUTOINCREMENT, cityCode TEXT, cityName TEXT, cityPinyin TEXT)",
            // 国际历史城市
            "CREATE TABLE IF NOT EXISTS interhistorycitylist(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, citycode TEXT)",
            // 火车票城市（全部）
            "CREATE TABLE IF NOT EXISTS alltraincitylistout(id INTEGER PRIMARY KEY AUTOINCREMENT, cityCode TEXT, cityName TEXT, cityPinyin TEXT)",
            // 火车票历史城市
            "CREATE TABLE IF NOT EXISTS traincitylist(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, citycode TEXT)",
            // 航空公司
            "CREATE TABLE IF NOT EXISTS alinelist(id INTEGER PRIMARY KEY AUTOINCREMENT, airlineCode TEXT, airlineName TEXT)",
            // 已选乘机人
            "CREATE TABLE IF NOT EXISTS addpass(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, level TEXT, depart TEXT, codetype TEXT, code TEXT, passdetail TEXT, pinyin TEXT, stypetype TEXT)",
            // 常用联系人
            "CREATE TABLE IF NOT EXISTS addcommonperson(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, level TEXT, depart TEXT, codetype TEXT, code TEXT, passdetail TEXT, pinyin TEXT, stypetype TEXT)",
            // 寄送地址
            "CREATE TABLE IF NOT EXISTS addship(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phone TEXT, dist TEXT, details TEXT, positionProvince TEXT, provinceId TEXT, positionCity TEXT, cityId TEXT)",
            // 省市区
            "CREATE TABLE IF NOT EXISTS citypicker(id INTEGER PRIMARY KEY AUTOINCREMENT, districtId TEXT, districtCode TEXT, districtName TEXT, parentCode TEXT, districtLevel TEXT)",
            // 成本中心
            "CREATE TABLE IF NOT EXISTS costcenter(id INTEGER PRIMARY KEY AUTOINCREMENT, costCenterId TEXT, costCenterName TEXT)",
    };

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements run in array order, so a new table is added by appending its statement to
        // TABLES.
        for (String sql : TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading only creates tables that are missing; because of IF NOT EXISTS, existing
        // tables keep their old columns and data.
        onCreate(db);
    }
}
