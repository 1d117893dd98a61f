/*
 * Maps a Gson-parsed reply that extends BaseResponse and carries one evaluation record under the
 * JSON member obj. The nested EvaluationBean has a member named list that is a single ListBean
 * object, so the JSON there must be an object with createdTime, repairId and uuid, all read as
 * plain Strings.
 */
package com.melreza.xch.bean.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

public class QueryEvaluationByRevisionResponse extends BaseResponse {

    /**
     * The annotation binds the JSON key obj to this field; without it Gson would look for
     * evaluationBean and leave the field null.
     */
    @SerializedName(value = "obj")
    private EvaluationBean evaluationBean;

    public EvaluationBean getEvaluationBean() {
        return evaluationBean;
    }

    public void setEvaluationBean(EvaluationBean evaluationBean) {
        this.evaluationBean = evaluationBean;
    }

    public static class EvaluationBean {

        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean {

            private String createdTime;
            private String repairId;
            private String uuid;

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getRepairId() {
                return repairId;
            }

            public void setRepairId(String repairId) {
                this.repairId = repairId;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}
