/*
 * Maps a server reply whose "obj" key holds a JSON array into a list of FaceBean records, each
 * pairing ids with two picture address strings. Gson fills the fields by name and the accessors
 * only pass values through.
 */
package com.melreza.xch.bean.mine;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class QueryFacePersonByIdResponse extends BaseResponse {
    /**
     * A missing "obj" leaves the list null, while an empty array gives an empty list, so callers
     * must tell the two apart before iterating.
     */
    @SerializedName("obj")
    private List<FaceBean> obj;

    public List<FaceBean> getObj() {
        return obj;
    }

    public void setObj(List<FaceBean> obj) {
        this.obj = obj;
    }

    public static class FaceBean {
        private String facePersonId;
        private String personId;
        private String pictureAddr;
        private String pictureRemoteAddr;

        public String getFacePersonId() {
            return facePersonId;
        }

        public void setFacePersonId(String facePersonId) {
            this.facePersonId = facePersonId;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getPictureAddr() {
            return pictureAddr;
        }

        public void setPictureAddr(String pictureAddr) {
            this.pictureAddr = pictureAddr;
        }

        public String getPictureRemoteAddr() {
            return pictureRemoteAddr;
        }

        public void setPictureRemoteAddr(String pictureRemoteAddr) {
            this.pictureRemoteAddr = pictureRemoteAddr;
        }
    }
}
