/*
 * Gson model for a face-data response, where BaseResponse supplies the common fields and the JSON
 * object under "obj" becomes a FaceIdBean2. A FaceIdBean2 holds one check status and two file URL
 * strings. The other two nested beans describe a list shape: a FaceIdBean holds an overall status
 * plus a "list" array of FacePicBean entries, and each entry carries its own remote picture
 * address and status.
 */
package com.melreza.xch.mvpImpl.entity.setting.face;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class UserFaceIdResponse extends BaseResponse {

    /**
     * Gson binds the JSON key "obj" to this field by reflection, so parsing does not depend on the
     * accessor names.
     */
    @SerializedName("obj")
    private FaceIdBean2 faceId;

    public FaceIdBean2 getFaceId() {
        return faceId;
    }

    public void setFaceId2(FaceIdBean2 faceId) {
        this.faceId = faceId;
    }

    /**
     * List form of the face data: one overall check status plus the pictures under the JSON key
     * "list".
     */
    public static class FaceIdBean {

        private int checkStatus;

        /**
         * Filled from the JSON array "list" and left null when that key is missing.
         */
        @SerializedName("list")
        private List<FacePicBean> facePics;

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public List<FacePicBean> getFacePics() {
            return facePics;
        }

        public void setFacePics(List<FacePicBean> facePics) {
            this.facePics = facePics;
        }
    }

    public static class FaceIdBean2 {

        private int checkStatus;
        private String file1Url;
        private String file2Url;

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getFile1Url() {
            return file1Url;
        }

        public void setFile1Url(String file1Url) {
            this.file1Url = file1Url;
        }

        public String getFile2Url() {
            return file2Url;
        }

        public void setFile2Url(String file2Url) {
            this.file2Url = file2Url;
        }
    }

    /**
     * One picture entry that carries its own check status, separate from the overall status in
     * FaceIdBean.
     */
    public static class FacePicBean {
        private String pictureRemoteAddr;
        private int checkStatus;

        public String getPictureRemoteAddr() {
            return pictureRemoteAddr;
        }

        public void setPictureRemoteAddr(String pictureRemoteAddr) {
            this.pictureRemoteAddr = pictureRemoteAddr;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }
    }
}
