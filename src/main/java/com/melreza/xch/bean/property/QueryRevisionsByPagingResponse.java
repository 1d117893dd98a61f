/*
 * Maps a paged query reply: the BaseResponse fields plus, under the JSON key obj, a RevisionsBean
 * with an int counts and a list of RevisionBean entries. Each entry holds the order's fields as
 * Strings, a rejectStatus String and a list of PhotoBean items. RevisionBean and PhotoBean
 * implement Serializable, so a whole entry with its photo list can go through Java serialization,
 * whereas the outer response and RevisionsBean do not.
 */
package com.melreza.xch.bean.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryRevisionsByPagingResponse extends BaseResponse {


    /**
     * Binds the JSON key obj to this field; a reply without obj leaves it null.
     */
    @SerializedName(value = "obj")
    private RevisionsBean revisionsBean;

    public RevisionsBean getRevisionsBean() {
        return revisionsBean;
    }

    public void setRevisionsBean(RevisionsBean revisionsBean) {
        this.revisionsBean = revisionsBean;
    }

    public static class RevisionsBean {

        /**
         * counts comes straight from JSON and is not derived from list, so it can differ from
         * list.size(); a missing key gives 0 because the field is a primitive int.
         */
        private int counts;
        private List<RevisionBean> list;

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public List<RevisionBean> getList() {
            return list;
        }

        public void setList(List<RevisionBean> list) {
            this.list = list;
        }

    }

    /**
     * Serializable with no serialVersionUID, so the JVM computes one from the class shape, and
     * adding or removing a field makes earlier serialized copies unreadable.
     */
    public static class RevisionBean implements Serializable {

        private String handleType;
        private String housingId;
        private String personId;
        private String revisionAddress;
        private String revisionContent;
        private String revisionId;
        private String revisionName;
        private String revisionPhone;
        private String revisionTime;
        private String revisionType;
        private String wantTime;
        private String rejectStatus;//是否驳回

        public String getHandleType() {
            return handleType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getRevisionAddress() {
            return revisionAddress;
        }

        public void setRevisionAddress(String revisionAddress) {
            this.revisionAddress = revisionAddress;
        }

        public String getRevisionContent() {
            return revisionContent;
        }

        public void setRevisionContent(String revisionContent) {
            this.revisionContent = revisionContent;
        }

        public String getRevisionId() {
            return revisionId;
        }

        public void setRevisionId(String revisionId) {
            this.revisionId = revisionId;
        }

        public String getRevisionName() {
            return revisionName;
        }

        public void setRevisionName(String revisionName) {
            this.revisionName = revisionName;
        }

        public String getRevisionPhone() {
            return revisionPhone;
        }

        public void setRevisionPhone(String revisionPhone) {
            this.revisionPhone = revisionPhone;
        }

        public String getRevisionTime() {
            return revisionTime;
        }

        public void setRevisionTime(String revisionTime) {
            this.revisionTime = revisionTime;
        }

        public String getRevisionType() {
            return revisionType;
        }

        public void setRevisionType(String revisionType) {
            this.revisionType = revisionType;
        }

        public String getWantTime() {
            return wantTime;
        }

        public void setWantTime(String wantTime) {
            this.wantTime = wantTime;
        }

        /**
         * Returns the photoList field declared further down; its position in the source has no
         * effect on Gson, which matches fields by name.
         */
        public List<PhotoBean> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<PhotoBean> photoList) {
            this.photoList = photoList;
        }

        private List<PhotoBean> photoList;

        /**
         * rejectStatus is a String, so a caller testing it compares text; its note marks whether
         * the order was rejected.
         */
        public String getRejectStatus() {
            return rejectStatus;
        }

        public void setRejectStatus(String rejectStatus) {
            this.rejectStatus = rejectStatus;
        }
    }

    /**
     * Also implements Serializable, which every element of photoList must do for a RevisionBean to
     * serialize without a NotSerializableException.
     */
    public static class PhotoBean implements Serializable {

        private String photo;
        private String photoUuid;
        private String revisionId;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhotoUuid() {
            return photoUuid;
        }

        public void setPhotoUuid(String photoUuid) {
            this.photoUuid = photoUuid;
        }

        /**
         * revisionId repeats the owning order's id inside each photo.
         */
        public String getRevisionId() {
            return revisionId;
        }

        public void setRevisionId(String revisionId) {
            this.revisionId = revisionId;
        }
    }
}
