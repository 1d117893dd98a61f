/*
 * Maps a server reply whose "obj" array becomes a list of QuestionGroupBean entries, each a group
 * header with ids, name, code, creator data and a count. Each group can also carry a list of
 * QuestionBean items from QuestionResponse. That list is never read from this reply's JSON and is
 * only set through setQuestionBeans.
 */
package com.melreza.xch.bean.mine.question;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.mine.question.QuestionResponse.QuestionBean;

import java.util.List;

public class QuestionGroupResponse extends BaseResponse {
    @SerializedName("obj")
    private List<QuestionGroupBean> questionGroups;

    public List<QuestionGroupBean> getQuestionGroups() {
        return questionGroups;
    }

    public void setQuestionGroups(List<QuestionGroupBean> questionGroups) {
        this.questionGroups = questionGroups;
    }

    public static class QuestionGroupBean {
        private String qmCode;
        private String qmCreatId;
        private String qmCreatName;
        private String qmCreatTime;
        private String qmId;
        private String qmName;
        /**
         * An int, so a missing key reads as 0 rather than null.
         */
        private int qmNum;
        /**
         * Gson skips transient fields both when parsing and when writing, so after parsing this is
         * null until setQuestionBeans is called. Removing transient would make Gson try to read a
         * matching key from the JSON.
         */
        private transient List<QuestionBean> questionBeans;

        public String getQmCreatId() {
            return qmCreatId;
        }

        public void setQmCreatId(String qmCreatId) {
            this.qmCreatId = qmCreatId;
        }

        public String getQmCreatName() {
            return qmCreatName;
        }

        public void setQmCreatName(String qmCreatName) {
            this.qmCreatName = qmCreatName;
        }

        public String getQmCreatTime() {
            return qmCreatTime;
        }

        public void setQmCreatTime(String qmCreatTime) {
            this.qmCreatTime = qmCreatTime;
        }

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

        public int getQmNum() {
            return qmNum;
        }

        public void setQmNum(int qmNum) {
            this.qmNum = qmNum;
        }

        public String getQmCode() {
            return qmCode;
        }

        public void setQmCode(String qmCode) {
            this.qmCode = qmCode;
        }

        public List<QuestionBean> getQuestionBeans() {
            return questionBeans;
        }

        public void setQuestionBeans(List<QuestionBean> questionBeans) {
            this.questionBeans = questionBeans;
        }
    }
}
