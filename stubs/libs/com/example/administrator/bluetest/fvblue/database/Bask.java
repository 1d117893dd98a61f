// Stand-in for the door-lock vendor's SDK (unpublished): the store interface its DataBase (in the
// app tree) implements.
package com.example.administrator.bluetest.fvblue.database;

import com.example.administrator.bluetest.fvblue.http.bean.Key;
import com.example.administrator.bluetest.fvblue.http.bean.Record;

import java.util.List;

public interface Bask {
    List<Record> viewPreson(String Code);

    void intoRecord(Record record);

    void intoKeys(List<Key> keys);

    void delete(String Id);

    void deleteKeys();

    List<Key> getKeys();

    List<String> group();

    int getrows(String table);

    void update(String Id, int count);

    Record getRecord(String Id);

    String getAccessToken(String tenantCode);

    void setDataInfo(String tenantCode, String url, String token);

    String getUrl(String tenantCode);
}
