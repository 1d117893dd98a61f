package com.melreza.xch.bean.mine;

import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * Answer of the update check: a success flag of its own next to code, and the newest version in
 * the first entry of "update".
 */
public class UpdateResponse extends BaseResponse {

    private boolean success;
    private List<UpdateBean> update;

    @Override
    public boolean isSuccess() {
        return success;
    }

    public List<UpdateBean> getUpdate() {
        return update;
    }

    public static class UpdateBean {
        private int versionCode;
        private String apkUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getApkUrl() {
            return apkUrl;
        }
    }
}
