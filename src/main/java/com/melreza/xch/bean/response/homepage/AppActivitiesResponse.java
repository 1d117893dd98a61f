/*
 * Models a response whose payload is a list of activity records. AppActivitiesResponse adds a List
 * of AppActivityBean to com.melreza.xch.bean.BaseResponse, and each AppActivityBean holds an
 * activity's times, enrollment limits and counts, money, places, business, community, display and
 * audit data as strings. Unlike LoginResponse and QueryUserByNameResponse, the outer list has a
 * getter but no setter. The nested bean is Serializable and holds only String fields, so a whole
 * record can go through Java serialization. Times, counts and amounts all need parsing before
 * arithmetic or ordering.
 */
package com.melreza.xch.bean.response.homepage;

import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AppActivitiesResponse  extends BaseResponse {

    /**
     * Null until something assigns it, since no constructor or setter here does; getObj returns
     * the list object itself, so edits through it change this response.
     */
    private List<AppActivityBean> obj;

    public List<AppActivityBean> getObj() {
        return obj;
    }

    /**
     * Static nested, so records exist without an outer response; every field is a String, which
     * Java serialization handles, so the Serializable marker covers the whole object.
     */
    public static class AppActivityBean implements Serializable {

        /**
         * actEnrollCount
         * 活动累计报名人数
         */
        private String actEnrollCount;

        /**
         * remark
         * 备注
         */
        private String remark;

        /**
         * actAddr
         * 活动地址
         */
        private String actAddr;

        /**
         * actDepict
         * 活动描述详情
         */
        private String actDepict;

        /**
         * actEndTime
         * 活动结束时间
         */
        private String actEndTime;

        /**
         * actEnrEndTime
         * 报名截止时间
         */
        private String actEnrEndTime;

        /**
         * actEnrStrTime
         * 报名开始时间
         */
        private String actEnrStrTime;

        /**
         * actEnrollStatus
         * 是否要报名
         */
        private String actEnrollStatus;

        /**
         * actGatherAddr
         * 集合地点
         */
        private String actGatherAddr;

        /**
         * actGoTime
         * 出发时间
         */
        private String actGoTime;

        /**
         * actId
         * 活动id
         */
        private String actId;

        /**
         * actLimitNumber
         * 人数上限
         */
        private String actLimitNumber;

        /**
         * actMoney
         * 金额
         */
        private String actMoney;

        /**
         * actName
         * 活动名称
         */
        private String actName;

        /**
         * actState
         * 活动状态
         */
        private String actState;

        /**
         * actStrTime
         * 开始时间
         */
        private String actStrTime;

        /**
         * actTelephone
         * 联系电话
         */
        private String actTelephone;

        /**
         * businessId
         * 商家ID
         */
        private String businessId;

        /**
         * businessName
         * 商家名称
         */
        private String businessName;

        /**
         * creatorId
         * 创建者id
         */
        private String creatorId;

        /**
         * creatorIp
         * 创建者ip
         */
        private String creatorIp;

        /**
         * creatorName
         * 创建者姓名
         */
        private String creatorName;

        /**
         * creatorTime
         * 创建时间
         */
        private String creatorTime;

        /**
         * hdaAddress
         * 地址
         */
        private String hdaAddress;

        /**
         * hdaCode
         * 发布范围
         */
        private String hdaCode;

        /**
         * hdaId
         */
        private String hdaId;

        /**
         * hdaName
         * 活动设置名称
         */
        private String hdaName;

        /**
         * hdaReorder
         * 排序
         */
        private String hdaReorder;

        /**
         * hdaType
         * 类型
         */
        private String hdaType;

        /**
         * housingId
         * 小区id
         */
        private String housingId;

        /**
         * housingName
         * 小区名称
         */
        private String housingName;

        /**
         * isShow
         * 是否展示
         */
        private String isShow;

        /**
         * modifyId
         * 修改人
         */
        private String modifyId;

        /**
         * modifyIp
         * 修改者ip
         */
        private String modifyIp;

        /**
         * modifyName
         * 修改者姓名
         */
        private String modifyName;

        /**
         * modifyTime
         * 修改时间
         */
        private String modifyTime;

        /**
         * nrType
         * 类型
         */
        private String nrType;

        /**
         * status
         * 状态
         */
        private String status;

        /**
         * toUrl
         * 跳转链接
         */
        private String toUrl;

        /**
         * The enrollment count is text; compare it to the limit only after parsing, because as
         * strings "100".compareTo("99") is negative, so "100" would sort before "99".
         */
        public String getActEnrollCount() {
            return actEnrollCount;
        }

        public void setActEnrollCount(String actEnrollCount) {
            this.actEnrollCount = actEnrollCount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * actAddr, actGatherAddr and hdaAddress are three separate address fields with no link
         * between them.
         */
        public String getActAddr() {
            return actAddr;
        }

        public void setActAddr(String actAddr) {
            this.actAddr = actAddr;
        }

        public String getActDepict() {
            return actDepict;
        }

        public void setActDepict(String actDepict) {
            this.actDepict = actDepict;
        }

        /**
         * End time is raw text; ordering it against actStrTime as strings is only right when both
         * use the same fixed-width format.
         */
        public String getActEndTime() {
            return actEndTime;
        }

        public void setActEndTime(String actEndTime) {
            this.actEndTime = actEndTime;
        }

        /**
         * The enrollment window is actEnrStrTime to actEnrEndTime, two independent strings;
         * nothing here checks that the start comes before the end.
         */
        public String getActEnrEndTime() {
            return actEnrEndTime;
        }

        public void setActEnrEndTime(String actEnrEndTime) {
            this.actEnrEndTime = actEnrEndTime;
        }

        public String getActEnrStrTime() {
            return actEnrStrTime;
        }

        public void setActEnrStrTime(String actEnrStrTime) {
            this.actEnrStrTime = actEnrStrTime;
        }

        /**
         * The enrollment-required flag is a String, not a boolean, so callers test it with equals
         * against the expected value.
         */
        public String getActEnrollStatus() {
            return actEnrollStatus;
        }

        public void setActEnrollStatus(String actEnrollStatus) {
            this.actEnrollStatus = actEnrollStatus;
        }

        public String getActGatherAddr() {
            return actGatherAddr;
        }

        public void setActGatherAddr(String actGatherAddr) {
            this.actGatherAddr = actGatherAddr;
        }

        /**
         * Departure time, another raw string, separate from actStrTime.
         */
        public String getActGoTime() {
            return actGoTime;
        }

        public void setActGoTime(String actGoTime) {
            this.actGoTime = actGoTime;
        }

        public String getActId() {
            return actId;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        /**
         * The limit is text; parse it first, for example Integer.parseInt("50") gives 50, before
         * comparing it with the parsed actEnrollCount. A non-numeric value makes parseInt throw
         * NumberFormatException.
         */
        public String getActLimitNumber() {
            return actLimitNumber;
        }

        public void setActLimitNumber(String actLimitNumber) {
            this.actLimitNumber = actLimitNumber;
        }

        /**
         * Money is text, so no rounding or currency handling happens here; parse it with a decimal
         * type such as BigDecimal to keep exact decimals.
         */
        public String getActMoney() {
            return actMoney;
        }

        public void setActMoney(String actMoney) {
            this.actMoney = actMoney;
        }

        public String getActName() {
            return actName;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }

        /**
         * actState and status are separate fields; setting one does not change the other.
         */
        public String getActState() {
            return actState;
        }

        public void setActState(String actState) {
            this.actState = actState;
        }

        /**
         * Start time as text; the other times in this bean follow the same rule of parsing before
         * comparison.
         */
        public String getActStrTime() {
            return actStrTime;
        }

        public void setActStrTime(String actStrTime) {
            this.actStrTime = actStrTime;
        }

        /**
         * Contact phone kept as given, with no format check.
         */
        public String getActTelephone() {
            return actTelephone;
        }

        public void setActTelephone(String actTelephone) {
            this.actTelephone = actTelephone;
        }

        /**
         * businessId and businessName are independent; updating the id leaves the name as it was.
         */
        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorIp() {
            return creatorIp;
        }

        public void setCreatorIp(String creatorIp) {
            this.creatorIp = creatorIp;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        /**
         * Named creatorTime here, while CommunityBean and both ObjBean classes use createdTime, so
         * shared code cannot read all of them through one property name.
         */
        public String getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(String creatorTime) {
            this.creatorTime = creatorTime;
        }

        public String getHdaAddress() {
            return hdaAddress;
        }

        public void setHdaAddress(String hdaAddress) {
            this.hdaAddress = hdaAddress;
        }

        /**
         * hdaCode holds the publish range as text; its allowed values are not defined in this
         * class.
         */
        public String getHdaCode() {
            return hdaCode;
        }

        public void setHdaCode(String hdaCode) {
            this.hdaCode = hdaCode;
        }

        public String getHdaId() {
            return hdaId;
        }

        public void setHdaId(String hdaId) {
            this.hdaId = hdaId;
        }

        public String getHdaName() {
            return hdaName;
        }

        public void setHdaName(String hdaName) {
            this.hdaName = hdaName;
        }

        /**
         * The ordering key is stored as text: sorting by it with String comparison puts "10"
         * before "9", so parse it first for numeric order.
         */
        public String getHdaReorder() {
            return hdaReorder;
        }

        public void setHdaReorder(String hdaReorder) {
            this.hdaReorder = hdaReorder;
        }

        /**
         * hdaType and nrType are both described as a type but are two separate fields with their
         * own setters.
         */
        public String getHdaType() {
            return hdaType;
        }

        public void setHdaType(String hdaType) {
            this.hdaType = hdaType;
        }

        /**
         * housingId and housingName are the community identity fields also found on CommunityBean;
         * here they are plain properties with no getName or getValue mapping.
         */
        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        public String getHousingName() {
            return housingName;
        }

        public void setHousingName(String housingName) {
            this.housingName = housingName;
        }

        /**
         * The show flag is a String, not a boolean, so a check must compare the text itself.
         */
        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        /**
         * modifyId, modifyIp, modifyName and modifyTime describe the last change and are set
         * independently of the creator fields.
         */
        public String getModifyId() {
            return modifyId;
        }

        public void setModifyId(String modifyId) {
            this.modifyId = modifyId;
        }

        public String getModifyIp() {
            return modifyIp;
        }

        public void setModifyIp(String modifyIp) {
            this.modifyIp = modifyIp;
        }

        public String getModifyName() {
            return modifyName;
        }

        public void setModifyName(String modifyName) {
            this.modifyName = modifyName;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getNrType() {
            return nrType;
        }

        public void setNrType(String nrType) {
            this.nrType = nrType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The target link is kept as a raw string; nothing here checks that it is a valid URL or
         * non-null.
         */
        public String getToUrl() {
            return toUrl;
        }

        public void setToUrl(String toUrl) {
            this.toUrl = toUrl;
        }
    }
}
