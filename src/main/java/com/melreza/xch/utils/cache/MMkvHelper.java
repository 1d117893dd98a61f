/*
 * Reads the app's cached session data from the MMKV store through MmkvSpUtil. This covers the
 * login record under "Login", the bound person under AppBoundPersonResponse.TAG, the community
 * under "Housing", and plain string flags. Each single-field getter decodes its whole object again
 * on every call and returns "" when nothing is stored. Only reads appear here, so these keys must
 * match whatever code writes the same entries.
 */
package com.melreza.xch.utils.cache;

import com.socks.library.KLog;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.utils.storage.MmkvSpUtil;

/**
 * The single enum constant is created once by the JVM and serves as the shared access point.
 */
public enum MMkvHelper {
    INSTANCE;

    public LoginResponse.LoginBean getLoginInfo() {
        // The callers below treat a null result as no login stored.
        return MmkvSpUtil.getMmkvSp().decodeObj("Login", LoginResponse.LoginBean.class);
    }

    public String getRegisterUuid() {
        LoginResponse.LoginBean loginBean = MMkvHelper.INSTANCE.getLoginInfo();
        // With no login stored this gives "" rather than null. If a stored record has a null uuid,
        // null is still passed through.
        return loginBean != null ? loginBean.getUuid() : "";
    }

    public String getRegisterUserId() {
        LoginResponse.LoginBean loginBean = MMkvHelper.INSTANCE.getLoginInfo();
        return loginBean != null ? loginBean.getUserId() : "";
    }

    public String getRegisterUserCenterId() {
        LoginResponse.LoginBean loginBean = MMkvHelper.INSTANCE.getLoginInfo();
        return loginBean != null ? loginBean.getUserCenterId() : "";
    }

    public AppBoundPersonResponse.AppBoundInfo getAppBoundInfo() {
        return MmkvSpUtil.getMmkvSp().decodeObj(AppBoundPersonResponse.TAG,
                AppBoundPersonResponse.AppBoundInfo.class);
    }

    public String getBoundUserIdUuid() {
        AppBoundPersonResponse.AppBoundInfo appBoundInfo = MMkvHelper.INSTANCE.getAppBoundInfo();
        return appBoundInfo != null ? appBoundInfo.getUuid() : "";
    }

    public String getBoundUsername() {
        AppBoundPersonResponse.AppBoundInfo appBoundInfo = MMkvHelper.INSTANCE.getAppBoundInfo();
        return appBoundInfo != null ? appBoundInfo.getUsername() : "";
    }

    public String getBoundRealname() {
        AppBoundPersonResponse.AppBoundInfo appBoundInfo = MMkvHelper.INSTANCE.getAppBoundInfo();
        return appBoundInfo != null ? appBoundInfo.getName() : "";
    }

    public String getBoundTelephone() {
        AppBoundPersonResponse.AppBoundInfo appBoundInfo = MMkvHelper.INSTANCE.getAppBoundInfo();
        return appBoundInfo != null ? appBoundInfo.getTelephone() : "";
    }


    /**
     * Only logs values. It decodes the login record three times and the bound record twice, once
     * per getter.
     */
    public void checkUserIds() {
        KLog.d("checkUserIds", "getRegisterUuid: >> " + getRegisterUuid());
        KLog.d("checkUserIds", "getRegisterUserId: >> " + getRegisterUserId());
        KLog.d("checkUserIds", "getRegisterUserCenterId: >> " + getRegisterUserCenterId());
        KLog.d("checkUserIds", "getBoundUserIdUuid: >> " + getBoundUserIdUuid());
        KLog.d("checkUserIds", "getBoundUsername: >> " + getBoundUsername());
    }


    /**
     * The community record sits under the key "Housing"; the three getters below each decode it
     * afresh.
     */
    public CommunityBean getCommunity() {
        return MmkvSpUtil.getMmkvSp().decodeObj("Housing", CommunityBean.class);
    }

    public String getHousingId() {
        CommunityBean community = MMkvHelper.INSTANCE.getCommunity();
        return community != null ? community.getHousingId() : "";
    }

    public String getHousingName() {
        CommunityBean community = MMkvHelper.INSTANCE.getCommunity();
        return community != null ? community.getHousingName() : "";
    }

    public String getHousingBusinessId() {
        CommunityBean community = MMkvHelper.INSTANCE.getCommunity();
        return community != null ? community.getHousingBusinessId() : "";
    }


    /**
     * No "" fallback is applied to the plain string getters, so whatever the store returns for a
     * missing key reaches the caller.
     */
    public String getLoginAccount() {
        return MmkvSpUtil.getMmkvSp().decodeString("login_account");
    }

    public String getLoginPassword() {
        return MmkvSpUtil.getMmkvSp().decodeString("login_password");
    }


    /**
     * Flags such as this one are stored as strings, not booleans, so callers must compare them as
     * text.
     */
    public String getIsLogin() {
        return MmkvSpUtil.getMmkvSp().decodeString("is_login");
    }

    public String getFirstBoot() {
        return MmkvSpUtil.getMmkvSp().decodeString("first_boot");
    }

    public String getPermissionDialogShown() {
        return MmkvSpUtil.getMmkvSp().decodeString("permission_dialog_shown");
    }

    public String getPrivacyIsAccepted() {
        return MmkvSpUtil.getMmkvSp().decodeString("privacy");
    }

}
