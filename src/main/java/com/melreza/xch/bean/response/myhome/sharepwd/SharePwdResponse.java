/*
 * Carries the server reply for a shared password. BaseResponse supplies the common status, and obj
 * becomes a bean holding a QR code address plus the full password request that was granted. Both
 * nested beans implement Serializable, so the payload can be written into Intent extras or a
 * Bundle. The nested SharePwdBean is a separate type from the top-level SharePwdBean in this
 * package. Inside this file the nested one shadows it, so code elsewhere must name it as
 * SharePwdResponse.SharePwdBean.
 */
package com.melreza.xch.bean.response.myhome.sharepwd;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;

public class SharePwdResponse extends BaseResponse {

    /**
     * The annotation binds the JSON key obj to this differently named field. Without it, Gson
     * would look for a key named sharePwdBean.
     */
    @SerializedName("obj")
    private SharePwdBean sharePwdBean;

    public SharePwdBean getSharePwdBean() {
        return sharePwdBean;
    }

    public void setSharePwdBean(SharePwdBean sharePwdBean) {
        this.sharePwdBean = sharePwdBean;
    }

    public static class SharePwdBean implements Serializable {

        private String qrUrl;
        /**
         * Java serialization writes this reference too, which is why QstSharePwdBean must also be
         * Serializable. Otherwise writing the outer bean throws NotSerializableException.
         */
        private QstSharePwdBean qstSharePwd;

        public String getQrUrl() {
            return qrUrl;
        }

        public void setQrUrl(String qrUrl) {
            this.qrUrl = qrUrl;
        }

        public QstSharePwdBean getQstSharePwd() {
            return qstSharePwd;
        }

        public void setQstSharePwd(QstSharePwdBean qstSharePwd) {
            this.qstSharePwd = qstSharePwd;
        }

        public static class QstSharePwdBean implements Serializable {

            private String accountType;
            private String applicantAccount;
            /**
             * Unlike the top-level SharePwdBean, these keys are lower camel case. The same
             * validity and usage values therefore arrive under different spellings in the two
             * types.
             */
            private String deviceLocalDirectory;
            private String houseCode;
            private String maxAvailableTimes;
            private String secretCode;
            private String tenantCode;
            private String uuid;
            private String validEndTime;
            private String validStartTime;

            public String getAccountType() {
                return accountType;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public String getApplicantAccount() {
                return applicantAccount;
            }

            public void setApplicantAccount(String applicantAccount) {
                this.applicantAccount = applicantAccount;
            }

            public String getDeviceLocalDirectory() {
                return deviceLocalDirectory;
            }

            public void setDeviceLocalDirectory(String deviceLocalDirectory) {
                this.deviceLocalDirectory = deviceLocalDirectory;
            }

            public String getHouseCode() {
                return houseCode;
            }

            public void setHouseCode(String houseCode) {
                this.houseCode = houseCode;
            }

            public String getMaxAvailableTimes() {
                return maxAvailableTimes;
            }

            public void setMaxAvailableTimes(String maxAvailableTimes) {
                this.maxAvailableTimes = maxAvailableTimes;
            }

            public String getSecretCode() {
                return secretCode;
            }

            public void setSecretCode(String secretCode) {
                this.secretCode = secretCode;
            }

            public String getTenantCode() {
                return tenantCode;
            }

            public void setTenantCode(String tenantCode) {
                this.tenantCode = tenantCode;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getValidEndTime() {
                return validEndTime;
            }

            public void setValidEndTime(String validEndTime) {
                this.validEndTime = validEndTime;
            }

            public String getValidStartTime() {
                return validStartTime;
            }

            public void setValidStartTime(String validStartTime) {
                this.validStartTime = validStartTime;
            }
        }
    }
}
