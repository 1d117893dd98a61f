/*
 * Implements ISystemConfig on top of the private preferences file "appbase", mapping each getter
 * and setter pair to one key constant. Getters return "" for a missing string and false for a
 * missing boolean, so a caller cannot tell an unset value from one saved as empty or false. Three
 * setters (user id, user center id and real name) write with apply(), which updates memory at once
 * and writes to disk in the background. The rest use commit(), which writes before returning. The
 * instance keeps nothing but the preferences reference, so every value lives in the file rather
 * than in this object.
 */
package com.melreza.xch.utils.system;

import android.content.Context;
import android.content.SharedPreferences;

public class SystemConfig implements ISystemConfig {

    public static final String CONFIG_FILENAME = "appbase";

    /**
     * These strings are the keys actually written to the file. Changing a constant's value leaves
     * data saved under the old key unreachable through these accessors.
     */
    public static final String USER_ID = "userid";
    public static final String USER_CENTER_ID = "usercenterid";
    public static final String ISLOGIN = "islogin";
    public static final String ID = "id";
    public static final String IDENTIFIER = "identifier";
    public static final String CREDNTIAL = "credntial";
    public static final String USER_NAME = "username";
    /**
     * The real-name value is stored under the key "yezhuname".
     */
    public static final String USER_REALNAME = "yezhuname";
    public static final String USER_PHONE = "userphone";
    public static final String USER_SEX = "usersex";
    public static final String USER_IMG = "userimg";
    public static final String USER_IDCARD = "useridcard";
    public static final String JOBLEVEL = "joblevel";
    public static final String TOKEN = "token";
    public static final String STATUS = "status";
    public static final String ISFIRST = "isfirst";
    public static final String COLOR = "color";
    public static final String APPLATIONS = "appaltions";
    /**
     * IMAGE_NAME and IMAGNAME are different keys: setImageName writes "imagename" and
     * setUserimgName writes "imagname".
     */
    public static final String IMAGE_NAME = "imagename";
    public static final String IMAGNAME = "imagname";
    public static final String EXCLUSICE_SRC = "exclusiceSrc";
    /**
     * getUserBean and setUserBean use this key.
     */
    public static final String LOGINMESSAGE = "loginmessage";
    public static final String USERMESSAGE = "usermessage";
    public static final String ADDAPP = "addapp";
    public static final String DELETEAPP = "deleteapp";

    private Context context;
    /**
     * Stays null when the constructor received a null context. Every accessor goes through
     * getSystemConfigSharedPreferences() and dereferences the result.
     */
    private SharedPreferences systemConfigSharedPreferences;

    public SharedPreferences getSystemConfigSharedPreferences() {
        return systemConfigSharedPreferences;
    }

    public void setSystemConfigSharedPreferences(SharedPreferences systemConfigSharedPreferences) {
        // Replacing the preferences redirects every later read and write on this instance to the
        // new store.
        this.systemConfigSharedPreferences = systemConfigSharedPreferences;
    }

    public SystemConfig(Context context) {
        this.context = context;

        // With a null context the preferences stay null, so any later getter or setter on this
        // instance throws NullPointerException.
        if (this.context != null) {
            setSystemConfigSharedPreferences(this.context.getSharedPreferences(CONFIG_FILENAME, Context.MODE_PRIVATE));
        }

    }

    @Override
    public String getUserId() {
        return this.getSystemConfigSharedPreferences().getString(USER_ID, "");
    }

    @Override
    public void setUserId(String userId) {
        // apply() makes the new value readable at once but writes it to disk in the background. If
        // the process is killed right after, the write may be lost.
        this.getSystemConfigSharedPreferences().edit().putString(USER_ID, userId).apply();
    }

    @Override
    public String getUserCenterId() {
        return this.getSystemConfigSharedPreferences().getString(USER_CENTER_ID, "");
    }

    @Override
    public void setUserCenterId(String uesrcenterid) {
        this.getSystemConfigSharedPreferences().edit().putString(USER_CENTER_ID, uesrcenterid).apply();
    }

    @Override
    public String getRealname() {
        return this.getSystemConfigSharedPreferences().getString(USER_REALNAME, "");
    }

    @Override
    public void setUserRealname(String realname) {
        this.getSystemConfigSharedPreferences().edit().putString(USER_REALNAME, realname).apply();
    }

    @Override
    public String getUserPhone() {
        return this.getSystemConfigSharedPreferences().getString(USER_PHONE, "");
    }

    @Override
    public void setUserPhone(String userPhone) {
        // commit() writes synchronously and returns whether it succeeded, but that result is
        // ignored here.
        this.getSystemConfigSharedPreferences().edit().putString(USER_PHONE, userPhone).commit();
    }

    @Override
    public String getIdentifier() {
        return this.getSystemConfigSharedPreferences().getString(IDENTIFIER, "");
    }

    @Override
    public void setIdentifier(String identifier) {
        this.getSystemConfigSharedPreferences().edit().putString(IDENTIFIER, identifier).commit();
    }

    @Override
    public String getCredntial() {
        return this.getSystemConfigSharedPreferences().getString(CREDNTIAL, "");
    }

    @Override
    public void setCredntial(String credntial) {
        this.getSystemConfigSharedPreferences().edit().putString(CREDNTIAL, credntial).commit();
    }

    @Override
    public boolean getIsFirst() {
        // Reads false until setIsFirst has stored a value.
        return this.getSystemConfigSharedPreferences().getBoolean(ISFIRST, false);
    }

    @Override
    public void setIsFirst(boolean postion) {
        // The parameter postion is the boolean stored under ISFIRST.
        this.getSystemConfigSharedPreferences().edit().putBoolean(ISFIRST, postion).commit();
    }

    @Override
    public String getColor() {
        return this.getSystemConfigSharedPreferences().getString(COLOR, "");
    }

    @Override
    public void setColor(String color) {
        this.getSystemConfigSharedPreferences().edit().putString(COLOR, color).commit();
    }

    @Override
    public String getAppaction() {
        // Stored under APPLATIONS, whose key string is "appaltions".
        return this.getSystemConfigSharedPreferences().getString(APPLATIONS, "");
    }

    @Override
    public void setAppaction(String actions) {
        this.getSystemConfigSharedPreferences().edit().putString(APPLATIONS, actions).commit();
    }

    @Override
    public String getUserBean() {
        // Returns the whole string that setUserBean saved; any structure inside it is left to the
        // caller.
        return this.getSystemConfigSharedPreferences().getString(LOGINMESSAGE, "");
    }

    @Override
    public void setUserBean(String userBean) {
        this.getSystemConfigSharedPreferences().edit().putString(LOGINMESSAGE, userBean).commit();
    }

    @Override
    public String getStatus() {
        return this.getSystemConfigSharedPreferences().getString(STATUS, "");
    }

    @Override
    public void setStatus(String status) {
        this.getSystemConfigSharedPreferences().edit().putString(STATUS, status).commit();
    }

    @Override
    public void setLogin(boolean flag) {
        this.getSystemConfigSharedPreferences().edit().putBoolean(ISLOGIN, flag).commit();
    }

    @Override
    public boolean getLogin() {
        // Returns false both before any login has been recorded and after setLogin(false).
        return this.getSystemConfigSharedPreferences().getBoolean(ISLOGIN, false);
    }

    @Override
    public String getUuid() {
        // The uuid is kept under the generic key "id".
        return this.getSystemConfigSharedPreferences().getString(ID, "");
    }

    @Override
    public void setUuid(String uuid) {
        // Overwrites any earlier uuid, since only one is kept.
        this.getSystemConfigSharedPreferences().edit().putString(ID, uuid).commit();
    }

    @Override
    public String getToken() {
        return this.getSystemConfigSharedPreferences().getString(TOKEN, "");
    }

    @Override
    public void setToken(String token) {
        // Only one token is kept, and saving a new one replaces the old without clearing anything
        // else.
        this.getSystemConfigSharedPreferences().edit().putString(TOKEN, token).commit();
    }

    @Override
    public String getUsername() {
        return this.getSystemConfigSharedPreferences().getString(USER_NAME, "");
    }

    @Override
    public void setUsername(String username) {
        this.getSystemConfigSharedPreferences().edit().putString(USER_NAME, username).commit();
    }

    @Override
    public void setImageName(String imagname) {
        this.getSystemConfigSharedPreferences().edit().putString(IMAGE_NAME, imagname).commit();
    }

    @Override
    public String getImageNmae() {
        // Reads IMAGE_NAME, the key that setImageName writes.
        return this.getSystemConfigSharedPreferences().getString(IMAGE_NAME, "");
    }

    @Override
    public void setUsersex(String usersex) {
        this.getSystemConfigSharedPreferences().edit().putString(USER_SEX, usersex).commit();
    }

    @Override
    public String getUsesex() {
        return this.getSystemConfigSharedPreferences().getString(USER_SEX, "");
    }

    @Override
    public String getUserimg() {
        return this.getSystemConfigSharedPreferences().getString(USER_IMG, "");
    }

    @Override
    public void setUserimg(String userimg) {
        this.getSystemConfigSharedPreferences().edit().putString(USER_IMG, userimg).commit();
    }

    @Override
    public String getUserimgName() {
        // Reads IMAGNAME, so this method and getImageNmae never return each other's value.
        return this.getSystemConfigSharedPreferences().getString(IMAGNAME, "");
    }

    @Override
    public void setUserimgName(String userimgName) {
        this.getSystemConfigSharedPreferences().edit().putString(IMAGNAME, userimgName).commit();
    }

    @Override
    public String getUseridcard() {
        return this.getSystemConfigSharedPreferences().getString(USER_IDCARD, "");
    }

    @Override
    public void setUseridcard(String useridcard) {
        this.getSystemConfigSharedPreferences().edit().putString(USER_IDCARD, useridcard).commit();
    }

    @Override
    public String getJobLevel() {
        return this.getSystemConfigSharedPreferences().getString(JOBLEVEL, "");
    }

    @Override
    public void setJobLevel(String joblevel) {
        this.getSystemConfigSharedPreferences().edit().putString(JOBLEVEL, joblevel).commit();
    }

    @Override
    public String getExclusiceSrc() {
        return this.getSystemConfigSharedPreferences().getString(EXCLUSICE_SRC, "");
    }

    @Override
    public void setExclusiceSrc(String exclusiceSrc) {
        this.getSystemConfigSharedPreferences().edit().putString(EXCLUSICE_SRC, exclusiceSrc).commit();
    }

    @Override
    public String getUserMessage() {
        return this.getSystemConfigSharedPreferences().getString(USERMESSAGE, "");
    }

    @Override
    public void setUserMessage(String usermessage) {
        this.getSystemConfigSharedPreferences().edit().putString(USERMESSAGE, usermessage).commit();
    }

    @Override
    public String getAddapp() {
        // Returns the stored string unchanged; no parsing happens here.
        return this.getSystemConfigSharedPreferences().getString(ADDAPP, "");
    }

    @Override
    public void setAddapp(String apps) {
        this.getSystemConfigSharedPreferences().edit().putString(ADDAPP, apps).commit();
    }

    @Override
    public String getDeleteapp() {
        return this.getSystemConfigSharedPreferences().getString(DELETEAPP, "");
    }

    @Override
    public void setDeleteapp(String deleteapp) {
        this.getSystemConfigSharedPreferences().edit().putString(DELETEAPP, deleteapp).commit();
    }

}
