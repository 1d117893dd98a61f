/*
 * Declares getter and setter pairs for the user and app values that SystemConfig keeps in
 * preferences. Callers obtain this type from SystemConfigFactory.getSystemConfig().
 */
package com.melreza.xch.utils.system;

public interface ISystemConfig {


    void setUuid(String uuid);

    String getUuid();


    void setToken(String token);

    String getToken();


    void setStatus(String status);

    String getStatus();


    void setUserId(String userId);

    String getUserId();

    void setUserCenterId(String uesrcenterid);

    String getUserCenterId();

    void setUsername(String username);

    String getUsername();

    void setUsersex(String usersex);

    /**
     * In SystemConfig, this reads the value written by setUsersex.
     */
    String getUsesex();


    void setUserimg(String userimg);

    String getUserimg();

    void setUseridcard(String useridcard);

    String getUseridcard();

    void setJobLevel(String joblevel);

    String getJobLevel();

    void setUserPhone(String userPhone);

    String getUserPhone();

    void setImageName(String imagname);

    /**
     * In SystemConfig, this reads the value written by setImageName, not the one written by
     * setUserimgName.
     */
    String getImageNmae();

    void setIsFirst(boolean postion);

    boolean getIsFirst();

    void setColor(String color);

    String getColor();

    void setAppaction(String actions);

    String getAppaction();

    void setCredntial(String credntial);

    String getCredntial();

    void setIdentifier(String identifier);

    String getIdentifier();

    void setExclusiceSrc(String exclusiceSrc);

    String getExclusiceSrc();

    void setUserBean(String userBean);

    String getUserBean();

    /**
     * setLogin and getLogin store a boolean, which SystemConfig reads as false when it has not
     * been set.
     */
    void setLogin(boolean falg);

    boolean getLogin();

    String getUserimgName();

    void setUserimgName(String userimgName);

    /**
     * In SystemConfig, this value is read back through getRealname.
     */
    void setUserRealname(String yezhuname);

    String getRealname();

    void setUserMessage(String usermessage);

    String getUserMessage();


    void setAddapp(String apps);

    String getAddapp();

    void setDeleteapp(String deleteapp);

    String getDeleteapp();
}
