// Stand-in for the door-lock vendor's SDK bean (unpublished): one door key, as the key server
// sends it and as the offalKey table stores it.
package com.example.administrator.bluetest.fvblue.http.bean;

public class Key {
    public int VillageID;
    public String VillageName;
    public String LocalDirectory;
    public String DeviceName;
    public String DevDigest;
    public String AppDigest;
    public String TenantCode;
    public String Latitude;
    public String PersonnelName;
    public String Longitude;
    public String SerialNumber;
    public String BluetoothModuleAddress;
    public String MACAddress;

    // values in the column order of the offalKey table
    public Object[] toArray() {
        return new Object[]{VillageID, VillageName, LocalDirectory, DeviceName, DevDigest, AppDigest, TenantCode,
                Latitude, PersonnelName, Longitude, SerialNumber};
    }
}
