/*
 * Holds request input for a phone account: SMS code, phone number, login password, client type and
 * version. Each value is a plain String with a getter and setter that do no checks, added to
 * whatever com.melreza.xch.bean.BaseBean provides.
 */
package com.melreza.xch.bean.request;

import com.melreza.xch.bean.BaseBean;

public class RegisteBean extends BaseBean{

    /**
     * smsCode
     * 验证码
     */
    private String smsCode;

    /**
     * appUsername
     * 手机号
     */
    private String appUsername;

    /**
     * appPwd
     * 登录密码
     */
    private String appPwd;

    /**
     * type
     * 手机端类型
     */
    private String type;

    /**
     * version
     * 版本号
     */
    private String version;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getAppUsername() {
        return appUsername;
    }

    public void setAppUsername(String appUsername) {
        this.appUsername = appUsername;
    }

    public String getAppPwd() {
        return appPwd;
    }

    /**
     * Stores the password exactly as passed, null included; nothing here hashes, trims or
     * validates it.
     */
    public void setAppPwd(String appPwd) {
        this.appPwd = appPwd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
