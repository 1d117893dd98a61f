/*
 * Maps one row of the cache_red_record table. RedRecordEntity_Table reads and writes the public
 * fields directly, while RedRecordDao goes through the getters and setters. redId is the primary
 * key. RedRecordDao never sets it, so a new entity keeps 0 until the database assigns a key on
 * insert.
 */
package com.melreza.xch.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * RedRecordEntity:红包记录表(实体)
 *
 */

@Table(database = RedRecordDatabase.class, name = "cache_red_record")
public class RedRecordEntity extends BaseModel {

    /**
     * 红包ID
     */
    @PrimaryKey
    @Column
    public int redId;

    /**
     * 小区ID(docId)
     */
    @Column
    public String housingId;

    /**
     * 领取人ID(userId)
     */
    @Column
    public String personId;

    /*领取时间*/
    @Column
    public String rcvTime;

    /**
     * After a load this holds the row's key. Update, delete and exists all match rows on this
     * value.
     */
    public int getRedId() {
        return redId;
    }

    public void setRedId(int redId) {
        this.redId = redId;
    }

    public String getHousingId() {
        return housingId;
    }

    public void setHousingId(String housingId) {
        this.housingId = housingId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getRcvTime() {
        return rcvTime;
    }

    public void setRcvTime(String rcvTime) {
        this.rcvTime = rcvTime;
    }
}
