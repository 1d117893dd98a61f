/*
 * Maps a server reply whose "obj" array is read by Gson into a list of MyFeedbackBean entries,
 * each a flat set of string fields for one message and its answer. MyFeedbackBean implements
 * Serializable but the outer reply does not, so single entries can be written with Java
 * serialization on their own while the whole response cannot.
 */
package com.melreza.xch.bean.mine.question;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MyFeedbackResponse extends BaseResponse {
    /**
     * Filled from the key "obj". The list is null when that key is absent and empty when the array
     * is empty.
     */
    @SerializedName("obj")
    private List<MyFeedbackBean> myFeedbacks;

    public List<MyFeedbackBean> getMyFeedbacks() {
        return myFeedbacks;
    }

    public void setMyFeedbacks(List<MyFeedbackBean> myFeedbacks) {
        this.myFeedbacks = myFeedbacks;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a field changes it, and entries serialized before the change can no
     * longer be read.
     */
    public static class MyFeedbackBean implements Serializable {
        /**
         * Every field is a String, including the time values, so Gson stores them as the given
         * text and parses no dates. A numeric JSON value is turned into its text form.
         */
        private String answerBy;
        private String answerContent;
        private String answerTime;
        private String messageContent;
        private String messageTime;
        private String messageType;
        private String qmName;
        /**
         * Gson maps this field by its exact name because it has no annotation, so the JSON key
         * must be spelled qrAnser as well.
         */
        private String qrAnser;
        private String qrImage1;
        private String qrPhone;
        private String status;
        private String usId;
        private String usName;
        private String uuid;

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getAnswerBy() {
            return answerBy;
        }

        public void setAnswerBy(String answerBy) {
            this.answerBy = answerBy;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(String messageTime) {
            this.messageTime = messageTime;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getQmName() {
            return qmName;
        }

        public void setQmName(String qmName) {
            this.qmName = qmName;
        }

        public String getQrAnser() {
            return qrAnser;
        }

        public void setQrAnser(String qrAnser) {
            this.qrAnser = qrAnser;
        }

        public String getQrImage1() {
            return qrImage1;
        }

        public void setQrImage1(String qrImage1) {
            this.qrImage1 = qrImage1;
        }

        public String getQrPhone() {
            return qrPhone;
        }

        public void setQrPhone(String qrPhone) {
            this.qrPhone = qrPhone;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUsId() {
            return usId;
        }

        public void setUsId(String usId) {
            this.usId = usId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUsName() {
            return usName;
        }

        public void setUsName(String usName) {
            this.usName = usName;
        }
    }
}
