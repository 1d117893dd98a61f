/*
 * Declares request operations that each return nothing and deliver their outcome through an
 * OnHttpListener passed as the last argument. Callers supply the inputs, mostly plain strings and
 * sometimes ints, file lists, beans, lists of message beans or JSON text. The outcome arrives in
 * one of the listener's four callbacks: a BaseResponse subtype on success, a response flagged as
 * having no data, an error message, or a bare failure. The interface declares no shared state and
 * no required order of calls, so any sequencing between requests rests with implementations and
 * callers.
 */
package com.melreza.xch.model.common;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.BluetoothDeviceResponse;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.bean.house.ApplyKeysBean;
import com.melreza.xch.bean.house.SyncDoorKeysBean;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.model.OnHttpListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method except the remote-unlock door query is generic in T, bounded by BaseResponse. The
 * compiler infers T from the listener passed at each call site, so the interface does not tie a
 * response class to a request, and an implementation must hand the listener an object of whatever
 * T the caller chose. Paging inputs are not uniform: some methods take page index and size as
 * String and others as int, so callers must convert to each declared type. Many methods take long
 * runs of String parameters, where swapped arguments still compile, so order must follow the
 * declaration exactly.
 */
public interface HttpModel {

    /**
     * 上传文件
     */
    <T extends BaseResponse> void commonUploadFile(List<File> files, int BusType, String UploadUserID, String Module, OnHttpListener<T> listener);

    /**
     * 全局获取更新
     */
    <T extends BaseResponse> void getUpdate(OnHttpListener<T> listener);

    /**
     * 根据业委ID获取人员职位
     */
    <T extends BaseResponse> void queryAttendantByRevisionId(String id, OnHttpListener<T> listener);

    /**
     * 根据登录人员id、职位来获取代办事务
     */
    <T extends BaseResponse> void queryRevisions(String LoginID, String AttendantID, OnHttpListener<T> listener);

    /**
     * 代办事务详情
     */
    <T extends BaseResponse> void queryRevisionDetailByID(String Id, OnHttpListener<T> listener);

    /**
     * 分页获取代办事务
     */
    <T extends BaseResponse> void queryRevisionListByPaging(String LoginID, String CourtID, String SerType, OnHttpListener<T> listener);

    <T extends BaseResponse> void cancelRevisionListByID(String RevisionID, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryEvaluationByRevision(String LoginID, OnHttpListener<T> listener);

    <T extends BaseResponse> void checkInputContact(OnHttpListener<T> listener);

    <T extends BaseResponse> void applyKey(String ICCID, String HousePhone, String MapCard, String ApplyType,
                                           String ApplyImage, String UserId, String Address, String TimeLen, OnHttpListener<T> listener);

    /**
     * 【取】【db】根据收费项目获取缴费周期
     */
    <T extends BaseResponse> void queryPaymentTimeClips(String categoryId, String serviceItemId, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryPaymentRecord(String houseId, int curPage, int itemsPerPage, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryPaymentRecordDetail(String houseId, OnHttpListener<T> listener);

    /**
     * 根据收费项目获取费用
     */
    <T extends BaseResponse> void queryPaymentItems(String categoryId, OnHttpListener<T> listener);

    /**
     * 根据业主id查询缴费信息
     */
    <T extends BaseResponse> void queryPaymentHouse(String personId, OnHttpListener<T> listener);

    <T extends BaseResponse> void makePropertyOrder(String houseId, String arrearTime, OnHttpListener<T> listener);

    <T extends BaseResponse> void paymentOrder(String recordID, String aliPayNo, String price, String remark,
                                               String status, OnHttpListener<T> listener);

    /**
     * 预约时间查询
     */
    <T extends BaseResponse> void queryHousePreTimeList(String houseId, String preTime, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryHousingByPagingWx(String LoginPersonID, String pageIndex, String pageSize, String PagingInfo, OnHttpListener<T> listener);

    <T extends BaseResponse> void removeResidents(String personId, String houseIds, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryBuildingByHousingId(String personId, String districtId, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryUnitByHousingId(String personId, String districtId, String BuildingId, OnHttpListener<T> listener);

    /**
     * 新建业委事务
     */
    <T extends BaseResponse> void addRevisionList(AddRevisionsBean revisionsBean, OnHttpListener<T> listener);

    <T extends BaseResponse> void authKey(String cardNo, String keySn, String phone, OnHttpListener<T> listener);

    <T extends BaseResponse> void modifyEleCard(String cardNo, String keySn, String phone, OnHttpListener<T> listener);

    /**
     * 通行密码修改
     */
    <T extends BaseResponse> void modifyDoorKeys(String id, String KeyId, OnHttpListener<T> listener);

    <T extends BaseResponse> void modifyParkCarPositionYDD(String tel, String cardNo, String id, String category, String POIID, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryFacePersonById(String personId, OnHttpListener<T> listener);

    <T extends BaseResponse> void getIntegralDetail(String housingId, String keyId, String cardSno, OnHttpListener<T> listener);

    /**
     * 【取】【db】查询当前登录人员信息
     */
    <T extends BaseResponse> void queryPersonByUuidYDD(String LoginPersonID, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryHouseByUnitId(String housingId, String periodId, String BuidingId, String UnitId, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryPeriodByHousingId(String districtId, OnHttpListener<T> listener);

    <T extends BaseResponse> void getUnitHelpInfo(String housingId, String loginId, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryEleCard(String recordID, String page, String pageSize, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryAuthorityFloor(String houseId, String userId, String userType, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryCmuCarInfoYDD(String personId, String category, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryCallRecord(String houseId, String floor, String order, String date, OnHttpListener<T> listener);

    <T extends BaseResponse> void freshEleCard(String ICCID, String MapID, OnHttpListener<T> listener);

    <T extends BaseResponse> void sQDoorKeys(String cardId, String houseId, String doorNum, String keyPsd, String personId, String endDate,
                                             String startDate, String authType, String TempFlag, String Location, OnHttpListener<T> listener);

    /**
     * 【取】【db】 取权限明细
     */
    <T extends BaseResponse> void getKeysAuths(String housePersonId, String cardSno, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryPersonInfoByTel(String tel, OnHttpListener<T> listener);

    <T extends BaseResponse> void QSTappaccesstoken(String personId, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryQueManDtlW(String houseId, OnHttpListener<T> listener);

    <T extends BaseResponse> void delDoorKey(String tel, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryPreTimeList(String house, String preTime, OnHttpListener<T> listener);

    <T extends BaseResponse> void authOwner(String actionCode, String city, String phone, String unit, String building
            , String subSystem, String housingId, String userType, OnHttpListener<T> listener);

    <T extends BaseResponse> void sharePwd(String actionCode, String city, String phone, String unit, String building
            , String subSystem, OnHttpListener<T> listener);

    <T extends BaseResponse> void insertRecord(String Address, String BarcodeValue, String BarcodeEmpName, String Name,
            String Tel, String IdType, String IdNo, String CommunityID, String WorkStatus, String Activity,
            String CreateBy, String ActivityDate, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryUserAddr(String userID, OnHttpListener<T> listener);

    /**
     * 【增】【db】 新增地址
     */
    <T extends BaseResponse> void addUserAddr(String Name1, String Contact1, String UserID, String ParentID, String RgtCard, String CompanyName, int IsDefault, OnHttpListener<T> listener);

    <T extends BaseResponse> void selectHomeByHousingId(String Housingname, OnHttpListener<T> listener);

    <T extends BaseResponse> void propertyQueryHouseByHouseId(String houseId, OnHttpListener<T> listener);

    <T extends BaseResponse> void addPaymentHouse(String houseId, String idCard, OnHttpListener<T> listener);

    <T extends BaseResponse> void deletePaymentHouse(String id, OnHttpListener<T> listener);

    <T extends BaseResponse> void updateUserInfoById(String personId, String Location, String CarNo, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryOpenInfoByPaging(String personId, String communityId, String pageIndex, String pageSize, OnHttpListener<T> listener);

    <T extends BaseResponse> void modifyIsTopWx(String id, String isTop, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryHouseByHouseId(String houseId, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryCommonDoorkeys(String id, String iccid, OnHttpListener<T> listener);

    /**
     * 【取】【db】 图文详情H5的接口
     */
    <T extends BaseResponse> void queryDtlByUpCodeWx(String id, OnHttpListener<T> listener);



    <T extends BaseResponse> void getRedPacket(String id, String longitude, String latitude
        , String personId, String Source, OnHttpListener<T> listener);


    /**
     * 【获取红包】
     */
    <T extends BaseResponse> void preGetRedPacket(String id, String longitude, OnHttpListener<T> listener);


    /**
     * 【获取当前人的小区基本信息】
     */
    <T extends BaseResponse> void queryDefaultAddress(String personId, OnHttpListener<T> listener);

    <T extends BaseResponse> void getHouseServiceMore(String latitude, int pageIndex, int pageSize, int flag, OnHttpListener<T> listener);


    <T extends BaseResponse> void queryServiceById2(String serveId, String districtId, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryUserAddr2(String personId, OnHttpListener<T> listener);


    <T extends BaseResponse> void setDefaultAddr2(String personId, String defaultAddress, int loginType, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryServiceType(String districtId, String type, OnHttpListener<T> listener);

    <T extends BaseResponse> void getServiceDetail(String accountId, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryServiceListByTypeId(String districtId, String Lng, String lat, int pageIndex, int pageSize, OnHttpListener<T> listener);



    /**
     * 获取消息通知
     */
    <T extends BaseResponse> void getServiceMessages(String districtId,String LoginID, String currentPage, OnHttpListener<T> listener);

    /**
     * 获取新的消息通知
     */
    <T extends BaseResponse> void getServiceMessagesNew(String districtId,String LoginID, String currentPage, OnHttpListener<T> listener);


    /**
     * 获取消息通知详情
     */
    <T extends BaseResponse> void getServiceMessageDetail(String loginId, OnHttpListener<T> listener);

    /**
     * 删除系统消息
     */
    <T extends BaseResponse> void delServiceMessage(String LoginID,String noticeIds, OnHttpListener<T> listener);

    /**
     * 读取系统消息
     */
    <T extends BaseResponse> void readServiceMessage(String LoginID,String noticeIds, OnHttpListener<T> listener);

    /**
     * 【根据单号找到订单】
     */
    <T extends BaseResponse> void getOrderInfo(String id,OnHttpListener<T> listener);

    /**
     * 添加评论
     */
    <T extends BaseResponse> void addEvaluation(String loginId, String jsonStr,  String newIDs, String deleteIds, String totalId, String updateIds,OnHttpListener<T> listener);

    /**
     * 【生成订单】
     */
    <T extends BaseResponse> void addHousekeepingOrder(String loginId, String communityId,
                                                         String jsonStr,
                                                         String buildingID,
                                                         String unitID,
                                                         String addressID,
                                                      String paytype,
                                                       String isvalue,
                                                       String cusAddResi,
                                                       String cusPhone,
                                                         OnHttpListener<T> listener);

    /**
     * 【根据单号找到订单详情】
     */
    <T extends BaseResponse> void housekeepingOrderGetById(String loginId,OnHttpListener<T> listener);

    <T extends BaseResponse> void confirmHousekeepingOrder(String loginId,int status,OnHttpListener<T> listener);

    <T extends BaseResponse> void cancelHousekeepingOrder(String loginId,OnHttpListener<T> listener);






    <T extends BaseResponse> void getDoorRecord(String personId,String houseIds,String pageIndex,String pageSize,OnHttpListener<T> listener);


    <T extends BaseResponse> void queryUnReadStat(String loginId,String houseIds,OnHttpListener<T> listener);

    <T extends BaseResponse> void getServiceList(String districtId,OnHttpListener<T> listener);

    <T extends BaseResponse> void selectHouseServiceIndex(String loginId,OnHttpListener<T> listener);

    <T extends BaseResponse> void selectSetService(String districtId,int flagId,int moreType,OnHttpListener<T> listener);

    /**
     * 【】电费
     */
    <T extends BaseResponse> void callElectric(String record,String objNo,String funType,String companyNo,String subSys,String loginId,OnHttpListener<T> listener);

    <T extends BaseResponse> void queryElectricByCondition(String loginId,OnHttpListener<T> listener);

    /**
     * 【】 电梯
     */
    <T extends BaseResponse> void eleFloorCast(String loginId, String subSystem, String recordId, String contactTel,OnHttpListener<T> listener);

    <T extends BaseResponse> void queryQueManW(OnHttpListener<T> listener);


    <T extends BaseResponse> void addQueRefer(String tel, String recordId,
                                              String satisfaction,
                                              String advice ,
                                              String address,
                                              String regToken,
                                              String communityID,
                                              String categoryCode,

                                              OnHttpListener<T> listener);


    <T extends BaseResponse> void queryNoticeByPageWx(String houseId,
                                                      String UserIdentify,
                                                      String Title,
                                                      String Content,
                                                      int Title_1,

                                                      OnHttpListener<T> listener);


    <T extends BaseResponse> void queryParking(String houseId,OnHttpListener<T> listener);
    /**
     * 【】 查询系统通知的详情
     */
    <T extends BaseResponse> void getMessageDetail(String Id,OnHttpListener<T> listener);

    <T extends BaseResponse> void  getRedpackDetail(String orderId,OnHttpListener<T> listener);

    <T extends BaseResponse> void  updateRedReadNum(String orderId,OnHttpListener<T> listener);

    <T extends BaseResponse> void  getHouseResidents(String orderId,OnHttpListener<T> listener);

    <T extends BaseResponse> void getMoneyDetail(String housePersonId,String status,String date,OnHttpListener<T> listener);
    /**
     *  【同步设置通行密码】
     */
    <T extends BaseResponse> void syncDoorKeys(SyncDoorKeysBean  bean, OnHttpListener<T> listener);

    /**
     * 【申请短期密码】
     */
    <T extends BaseResponse> void applyDoorKeys(ApplyKeysBean bean, OnHttpListener<T> listener);


    /**
     * 【查询通行密码详情】
     */
    <T extends BaseResponse> void queryDoorKeysAuthInfoById(String cardNo,String codeId ,OnHttpListener<T> listener);

    <T extends BaseResponse> void queryJpsDetail(String getAllFlag,OnHttpListener<T> listener);

    <T extends BaseResponse> void queryPersonRedPackets(int pageSize,int pageIndex,String orderType,OnHttpListener<T> listener);

    /**
     * 根据houseId获取权限
     */
    <T extends BaseResponse> void queryDoorKeysByIsOwner(String loginId,String houseId,String IsOwner,OnHttpListener<T> listener);


    /**
     * 【删除地址】：
     */
    <T extends BaseResponse> void delUserAddr(String loginId,String addId,OnHttpListener<T> listener);


    /**
     * 【编辑地址】：
     */
    <T extends BaseResponse> void editUserAddr(String name,
                                               String contact,
                                               String uid,
                                               String parentId,
                                               String rgtCard,
                                               String companyName,
                                               int isDefault,
                                               String id,
                                               OnHttpListener<T> listener);

    <T extends BaseResponse> void setHousePhone(String houseId,String housePassWord,OnHttpListener<T> listener);

    <T extends BaseResponse> void setHouseTelphone(String houseId,String startTime,String loginId,OnHttpListener<T> listener);


    /**==============================活动=====================================*/
    /**
     * 【获取活动列表】：
     */
    <T extends BaseResponse> void getAppActivities(String pageIndex, String pageSize,String communityId,String districtId,
                                                   String isFinishFlag,String currentUserId,
                                                   OnHttpListener<T> listener);

    /**
     * 【获取活动的详情】：
     */
    <T extends BaseResponse> void getActivityDetail(String contentId,String isGetEnrollInfoFlag,OnHttpListener<T> listener);

    <T extends BaseResponse> void applyAppActivity(String contentTitle,String mobile,String contactName,
                                                   String customSelections,String activityContentId,
                                                   String isValue,String customAddResi,
                                                   OnHttpListener<T> listener);

    /**
     * 【获取报名列表】：
     */
    <T extends BaseResponse> void getActivityMembers(String contentId,String distinctByAddRes,OnHttpListener<T> listener);

    /**
     * 【根据userId获取用户参加的活动】：
     */
    <T extends BaseResponse> void getUserAppActivities(String communityId,String userID,String pageIndex,
                                                       String pageSize,OnHttpListener<T> listener);

    /**
     * 【根据用户电话号码来获取报名信息】：
     */
    <T extends BaseResponse> void searchAppActivityEnrollInfo(String communityId,String userMobile,
                                                              OnHttpListener<T> listener);

    <T extends BaseResponse> void prePayAppActivity(String contentId,String userID,OnHttpListener<T> listener);

    <T extends BaseResponse> void cancelAppActivity(String id,String userID,OnHttpListener<T> listener);


    <T extends BaseResponse> void queryDoorkeys(String personId,String houseId,OnHttpListener<T> listener);

    /**
     * Unlike the others, this method is not generic: its listener is fixed to
     * BluetoothDeviceResponse, which must extend BaseResponse to satisfy OnHttpListener's bound.
     * Callers therefore always receive that response type and cannot pass a listener typed for any
     * other response class.
     */
    void QSTRemoteUnlock_GetDoors(String personId,String code,String location,OnHttpListener<BluetoothDeviceResponse> listener);


    <T extends BaseResponse> void queryCmuAppJpsYDD(String currentUserId,String talkTitle, String pageIndex
                                                    ,String pageSize,String distinctByTitle,OnHttpListener<T> listener);

    <T extends BaseResponse> void queryCmuAppMenuMore(String orderId, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryCmuAppLbpYDD(String orderID,OnHttpListener<T> listener);

    <T extends BaseResponse> void queryServiceById(String flag,String loginId,OnHttpListener<T> listener);

        <T extends BaseResponse> void getHouseServiceOrder(String uuid, String status, int start, int pageSize, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryCmuAppMenuByPagingYDD(String personId, String pageIndex, String pageSize, OnHttpListener<T> listener);
    /**
     * 【上传图片】
     */

    <T extends BaseResponse> void upLoadPhoto(String dirVersionSub, List<File> photoPath, OnHttpListener<T> listener);
    /**
     * 【生成订单】
     */

    <T extends BaseResponse> void addHousekeepingOrder2(String loginId, String communityId,
                                                        String jsonStr,
                                                        String buildingId,
                                                        String unitId,
                                                        String addId,
                                                        String address,
                                                        String addressTel,
                                                        String addressType,
                                                        String houseId,
                                                        String carId,
                                                        OnHttpListener<T> listener);
    <T extends BaseResponse> void getHousingHelpInfo(String housingId, String loginId, OnHttpListener<T> listener);

   <T extends BaseResponse> void addBatchNoticePerRelation(String json, String flag, OnHttpListener<T> listener);
    /**
     * 【】添加系统通知的用户
    */
    <T extends BaseResponse> void addNoticePerRelation(String loginId, String noticeId,String opType, String code,  OnHttpListener<T> listener);

    /**
     * 【】更新系统通知的用户
    */
    <T extends BaseResponse> void updateBatchNoticePerRelation(String noticeId,String code,ArrayList<MessageBean> list,OnHttpListener<T> listener);

    /**
     * 【】批量添加系统通知的用户
    */
    <T extends BaseResponse> void addNoticePerRelBatch(String noticeId,String code,ArrayList<MessageBean> list,OnHttpListener<T> listener);

    <T extends BaseResponse> void emoteUnlockApp(String lockID, String cmuID, String loginID, String unlockType, OnHttpListener<T> listener);

    /**
     *带呼叫电梯功能的道闸开闸
     */
    <T extends BaseResponse> void emoteUnlockWithCallElevator(String YddAppId, OnHttpListener<T> listener);

    <T extends BaseResponse> void getMallIndexGoods(String id, OnHttpListener<T> listener);

    <T extends BaseResponse> void uploadFace(String HousePersonDBID, String photoSeq,List<File> files, String File, OnHttpListener<T> listener);

    <T extends BaseResponse> void newQueryPeriodsByHouseId(String districtId, OnHttpListener<T> listener);

    /**
     *获取当前期的所有楼宇
     */
    <T extends BaseResponse> void newQueryBuildingByPeriods(String data, String tokenId, OnHttpListener<T> listener);

    /**
     *根据楼宇获取所有的单元信息
     */
    <T extends BaseResponse> void newQueryUnitByHousingId(String data, String tokenId,String userDateClosed, OnHttpListener<T> listener);

    <T extends BaseResponse> void housekeepingOrderPay(String orderId,String price,OnHttpListener<T> listener);
    <T extends BaseResponse> void housekeepingOrderGetById2(String orderId,OnHttpListener<T> listener);

    <T extends BaseResponse> void addParkingLot(String costFlag, String plateNo, String towardStatus, String startTime, String endTime, String openCar, String ispacotype, String dlockid, String personId,
                                                String subSys, String closeFlag, String parkLotId,
            OnHttpListener<T> listener);

    <T extends BaseResponse> void getUserPakinglot(String communityId, String pageIndex, String pageSize, OnHttpListener<T> listener);

    <T extends BaseResponse> void  queryRepairTypeList(String districtId, OnHttpListener<T> listener);

    <T extends BaseResponse> void  addAppDsfInfo(String LocationTime, String AddResi, String Satisfact, String Advice, String UserId, String Msisdn, String PlaceKind, String VisitedPer, String Uid, String Status, OnHttpListener<T> listener);

    <T extends BaseResponse> void addCmuCarInfoYDD(String personId, String communityId, String plateNo, String carType,
                                                   String carBrand, String carColor, String carModel, String ownerName,
                                                   String ownerTel, String idCard, String parkLotId, String startTime,
                                                   String endTime, String remark, OnHttpListener<T> listener);

    <T extends BaseResponse> void addReconsider(String id, String content, OnHttpListener<T> listener);

    <T extends BaseResponse> void commitHouseServiceComment(String orderId, int score, String content, int anonymous,
                                                            String loginId, OnHttpListener<T> listener);

    <T extends BaseResponse> void getHousingParkingInfo(String housingId, String loginId, String type, OnHttpListener<T> listener);

    <T extends BaseResponse> void getHousingServiceInfo(String housingId, String loginId, String type, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryParkingLots(String communityId, String personId, OnHttpListener<T> listener);

    <T extends BaseResponse> void queryServiceTopList(String districtId, String type, int pageIndex, int pageSize, OnHttpListener<T> listener);

    <T extends BaseResponse> void removeCallRecord(String houseId, String recordIds, String loginId, OnHttpListener<T> listener);

    <T extends BaseResponse> void sendIdentifyCode(String tel, OnHttpListener<T> listener);

    <T extends BaseResponse> void upLoadQuestionPhoto(String dirVersionSub, List<File> photoPath, OnHttpListener<T> listener);

    <T extends BaseResponse> void upLoadRepairPhoto(String dirVersionSub, List<File> photoPath, OnHttpListener<T> listener);



}
