/*
 * Plain value object for one red packet record: housing id, receive time and person id.
 * RedRecordDao builds these from RedRecordEntity rows and copies them into new entities on insert.
 */
package com.melreza.xch.db;

public class RedRecord {
    //docId
    private String housingId;

    /**
     * Stored in the entity's rcvTime column.
     */
    private String getTime;

    /**
     * userId
     */
    private String personId;

    public RedRecord(String housingId, String getTime, String personId) {
        this.housingId = housingId;
        this.getTime = getTime;
        this.personId = personId;
    }

    public String getHousingId() {
        return housingId;
    }

    /**
     * The parameter is named docId but sets housingId.
     */
    public void setHousingId(String docId) {
        this.housingId = docId;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
