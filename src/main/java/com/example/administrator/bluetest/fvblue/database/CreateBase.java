/*
 * Creates the schema of the local SQLite file "FvOffal.db" at version 1: an OffalRecord table for
 * access events, an OffalData table that maps each tenant code to a URL and token, and an offalKey
 * table for stored door keys. onCreate creates each table only if sqlite_master does not already
 * list it. onUpgrade does nothing, so any schema change would need a version bump and code there.
 */
package com.example.administrator.bluetest.fvblue.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CreateBase extends SQLiteOpenHelper {


    private Context context;

    public CreateBase(Context context) {
        super(context, "FvOffal.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (!sqlTableIsExist("OffalRecord", this)) {
            // Id is an INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that passes null for it
            // gets a new, increasing id; inserts elsewhere must give the 9 columns in this order.
            db.execSQL("create table OffalRecord(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "tenantCode varchar(50)," +
                    "LocalDirectory varchar(50)," +
                    "DeviceName varchar(50)," +
                    "PersonnelName varchar(50)," +
                    "OpenDoorTime varchar(50)," +
                    "AccessResult varchar(50)," +
                    "AccessWay varchar(50)," +
                    "number char(1)" +
                    ")");
        }

        if (!sqlTableIsExist("OffalData", this)) {
            db.execSQL("create table OffalData(tenantCode varchar(50),url varchar(100),token varchar(2000))");
        }

        if (!sqlTableIsExist("offalKey", this)) {
            // Positional inserts of keys must give exactly these 11 columns in this order.
            db.execSQL("create table offalKey(" +
                    "VillageID varchar(50)," +
                    "VillageName varchar(100)," +
                    "LocalDirectory varchar(50)," +
                    "DeviceName varchar(50)," +
                    "DevDigest varchar(50)," +
                    "AppDigest varchar(50)," +
                    "TenantCode varchar(50)," +
                    "Latitude varchar(50)," +
                    "PersonnelName varchar(50)," +
                    "Longitude varchar(50)," +
                    "SerialNumber varchar(16)" +
                    ")");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 判断某张表是否存在
     *
     * @param tableName 表名
     */
    private boolean sqlTableIsExist(String tableName,
                                    SQLiteOpenHelper dbHelper) {
        // Returns true only if sqlite_master has a table row with the trimmed name; a null name,
        // an empty result or any exception from opening or querying gives false, and onCreate then
        // creates the table.
        boolean result = false;
        if (tableName == null) {
            return false;
        }

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = dbHelper.getReadableDatabase();
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
            cursor = db.rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
        }
        return result;
    }
}
