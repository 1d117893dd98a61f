/*
 * Holds a list of PretimeBean entries taken from the reply's "obj" array. Each entry has a curDate
 * string and a "list" array of Pretime items. In these items preTime is a string, not a number as
 * it is in the order classes.
 */
package com.melreza.xch.bean.homepage.houseservice;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryHousePretimeResponse extends BaseResponse {
    @SerializedName("obj")
    private List<PretimeBean> preTimeBean;

    public List<PretimeBean> getPreTimeBean() {
        return preTimeBean;
    }

    public void setPreTimeBean(List<PretimeBean> preTimeBean) {
        this.preTimeBean = preTimeBean;
    }

    /**
     * Serializable with no serialVersionUID, so Java derives one from the class's shape. Changing
     * its fields changes that value and breaks reading copies serialized earlier.
     */
    public static class Pretime implements Serializable {

        private String preTime;

        public String getPreTime() {
            return preTime;
        }

        public void setPreTime(String preTime) {
            this.preTime = preTime;
        }
    }

    public static class PretimeBean implements Serializable{

        private String curDate;
        @SerializedName("list")
        private List<Pretime> times;

        public String getCurDate() {
            return curDate;
        }

        public void setCurDate(String curDate) {
            this.curDate = curDate;
        }

        public List<Pretime> getTimes() {
            return times;
        }

        public void setTimes(List<Pretime> times) {
            this.times = times;
        }
    }
}
