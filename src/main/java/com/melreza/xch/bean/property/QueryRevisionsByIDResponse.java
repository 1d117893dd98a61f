/*
 * Describes a reply that Gson parses into a BaseResponse subclass whose obj member holds three
 * lists about one repair order. repairAttendant carries dispatch and handling records, with every
 * stage time kept as an unparsed String. repairPhoto carries photo entries tied to a revision id,
 * and revisionLists carries the order's own fields. No field uses SerializedName, so each JSON key
 * must match the Java field name exactly, and a key missing from the reply leaves its field null.
 */
package com.melreza.xch.bean.property;

import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 *  根据维修单Id查询维修单详情
 */
public class QueryRevisionsByIDResponse extends BaseResponse {

    private ObjBean obj;

    /**
     * Returns null when the reply has no obj member, so callers need to check it before reading
     * the lists.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private List<RepairAttendantBean> repairAttendant;
        private List<RepairPhotoBean> repairPhoto;
        private List<RevisionListsBean> revisionLists;

        /**
         * Gson fills this from a JSON array named repairAttendant; an empty array gives an empty
         * list while an absent key gives null, so callers see the two cases differently.
         */
        public List<RepairAttendantBean> getRepairAttendant() {
            return repairAttendant;
        }

        public void setRepairAttendant(List<RepairAttendantBean> repairAttendant) {
            this.repairAttendant = repairAttendant;
        }

        /**
         * Each entry repeats a revisionId, which is the only field linking it to an item of
         * revisionLists.
         */
        public List<RepairPhotoBean> getRepairPhoto() {
            return repairPhoto;
        }

        public void setRepairPhoto(List<RepairPhotoBean> repairPhoto) {
            this.repairPhoto = repairPhoto;
        }

        /**
         * No size is enforced here, so code reading the first element should first check that the
         * list is non-null and non-empty, or get(0) throws.
         */
        public List<RevisionListsBean> getRevisionLists() {
            return revisionLists;
        }

        public void setRevisionLists(List<RevisionListsBean> revisionLists) {
            this.revisionLists = revisionLists;
        }

        /**
         * One dispatch record linking a staff id (attendantId) to a repair (repairId), with a
         * String for each stage time and for the review and rejection texts. This class does not
         * parse or order the times, so a later stage time may be present while an earlier one is
         * null.
         */
        public static class RepairAttendantBean {
            /**
             * serialVersionUID
             */
            private static final long serialVersionUID = 1L;

            /**
             * uuid
             */
            private String uuid;
            /**
             * 维修单人员uuid
             */
            private String attendantId;
            /**
             * 维修单uuid
             */
            private String repairId;
            /**
             * 派单时间即开始时间
             */
            private String startTime;
            /**
             * 物业签收时间
             */
            private String wuyeTime;
            /**
             * 作业签收时间
             */
            private String jobTime;
            /**
             * 结束时间
             */
            private String endTime;
            /**
             * 开始工作时间
             */
            private String startWorkTime;
            /**
             * 拒绝时间
             */
            private String rejectTime;
            /**
             * 验收时间
             */
            private String checkTime;
            /**
             * 验收期望时间
             */
            private String expectedTime;
            /**
             * 复核人Id
             */
            private String reconsiderId;
            /**
             * 复核时间
             */
            private String reconsiderTime;
            /**
             * 复核意见
             */
            private String reconsiderContent;
            /**
             * 拒绝意见
             */
            private String rejectContent;

            /**
             * The rejection text sits beside rejectTime; this class does not require one when the
             * other is set.
             */
            public String getRejectContent() {
                return rejectContent;
            }

            public void setRejectContent(String rejectContent) {
                this.rejectContent = rejectContent;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getAttendantId() {
                return attendantId;
            }

            public void setAttendantId(String attendantId) {
                this.attendantId = attendantId;
            }

            /**
             * repairId ties this record to a repair order; several records may share one repairId,
             * since the list has no uniqueness rule.
             */
            public String getRepairId() {
                return repairId;
            }

            public void setRepairId(String repairId) {
                this.repairId = repairId;
            }

            /**
             * Per its field note, the dispatch time doubles as the start time; it is stored as the
             * raw String from JSON.
             */
            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            /**
             * wuyeTime and jobTime are two separate sign-off times, each read independently from
             * JSON keys of the same names.
             */
            public String getWuyeTime() {
                return wuyeTime;
            }

            public void setWuyeTime(String wuyeTime) {
                this.wuyeTime = wuyeTime;
            }

            public String getJobTime() {
                return jobTime;
            }

            public void setJobTime(String jobTime) {
                this.jobTime = jobTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getStartWorkTime() {
                return startWorkTime;
            }

            public void setStartWorkTime(String startWorkTime) {
                this.startWorkTime = startWorkTime;
            }

            public String getRejectTime() {
                return rejectTime;
            }

            public void setRejectTime(String rejectTime) {
                this.rejectTime = rejectTime;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public String getExpectedTime() {
                return expectedTime;
            }

            public void setExpectedTime(String expectedTime) {
                this.expectedTime = expectedTime;
            }

            /**
             * The reviewer id, time and content are three independent fields; nothing here checks
             * that they are filled together.
             */
            public String getReconsiderId() {
                return reconsiderId;
            }

            public void setReconsiderId(String reconsiderId) {
                this.reconsiderId = reconsiderId;
            }

            public String getReconsiderTime() {
                return reconsiderTime;
            }

            public void setReconsiderTime(String reconsiderTime) {
                this.reconsiderTime = reconsiderTime;
            }

            public String getReconsiderContent() {
                return reconsiderContent;
            }

            public void setReconsiderContent(String reconsiderContent) {
                this.reconsiderContent = reconsiderContent;
            }

            /**
             * A static accessor for the static serialVersionUID; Gson skips static fields by
             * default, so this constant never appears in the JSON.
             */
            public static long getSerialVersionUID() {
                return serialVersionUID;
            }
        }

        /**
         * A photo entry whose photo String is taken as sent, with no decoding or validation,
         * alongside its own photoUuid and its owning revisionId.
         */
        public static class RepairPhotoBean {
            private String revisionId;
            private String photo;
            private String photoUuid;

            public String getRevisionId() {
                return revisionId;
            }

            public void setRevisionId(String revisionId) {
                this.revisionId = revisionId;
            }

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
        }

        /**
         * The order's own fields carry the same names as those in AddRevisionsBean, but these
         * setters store values untrimmed, so whitespace from the server is kept.
         */
        public static class RevisionListsBean {
            private String revisionId;
            private String personId;
            private String housingId;
            private String revisionType;
            private String receiver;
            private String attendantNumber;
            private String handleType;
            private String revisionName;
            private String revisionPhone;
            private String revisionAddress;
            private String revisionContent;
            private String wantTime;
            private String revisionTime;

            /**
             * revisionId is the key that the photo entries refer back to through their own
             * revisionId.
             */
            public String getRevisionId() {
                return revisionId;
            }

            public void setRevisionId(String revisionId) {
                this.revisionId = revisionId;
            }

            public String getPersonId() {
                return personId;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public String getHousingId() {
                return housingId;
            }

            public void setHousingId(String housingId) {
                this.housingId = housingId;
            }

            public String getRevisionType() {
                return revisionType;
            }

            public void setRevisionType(String revisionType) {
                this.revisionType = revisionType;
            }

            public String getReceiver() {
                return receiver;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            /**
             * attendantNumber arrives as a String, so any arithmetic on it needs a parse that
             * throws NumberFormatException for non-numeric text.
             */
            public String getAttendantNumber() {
                return attendantNumber;
            }

            public void setAttendantNumber(String attendantNumber) {
                this.attendantNumber = attendantNumber;
            }

            public String getHandleType() {
                return handleType;
            }

            public void setHandleType(String handleType) {
                this.handleType = handleType;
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

            /**
             * wantTime and revisionTime stay raw strings; sorting them compares text, not time,
             * unless they share one fixed format.
             */
            public String getWantTime() {
                return wantTime;
            }

            public void setWantTime(String wantTime) {
                this.wantTime = wantTime;
            }

            public String getRevisionTime() {
                return revisionTime;
            }

            public void setRevisionTime(String revisionTime) {
                this.revisionTime = revisionTime;
            }
        }
    }
}
