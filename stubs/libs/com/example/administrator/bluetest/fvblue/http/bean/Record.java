// Stand-in for the door-lock vendor's SDK bean (unpublished): one door-opening record, as the
// OffalRecord table stores it and as it is reported to the key server.
package com.example.administrator.bluetest.fvblue.http.bean;

public class Record {
    public int EventID;
    public String tenantCode;
    public String LocalDirectory;
    public String DeviceName;
    public String PersonnelName;
    public String OpenDoorTime;
    public int AccessResult;
    public int AccessWay;
    public int Count;

    // values in the column order of the OffalRecord table; the Id column numbers itself
    public Object[] toArray() {
        return new Object[]{null, tenantCode, LocalDirectory, DeviceName, PersonnelName, OpenDoorTime, AccessResult,
                AccessWay, Count};
    }
}
