/*
 * Gson response model for an elevator call upload: the JSON "obj" member is read into an
 * UploadElevator holding the caller, elevator and QR-code details. Apart from what BaseResponse
 * adds, the types only carry data through getters and setters.
 */
package com.melreza.xch.mvpImpl.entity.house.elevator;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

public class UploadElevatorInfoResponse extends BaseResponse {
    /**
     * Gson maps the JSON key "obj" to this field, so the Java name differs from the wire name.
     */
    @SerializedName("obj")
    public UploadElevator upload;

    public UploadElevator getUpload() {
        return upload;
    }

    public void setUpload(UploadElevator upload) {
        this.upload = upload;
    }

    /**
     * None of its fields has an annotation, so each JSON key must match the field name exactly,
     * for example "qrcodeShareUrl" or "callPersonTelephone"; a key spelled differently leaves the
     * field null.
     */
    public static class UploadElevator{
        private String id;
        private String callPersonId; //呼梯人ID
        private String callPersonTelephone; //呼梯人电话
        private String elevatorAddress; //电梯安装地址
        private String elevatorId; //呼梯ID
        private String qrcode; //二维码生成参数
        private String qrcodeShareUrl; //二维码分享地址
        /**
         * Kept as a String, so callers must parse the timestamp before comparing it with the
         * current time.
         */
        private String qrcodeExpiresTime; //二维码失效时间(时间戳)

        public String getCallPersonId() {
            return callPersonId;
        }

        public void setCallPersonId(String callPersonId) {
            this.callPersonId = callPersonId;
        }

        public String getCallPersonTelephone() {
            return callPersonTelephone;
        }

        public void setCallPersonTelephone(String callPersonTelephone) {
            this.callPersonTelephone = callPersonTelephone;
        }

        public String getElevatorAddress() {
            return elevatorAddress;
        }

        public void setElevatorAddress(String elevatorAddress) {
            this.elevatorAddress = elevatorAddress;
        }

        public String getElevatorId() {
            return elevatorId;
        }

        public void setElevatorId(String elevatorId) {
            this.elevatorId = elevatorId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getQrcodeExpiresTime() {
            return qrcodeExpiresTime;
        }

        public void setQrcodeExpiresTime(String qrcodeExpiresTime) {
            this.qrcodeExpiresTime = qrcodeExpiresTime;
        }

        public String getQrcodeShareUrl() {
            return qrcodeShareUrl;
        }

        public void setQrcodeShareUrl(String qrcodeShareUrl) {
            this.qrcodeShareUrl = qrcodeShareUrl;
        }
    }
}
