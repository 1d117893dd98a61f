/*
 * Reads and writes red packet records in the cache_red_record table through DBFlow, converting
 * between the plain RedRecord objects callers use and RedRecordEntity rows. Every load method
 * sorts by rcvTime descending and passes its rows through wrapContact, so callers get RedRecord
 * copies and never entities. Inserts never set redId, so the database supplies each row's key.
 */
package com.melreza.xch.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * RedRecordDao:红包记录表数据的访问实现
 *
 */

public class RedRecordDao {

    /**
     * addRecord:(添加红包记录). <br/>
     *
     * @param record void
     */
    public static void addRecord(RedRecord record) {
        // A null record is ignored: nothing is inserted and no error is raised.
        if (record != null) {

            ModelAdapter<RedRecordEntity> contactEntityModelAdapter =
                    FlowManager.getModelAdapter(RedRecordEntity.class);
            RedRecordEntity contact = new RedRecordEntity();// 1.创建生成RedRecordEntity
            contact.setRcvTime(record.getGetTime());// 2.存入信息
            contact.setHousingId(record.getHousingId());
            contact.setPersonId(record.getPersonId());
            contactEntityModelAdapter.insert(contact);// 3.保存RedRecordEntity对象到数据库中
        }
    }

    /**
     * loadRecords:按领取时间倒序加载红包记录(最多count条). <br/>
     *
     * @return List<RedRecord>
     */
    public static List<RedRecord> loadRecords(int count) {

        // rcvTime is a TEXT column, so descending order is string order. It follows time order
        // only when every stored time has the same fixed-width format. limit(count) caps how many
        // rows come back.
        List<RedRecordEntity> entities = SQLite.select().from(RedRecordEntity.class)
                .orderBy(RedRecordEntity_Table.rcvTime, false).limit(count).queryList();

        return wrapContact(entities);
    }


    /**
     * loadRecords:按领取时间倒序加载全部红包记录. <br/>
     *
     * @return List<RedRecord>
     */
    public static List<RedRecord> loadRecords() {

        List<RedRecordEntity> entities = SQLite.select().from(RedRecordEntity.class)
                .orderBy(RedRecordEntity_Table.rcvTime, false).queryList();

        return wrapContact(entities);
    }


    /**
     * Builds a new list in the query's order, so an empty result gives an empty list. The entity's
     * rcvTime becomes the record's getTime.
     */
    private static List<RedRecord> wrapContact(List<RedRecordEntity> entities) {
        //返回对象
        List<RedRecord> recordList = new ArrayList<>();

        for (RedRecordEntity entity : entities) {
            RedRecord contact = new RedRecord(entity.getHousingId(),
                    entity.getRcvTime(), entity.getPersonId());
            recordList.add(contact);
        }
        return recordList;
    }


    /**
     * 通过docId/personId/getTime查询
     *
     * @param docId
     * @param personId
     * @param getTime
     * @return
     */
    public static List<RedRecord> loadRecords(String docId, String personId, String getTime) {

        // A row is returned only when housingId, personId and rcvTime all equal the arguments
        // exactly. A record with the same housing and person but another time does not match.
        List<RedRecordEntity> entities = SQLite.select().from(RedRecordEntity.class)//条件：按docId查询
                .where(RedRecordEntity_Table.housingId.eq(docId))
                .and(RedRecordEntity_Table.personId.eq(personId))
                .and(RedRecordEntity_Table.rcvTime.eq(getTime))
                .orderBy(RedRecordEntity_Table.rcvTime, false)
                .queryList();

        // Logs the three query values, not the number of rows found.
        KLog.d("loadRecords", "housingId|" + docId +
                " |getTime|" + getTime + " |userId|" + personId);

        //转换
        return wrapContact(entities);

    }


    /**
     * Removes every record for the given housingId, whatever its person or time.
     */
    public static void deleteHousingRecords(String housingId) {
        SQLite.delete(RedRecordEntity.class).where(RedRecordEntity_Table.housingId.eq(housingId)).execute();
    }


}
