/*
 * Wraps the CreateBase helper with all reads and writes for the three tables: access records
 * (list, fetch, insert, delete, update of the number column, and distinct tenant codes), stored
 * keys (bulk insert, read all, delete all) and the per-tenant URL and token (upsert and lookup).
 * Each method gets the writable database from the shared helper and closes its own cursor, and
 * destroy() closes the helper. Records read back always get AccessWay 29, whatever the stored
 * column holds. Empty results are reported differently per method: an empty list, null, or an
 * empty string.
 */
package com.example.administrator.bluetest.fvblue.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.example.administrator.bluetest.fvblue.http.bean.Key;
import com.example.administrator.bluetest.fvblue.http.bean.Record;

import java.util.ArrayList;
import java.util.List;

public class DataBase implements Bask {
    CreateBase dbHelper = null;
    /**
     * Only stored and returned here; none of the queries in this class read it.
     */
    private boolean Ready = true;


    public DataBase(Context context) {
        dbHelper = new CreateBase(context);
    }

    public void setReady(boolean ready) {
        this.Ready = ready;
    }

    public boolean getReady() {
        return this.Ready;
    }

    @Override
    public List<Record> viewPreson(String Code) {
        Log.e("e", "DataBase viewPreson");
        List<Record> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from OffalRecord where tenantCode=? LIMIT 50", new String[]{Code});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Record record = new Record();
            record.EventID = cursor.getInt(cursor.getColumnIndex("Id"));
            record.AccessResult = cursor.getInt(cursor.getColumnIndex("AccessResult"));
            record.DeviceName = cursor.getString(cursor.getColumnIndex("DeviceName"));
            record.LocalDirectory = cursor.getString(cursor.getColumnIndex("LocalDirectory"));
            record.OpenDoorTime = cursor.getString(cursor.getColumnIndex("OpenDoorTime"));
            record.PersonnelName = cursor.getString(cursor.getColumnIndex("PersonnelName"));
            record.tenantCode = cursor.getString(cursor.getColumnIndex("tenantCode"));
            record.AccessWay = 29;
            list.add(record);
            cursor.moveToNext();

        }
        cursor.close();
        return list;
    }

    @Override
    public void intoRecord(Record record) {
        Log.e("e", "DataBase intoRecord");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // record.toArray() must give 9 values in OffalRecord column order, with Id first; a null
        // Id lets SQLite assign the next id.
        db.execSQL("insert into OffalRecord values(?,?,?,?,?,?,?,?,?)", record.toArray());
    }

    @Override
    public void intoKeys(List<Key> keys) {
        Log.e("e", "DataBase intoKeys");
        for (Key key : keys) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("insert into offalKey values(?,?,?,?,?,?,?,?,?,?,?)", key.toArray());
        }
    }

    @Override
    public void delete(String Id) {
        Log.e("e", "DataBase delete");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLite column names ignore case, so "id" matches the Id column.
        db.execSQL("delete from OffalRecord where id=?", new Object[]{Id});
    }

    @Override
    public void deleteKeys() {
        Log.e("e", "DataBase deleteKeys");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from offalKey");
    }

    @Override
    public List<Key> getKeys() {
        Log.e("e", "DataBase getKeys");
        List<Key> list = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from offalKey", null);
        if (cursor.getCount() > 0) {
            list = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Key key = new Key();
                key.VillageID = cursor.getInt(cursor.getColumnIndex("VillageID"));
                key.VillageName = cursor.getString(cursor.getColumnIndex("VillageName"));
                key.LocalDirectory = cursor.getString(cursor.getColumnIndex("LocalDirectory"));
                key.DeviceName = cursor.getString(cursor.getColumnIndex("DeviceName"));
                key.DevDigest = cursor.getString(cursor.getColumnIndex("DevDigest"));
                key.AppDigest = cursor.getString(cursor.getColumnIndex("AppDigest"));
                key.TenantCode = cursor.getString(cursor.getColumnIndex("TenantCode"));
                key.Latitude = cursor.getString(cursor.getColumnIndex("Latitude"));
                key.PersonnelName = cursor.getString(cursor.getColumnIndex("PersonnelName"));
                key.Longitude = cursor.getString(cursor.getColumnIndex("Longitude"));
                list.add(key);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public List<String> group() {
        Log.e("e", "DataBase group");
        List<String> group = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // GROUP BY gives each distinct tenantCode once, which is how tenants with stored records
        // are listed.
        Cursor cursor = db.rawQuery("select tenantCode from OffalRecord GROUP BY tenantCode", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            group.add(cursor.getString(cursor.getColumnIndex("tenantCode")));
            cursor.moveToNext();
        }
        cursor.close();

        return group;
    }

    @Override
    public int getrows(String table) {
        Log.e("e", "DataBase getrows");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The table name is joined into the SQL text and cannot be bound, so only the fixed table
        // names should be passed.
        String sql = "SELECT COUNT(*) FROM " + table;
        SQLiteStatement statement = db.compileStatement(sql);
        return (int) statement.simpleQueryForLong();
    }

    @Override
    public void update(String Id, int count) {
        Log.e("e", "DataBase update");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // number is a char(1) column, so SQLite stores the count as text and getRecord reads it
        // back with getInt.
        db.execSQL("UPDATE OffalRecord SET number=? WHERE Id=?", new Object[]{count, Id});
    }

    @Override
    public Record getRecord(String Id) {
        Log.e("e", "DataBase getRecord");
        Record record = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from OffalRecord where Id=?", new String[]{Id});
        // A record is returned only when exactly one row matches; otherwise the result is null.
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            record = new Record();
            record.EventID = cursor.getInt(cursor.getColumnIndex("Id"));
            record.AccessResult = cursor.getInt(cursor.getColumnIndex("AccessResult"));
            record.DeviceName = cursor.getString(cursor.getColumnIndex("DeviceName"));
            record.LocalDirectory = cursor.getString(cursor.getColumnIndex("LocalDirectory"));
            record.OpenDoorTime = cursor.getString(cursor.getColumnIndex("OpenDoorTime"));
            record.PersonnelName = cursor.getString(cursor.getColumnIndex("PersonnelName"));
            record.tenantCode = cursor.getString(cursor.getColumnIndex("tenantCode"));
            record.Count = cursor.getInt(cursor.getColumnIndex("number"));
            record.AccessWay = 29;
        }
        cursor.close();
        return record;
    }

    @Override
    public String getAccessToken(String tenantCode) {
        Log.e("e", "DataBase getAccessToken");
        // Both an empty OffalData table and a tenant with no row give "", while getUrl gives null
        // in the same cases.
        if (getrows("OffalData") == 0) {
            return "";
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select token from OffalData WHERE tenantCode=?", new String[]{tenantCode});
        if (!cursor.moveToFirst()) {
            cursor.close();
            return "";
        }
        String token = cursor.getString(cursor.getColumnIndex("token"));
        cursor.close();
        return token;
    }

    @Override
    public void setDataInfo(String tenantCode, String url, String token) {
        Log.e("e", "DataBase setDataInfo");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Works as an upsert keyed on tenantCode: a new tenant inserts a row, and an existing one
        // has its url and token overwritten.
        Cursor cursor = db.rawQuery("SELECT * FROM OffalData where tenantCode=?", new String[]{tenantCode});
        if (cursor.getCount() == 0) {
            db.execSQL("insert into OffalData values(?,?,?)", new Object[]{tenantCode, url, token});
        } else {
            db.execSQL("UPDATE OffalData SET url=?,token=? WHERE tenantCode=?", new Object[]{url, token, tenantCode});
        }
        cursor.close();
    }

    @Override
    public String getUrl(String tenantCode) {
        Log.e("e", "DataBase GetURL");
        String url = null;
        // Returns null when the table is empty or the tenant has no row.
        if (getrows("OffalData") == 0) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select url from OffalData WHERE tenantCode=?", new String[]{tenantCode});
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        url = cursor.getString(cursor.getColumnIndex("url"));
        cursor.close();
        return url;
    }

    /**
     * Closes the shared helper; a later call to any query method makes the helper open the
     * database again.
     */
    public void destroy() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

}
