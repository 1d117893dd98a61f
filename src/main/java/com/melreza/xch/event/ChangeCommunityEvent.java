/*
 * Carries the housing id for a community change. The id can be replaced after construction.
 */
package com.melreza.xch.event;

public class ChangeCommunityEvent {

    private String HousingId;

    public ChangeCommunityEvent(String id){
        HousingId = id;
    }

    public String getHousingId() {
        return HousingId;
    }

    public void setHousingId(String housingId) {
        HousingId = housingId;
    }
}
