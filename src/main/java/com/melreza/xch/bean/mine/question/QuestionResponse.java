/*
 * Maps a server reply whose "obj" array becomes a list of QuestionBean items. Each item carries
 * qmId and qmName, the same keys QuestionGroupBean uses, beside its own qmd-prefixed id, name,
 * content, creator data and count. QuestionGroupResponse imports this nested class to hold items
 * per group, so renaming or moving it also affects that file.
 */
package com.melreza.xch.bean.mine.question;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QuestionResponse  extends BaseResponse {
    /**
     * Filled from the key "obj". The list is null if the key is missing and empty for an empty
     * array.
     */
    @SerializedName("obj")
    private List<QuestionBean> questionBeans;

    public List<QuestionBean> getQuestionBeans() {
        return questionBeans;
    }

    public void setQuestionBeans(List<QuestionBean> questionBeans) {
        this.questionBeans = questionBeans;
    }

    /**
     * Serializable, so single items can be passed through Java serialization. No serialVersionUID
     * is declared, so changing the fields changes the computed id and breaks reading data
     * serialized before the change.
     */
    public static class QuestionBean implements Serializable {
        private String qmId;
        private String qmName;
        private String qmdContent;
        private String qmdCreatId;
        private String qmdCreatName;
        private String qmdCreatTime;
        private String qmdId;
        private String qmdName;
        /**
         * An int, so a missing key reads as 0.
         */
        private int qmdNum;

        public String getQmId() {
            return qmId;
        }

        public void setQmId(String qmId) {
            this.qmId = qmId;
        }

        public String getQmName() {
            return qmName;
        }

        public void setQmName(String qmName) {
            this.qmName = qmName;
        }

        public String getQmdContent() {
            return qmdContent;
        }

        public void setQmdContent(String qmdContent) {
            this.qmdContent = qmdContent;
        }

        public String getQmdCreatId() {
            return qmdCreatId;
        }

        public void setQmdCreatId(String qmdCreatId) {
            this.qmdCreatId = qmdCreatId;
        }

        public String getQmdCreatName() {
            return qmdCreatName;
        }

        public void setQmdCreatName(String qmdCreatName) {
            this.qmdCreatName = qmdCreatName;
        }

        public String getQmdCreatTime() {
            return qmdCreatTime;
        }

        public void setQmdCreatTime(String qmdCreatTime) {
            this.qmdCreatTime = qmdCreatTime;
        }

        public String getQmdId() {
            return qmdId;
        }

        public void setQmdId(String qmdId) {
            this.qmdId = qmdId;
        }

        public String getQmdName() {
            return qmdName;
        }

        public void setQmdName(String qmdName) {
            this.qmdName = qmdName;
        }

        public int getQmdNum() {
            return qmdNum;
        }

        public void setQmdNum(int qmdNum) {
            this.qmdNum = qmdNum;
        }
    }
}
