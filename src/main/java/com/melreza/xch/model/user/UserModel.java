package com.melreza.xch.model.user;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.model.OnHttpListener;

/**
 * Every call is asynchronous: it returns nothing and reports back only through the given
 * OnHttpListener, as a parsed reply, a server message or a transport failure. T is the
 * BaseResponse subtype the caller expects. UserModelImple takes the class to parse into from the
 * listener's own type argument through GenericUtil.getResolvedType, so the listener's declared
 * type, not the call site, decides the result type. Arguments are positional strings, so keep the
 * order of each declaration when calling.
 */
public interface UserModel {

    /**
     * 获取手机短信验证码
     *
     * @param telephone
     * @param listener
     * @param <T>
     */
    <T extends BaseResponse> void sendIdentifyCode(String telephone, OnHttpListener<T> listener);

    /**
     * 检测注册用户是否被注册过
     *
     * @param telephone
     * @param listener
     * @param <T>
     */
    <T extends BaseResponse> void appRegisterQuery(String telephone, OnHttpListener<T> listener);

    /**
     * 注册
     */
    <T extends BaseResponse> void appRegister(String identifier, String credential, String type, String verify, String mobile, String invitCode, OnHttpListener<T> listener);

    /**
     * 登录
     *  @param identifier
     * @param credential
     * @param type
     * @param version
     * @param listener
     */
    <T extends BaseResponse> void appLogin(String identifier, String credential, String type, String version, OnHttpListener<T> listener);

    /**
     * 修改密码
     *
     * @param identifier
     * @param credential
     * @param mobile
     * @param verify
     * @param type
     * @param listener
     * @param <T>
     */
    <T extends BaseResponse> void appModifyPassword(String identifier, String credential, String mobile, String verify, String type, OnHttpListener<T> listener);

    /**
     * 绑定
     *
     * @param uuid
     * @param verify
     * @param mobile
     * @param realName
     * @param type
     * @param version
     * @param listener
     * @param <T>
     */
    <T extends BaseResponse> void appBoundPersonRegister(String uuid, String verify, String mobile, String realName, String type, String version, OnHttpListener<T> listener);

    /**
     * 获取用户绑定的小区信息
     *
     * @param userId
     * @param listener
     * @param <T>
     */
    <T extends BaseResponse> void queryHousingByPersonRegister(String userId, OnHttpListener<T> listener);


    <T extends BaseResponse> void setDefaultHousingYDD(String uuid, String identifier, String userId, String housingId, String type, OnHttpListener<T> listener);


    /**
     * 根据用户Id 获取绑定信息
     *
     * @param userId
     * @param listener
     * @param <T>
     */
    <T extends BaseResponse> void queryPersonByUuidYDD(String userId, OnHttpListener<T> listener);


    /**
     * 根据用户ID 查询用户的业主绑定信息
     * @param personId
     * @param listener
     * @param <T>
     */
    <T extends BaseResponse> void queryHouseByPersonIdYDD(String personId, String userId, OnHttpListener<T> listener);


    <T extends BaseResponse> void modifyPersonRegisterYDD(String userId, String userName, String type, String personId, String nation, String birthday, String personProName,
                                                          String personCityName, String personAreaName, String certificateType, String idNumber, String certificateAddress,
                                                          String issuingAuthority, String idStartTime, String idEndTime, String name, String sexy, OnHttpListener<T> listener);


    <T extends BaseResponse> void getUserCenterInfo(String userCenterId, OnHttpListener<T> listener);

    /**
     * 分享
     * @param userId
     * @param listener
     * @param <T>
     */
    <T extends BaseResponse> void shareResponse(String userId, OnHttpListener<T> listener);

    <T extends BaseResponse> void getUserHouses(String personId, String userId, OnHttpListener<T> listener);
}
