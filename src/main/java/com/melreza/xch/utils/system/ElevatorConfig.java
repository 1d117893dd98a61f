/*
 * Persists elevator data in the private preferences file named by CONFIG_FILENAME. Each value sits
 * under a key built by joining an id (a housing id or an elevator MAC) with a fixed suffix. There
 * are two parallel key sets: the plain one and a shake one that appends SHAKE to each key. This
 * lets the same MAC hold separate passwords, floors and floor lists for each set. The two cache
 * methods write a password, a floor and a per-housing default MAC together. Getters return "" or
 * an empty set when nothing was stored, and every write uses commit(), which writes to disk before
 * returning.
 */
package com.melreza.xch.utils.system;

import android.content.Context;
import android.content.SharedPreferences;

import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;

import java.util.HashSet;
import java.util.Set;

public class ElevatorConfig {

    public static final String CONFIG_FILENAME = "Elevator";

    private Context context;
    private SharedPreferences systemConfigSharedPreferences;

    /**
     * These are key suffixes. For a MAC "m1", the password key is "m1PASSWORD" and the shake
     * password key is "m1PASSWORDSHAKE".
     */
    private String ELEVATOR_MAC = "ELEVATOR_MAC";
    private String PASSWORD = "PASSWORD";
    private String FLOOR = "FLOOR";
    private String ELEFLOOR = "ELEFLOOR";
    private String FLOORLIST = "FLOORLIST";
    private String SHAKE = "SHAKE";

    public SharedPreferences getSystemConfigSharedPreferences() {
        return systemConfigSharedPreferences;
    }

    public void setSystemConfigSharedPreferences(SharedPreferences systemConfigSharedPreferences) {
        this.systemConfigSharedPreferences = systemConfigSharedPreferences;
    }

    public ElevatorConfig(Context context) {
        this.context = context;
        setSystemConfigSharedPreferences(this.context.getSharedPreferences(CONFIG_FILENAME, Context.MODE_PRIVATE));
    }

    /**
     * 电梯mac地址缓存处理
     */
    public void setElevatorCache(QueryElevatorCardResponse.ElevatorCardBean elevatorCardBean, QueryElevatorByConditionResponse.ElevatorsBean.ElevatorBean elevatorBean, String currentEle) {

        // The password and floor are keyed by the elevator MAC, and the MAC itself is stored under
        // the housing id. A later read therefore calls getElevatorMacDefault(housingId) first,
        // then getElevatorPassword(mac).
        this.setElevatorPassword(elevatorBean.getElectricMac(), elevatorBean.getElectricPassword());

        this.setCurrentFloor(elevatorBean.getElectricMac(), currentEle);

        this.setElevatorMacDefault(elevatorCardBean.getHousingId(), elevatorBean.getElectricMac());
    }

    public void setShakeElevatorCache(QueryElevatorCardResponse.ElevatorCardBean elevatorCardBean, QueryElevatorByConditionResponse.ElevatorsBean.ElevatorBean elevatorBean, String currentEle) {

        this.setShakeElevatorPassword(elevatorBean.getElectricMac(), elevatorBean.getElectricPassword());

        this.setShakeCurrentFloor(elevatorBean.getElectricMac(), currentEle);

        this.setShakeElevatorMacDefault(elevatorCardBean.getHousingId(), elevatorBean.getElectricMac());
    }

    /**
     * Stores the value passed as userId under housingId + ELEVATOR_MAC. setElevatorCache passes
     * the elevator MAC here.
     */
    public void setElevatorMacDefault(String housingId, String userId){
        this.getSystemConfigSharedPreferences().edit().putString(housingId + ELEVATOR_MAC, userId).commit();
    }

    public String getElevatorMacDefault(String housingId) {
        // Returns "" when no MAC has been saved for this housing id.
        return this.getSystemConfigSharedPreferences().getString(housingId + ELEVATOR_MAC, "");
    }

    public String getElevatorPassword(String mac) {
        return this.getSystemConfigSharedPreferences().getString(mac + PASSWORD, "");
    }

    public void setElevatorPassword(String mac, String password) {
        this.getSystemConfigSharedPreferences().edit().putString(mac + PASSWORD, password).commit();
    }

    public void setCurrentFloor(String elevatorMac, String currentEle) {
        this.getSystemConfigSharedPreferences().edit().putString(elevatorMac + FLOOR, currentEle).commit();
    }

    public String getCurrentFloor(String elevatorMac) {
        return this.getSystemConfigSharedPreferences().getString(elevatorMac + FLOOR, "");
    }

    public Set<String> getFloorList(String elevatorMac) {
        HashSet<String> floorSet = new HashSet<String>();
        // The new empty set is returned only when the key is absent. A set that comes back from
        // SharedPreferences must not be modified, so copy it before changing it.
        return this.getSystemConfigSharedPreferences().getStringSet(elevatorMac + FLOORLIST, floorSet);
    }

    public void setFloorList(String elevatorMac, Set<String> floorList) {
        // Stores the set under elevatorMac + FLOORLIST. Because floors come back as a set, their
        // order is not kept and duplicates collapse into one entry.
        this.getSystemConfigSharedPreferences().edit().putStringSet(elevatorMac + FLOORLIST, floorList).commit();
    }

    public void setShakeElevatorMacDefault(String housingId, String userId){
        this.getSystemConfigSharedPreferences().edit().putString(housingId + ELEVATOR_MAC + SHAKE, userId).commit();
    }

    public String getShakeElevatorMacDefault(String housingId) {
        return this.getSystemConfigSharedPreferences().getString(housingId + ELEVATOR_MAC + SHAKE, "");
    }

    public String getShakeElevatorPassword(String mac) {
        return this.getSystemConfigSharedPreferences().getString(mac + PASSWORD + SHAKE, "");
    }

    public void setShakeElevatorPassword(String mac, String password) {
        this.getSystemConfigSharedPreferences().edit().putString(mac + PASSWORD + SHAKE, password).commit();
    }

    public void setShakeCurrentFloor(String elevatorMac, String currentEle) {
        this.getSystemConfigSharedPreferences().edit().putString(elevatorMac + FLOOR + SHAKE, currentEle).commit();
    }

    public String getShakeCurrentFloor(String elevatorMac) {
        return this.getSystemConfigSharedPreferences().getString(elevatorMac + FLOOR + SHAKE, "");
    }

    /**
     * ELEFLOOR keeps a value apart from the FLOOR value for the same MAC. It exists only in the
     * shake key set.
     */
    public void setShakeCurrentEleFloor(String elevatorMac, String currentEle) {
        this.getSystemConfigSharedPreferences().edit().putString(elevatorMac + ELEFLOOR + SHAKE, currentEle).commit();
    }

    public String getShakeCurrentEleFloor(String elevatorMac) {
        return this.getSystemConfigSharedPreferences().getString(elevatorMac + ELEFLOOR + SHAKE, "");
    }

    public Set<String> getShakeFloorList(String elevatorMac) {
        HashSet<String> floorSet = new HashSet<String>();
        return this.getSystemConfigSharedPreferences().getStringSet(elevatorMac + FLOORLIST + SHAKE, floorSet);
    }

    public void setShakeFloorList(String elevatorMac, Set<String> floorList) {
        this.getSystemConfigSharedPreferences().edit().putStringSet(elevatorMac + FLOORLIST + SHAKE, floorList).commit();
    }

}
