/*
 * Collects the app's network addresses and a few request settings as static strings, plus one
 * method that asks the running application for its current base address. Addresses come in three
 * shapes: full addresses with scheme and host, paths that begin with '/' and carry no host, and
 * paths that begin with ':' and a port, which need a bare host placed before them; a few plain
 * values sit alongside them. Most fields are public and not final, so any code can reassign them
 * at runtime and every later reader sees the new value. The base URL manager is looked up when the
 * class is initialized and again on each getBaseUrl call.
 */
package com.melreza.xch.constant;

import com.king.base.baseurlmanager.IBaseUrlManager;
import com.melreza.xch.ApplicationHolder;

/**
 * Reading any field here that is not a compile-time constant, or calling getBaseUrl, makes the JVM
 * initialize this class and so run the manager lookup below. Reading only the static final
 * literals does not, because the compiler copies their values into the caller. Paths that already
 * carry a '?method=' query need extra parameters joined with '&', for example APP_LOGIN + "&a=1".
 * Paths without a query, such as the '/heng-community-elevator/' ones, take '?' first.
 */
public class C {

    //文件上传
    public static final String URL_COMMON_UPLOAD_FILE = "http://files.example:82/common-upload/commonUpload/upload";
    //信息详情
    public static final String URL_INDEXINFO_CONTENT = "http://portal.example:7780/pages/ZXXQ/index";
    //分享梯卡
    public static final String URL_SHARE_ELEVATOR_CARD = "http://portal.example:7780/pages/MKFX/index";
    //下载
    public static final String SHARE_URL = "http://portal.example/app/views/weChart/app/appDownload.html";
    //协议页面
    public static final String URL_PROTOCOL_PAGE = "https://portal.example/app/protocol/userProtocol.html";
    /**
     * Same host and directory as URL_PROTOCOL_PAGE, over https. Being static final literals, these
     * values are inlined into calling classes at compile time, so editing one here only takes
     * effect in callers once they are recompiled.
     */
    public static final String URL_PRIVACY_PAGE = "https://portal.example/app/protocol/privacyPolicy.html";
    /**
     * Differs from the privacy page only in the file name. As a constant it cannot be reassigned
     * at runtime, unlike the non-final fields further down.
     */
    public static final String URL_CANCEL_ACCOUNT_PAGE = "https://portal.example/app/protocol/unregisterProtocol.html";
    //信息详情测试
    public static final String URL_INDEXINFO_CONTENT_TEST = "http://192.168.0.253:92/pages/ZXXQ/index";

    /**
     * Runs during class initialization, so ApplicationHolder must already return the application
     * instance the first time C is touched. If this chain throws, the JVM raises
     * ExceptionInInitializerError, and every later use of C fails with NoClassDefFoundError. The
     * field is not final and getBaseUrl overwrites it, so it holds the manager from the most
     * recent lookup.
     */
    private static IBaseUrlManager mBaseUrlManager = ApplicationHolder.getAppInstance().getBaseUrlManager();

    /**
     * 签到-请求参数
     */
    public static String sphoneUUID = "YOUR_SPHONE_UUID";
    /**
     * Non-final, so code elsewhere may assign a different value at runtime, and every reader after
     * that assignment sees the new value rather than this initial one.
     */
    public static String sphoneTenantCode = "T0001";
    public static String sphoneHttpServer = "203.0.113.1";
    /**
     * Starts with ':' and the port number rather than '/', so it only works after a host string
     * that has no port and no trailing slash. Placing it after a host that ends in '/' would yield
     * "host/:9700/...", which no longer names the port.
     */
    public static String QSTappaccesstokenUrl = ":9700/api/appaccesstoken";
    /** The address pinged before SIP registrations are refreshed (a setting, like sphoneHttpServer). */
    public static String sipPingHost = "220.181.38.148";

    /**
     * getBaseUrl获取app端URL网址
     */
    public static String getBaseUrl(){
        // Fetched again on every call instead of reusing the value from class initialization, so a
        // manager the application returns after C was loaded is still used. On the very first
        // call, the class initializer has just run the same lookup, so the manager is queried
        // twice then.
        mBaseUrlManager = ApplicationHolder.getAppInstance().getBaseUrlManager();
        // Returns the manager's string as it is, with no slash added or trimmed. Whether joining
        // it to a path such as APP_LOGIN gives a single '/' depends entirely on how the manager's
        // base address ends.
        return mBaseUrlManager.getBaseUrl();
    }

    public static String QSTRemoteUnlockGetDoorsURL = ":21664/api/userdoors";
    //登录接口和登录Tab首页
    public static String URL_JXF_LOGIN_BACKUP = "http://www.partner.example/user/applogin";
    /**
     * Full address on the same host as the backup login, differing from it only in the last path
     * segment. Nothing in this class picks between the two.
     */
    public static String URL_JXF_LOGIN = "http://www.partner.example/user/newapplogin";
    public static String URL_JXF_INDEX = "http://www.partner.example";


    //微信充值Url
    public static String wxpay = "/wxPayController.do?method=wxPay";

    //外部商城
    public static String OUTTER_MART_2 = "http://mall-one.example/wap/";
    //外部商城
    public static String OUTTER_MART_3 = "http://mall-two.example/wap/index.html";
    //海鲜区
    public static String OUTTER_MART_4 = "http://mall-two.example/fresh/special.html";
    //家政服务区
    public static String OUTTER_MART_5 = "http://housekeeping.example";
    //外部专卖店
    public static String OUTTER_MART_6 = "http://203.0.113.2/xch_fc/wap/th/index.html";
    //外部商城
    public static String OUTTER_MART_7 = "http://mall-three.example/wap/index.html";

    //顺丰速运地址前缀
    public static String URL_POST_SERVICE = "https://ucmp.sf-express.com/we/cx3.0/address/edit?channel=1&__type=0&__page=SHIP";
    //检查更新
    public static String APP_CHECK_UPDATE = "/pc/appVersionUpdate/queryVersionById.do";

    /**
     * APP端注销账号
     */
    public static String APP_CANCEL_ACCOUNT = "/app/home/unregister.do";
    //检查是否可输入qstid等信息
    public static String APP_CHECK_INPUT_CONTACT = "/app/message/getQstPhone.do";
    //Banner点击回调数据记录
    public static String APP_BANNER_CLICK_CALLBACK = "/cmuAppDsfInfoController.do?method=addAppDsfInfo";
    //首页通知列表
    public static String APP_INDEX_NOTICE = "/cmuNoticeController.do?method=queryNoticeByPageAPP";
    //通知详情
    public static String APP_INDEX_NOTICE_DETAIL = "/cmuNoticeController.do?method=queryNoticeById";
    //物业服务通知详情
    public static String APP_INDEX_SERVICE_NOTICE_DETAIL = "/app/message/queryServiceMessageById.do";
    //首页Banner
    public static String APP_INDEX_BANNER = "/cmuAppLbpictureController.do?method=queryCmuAppLbpYDD";
    //首页资讯列表
    public static String APP_INDEX_INFORMATION = "/cmuAppJpshowController.do?method=queryCmuAppJpsYDD";
    //资讯详情
    public static String APP_INDEX_INFO_DETAIL = "/cmuAppJpshowController.do?method=queryJpsDetail";
    //全部已读通知
    public static String APP_SET_READALL_INDEX_NOTICE = "/cmuNoticeController.do?method=addBatchNoticePerRelation";
    //批量已读通知
    public static String APP_SET_READ_INDEX_NOTICE = "/cmuNoticeController.do?method=addNoticePerRelBatch";
    //批量删除通知
    public static String APP_DELETE_INDEX_NOTICE = "/cmuNoticeController.do?method=updateBatchNoticePerRelation";
    //发送验证码
    public static String APP_SEND_VERICODE = "/SmsIdentifyCodeController.do?method=sendMessageCode";
    //注册检测
    public static String APP_REGISTER_CHECK = "/userAuhtsController.do?method=appRegisterQuery";
    //注册
    public static String APP_REGISTER = "/userAuhtsController.do?method=appRegister";
    //登录
    public static String APP_LOGIN = "/userAuhtsController.do?method=appLogin";
    //根据id获取用户信息(使用post)
    public static String APP_USERCENTER_INFO = "/app/home/getUserCenterInfo.do";
    //我的界面 修改人员信息
    public static String APP_MODIFY_USERINFO = "/cmuPersonRegistController.do?method=modifyPersonRegistYDD"; //我的-个人信息-编辑
    //修改密码 App
    public static String APP_MODIFY_LOGIN_PWD = "/userAuhtsController.do?method=appModifyPassword"; //修改登录密码
    //绑定业主
    public static String APP_BOUND_AUTH = "/userAuhtsController.do?method=appBoundPersonRegist"; //绑定业主信息
    //App远程开门
    public static String APP_REMOTE_UNLOCK = "/qstSendDataTcpController.do?method=emoteUnlockApp";
    /**
     * Same controller as APP_REMOTE_UNLOCK with only the method value changed, so both depend on a
     * base address that supplies the host. The trailing '?method=' query means further parameters
     * must start with '&'.
     */
    public static String APP_REMOTE_UNLOCK_WITH_ELEVATOR = "/qstSendDataTcpController.do?method=emoteUnlockWithCallElevator";
    /**
     * Begins a group under '/heng-community-elevator/' that uses plain path segments and no query
     * string. Unlike the '.do?method=' paths, the action is chosen by the segments themselves, so
     * any parameters a caller appends start with '?'.
     */
    public static String APP_REMOTE_CALL_HOUSE_ELEVATOR = "/heng-community-elevator/elevators/call/byHouseId";
    /**
     * Shares the '/heng-community-elevator/elevators' prefix with its neighbours. A change to that
     * prefix has to be made in each of these fields, since none is built from another.
     */
    public static String APP_REMOTE_CALL_UNIT_ELEVATORS = "/heng-community-elevator/elevators/list";
    /**
     * Adds a '/call/' segment like the house call path above, and the two differ only in the final
     * segment, 'byHouseId' against 'selectByhouseId'. URL paths are case sensitive, so the letter
     * case of each segment is part of the address.
     */
    public static String APP_REMOTE_CALL_CHOOSEN_HOUSE_ELEVATOR = "/heng-community-elevator/elevators/call/selectByhouseId";

    /**
     * Not under '/call/', unlike the neighbouring call paths, so it sits one level higher within
     * the same elevator prefix.
     */
    public static String APP_HOUSE_ELEVATOR_INFO = "/heng-community-elevator/elevators/getCallElevatorQRCodeInfo";
    /**
     * Shares the '/elevators/call/' stem with the house call paths above and, like them, carries
     * no query, so a caller supplies any parameters itself.
     */
    public static String APP_HOUSE_ELEVATOR_INFO_2 = "/heng-community-elevator/elevators/call/byQRCode";



    //共享密匙
    public static String APP_SHARE_KEYPWD = "/qstSharePwdController.do?method=sharePwd";   //共享密钥
    //公共代码集 App
    public static String APP_COMMON_DATASET = "/valueSetDtlController.do?method=queryDtlByUpCodeWx";


    /**
     * 分页查询小区信息
     */
    public static String APP_PAGED_COMMUNITIES = "/housingController.do?method=queryHousingByPagingWx";
    /**
     * 设置默认小区
     **/
    public static String APP_SET_DEFAULT_COMMUNITY = "/cmuPersonHousingController.do?method=setDefaultHousingYDD";
    /**
     * 根据UUID查询人员绑定信息
     **/
    public static String APP_BOUND_INFO = "/cmuPersonRegistController.do?method=queryPersonByUuidYDD";
    /**
     * 根据用户id查询小区信息
     **/
    public static String APP_USER_COMMUNITIES = "/housingController.do?method=queryHousingByPersonRegist";
    /**
     * 获取车位
     **/
    public static String APP_USER_LOTS_BYID = "/parkCarPositionController.do?method=queryParkCarPositionByPersonIdYDD";
    /**
     * 修改车位
     */
    public static String APP_USER_MODIFY_PARKINGLOT_CAR = "/parkCarPositionController.do?method=modifyParkCarPositionYDD";
    /**
     * 添加车辆（也可修改）
     */
    public static String APP_USER_ADD_CAR = "/cmuCarInfoController.do?method=addCmuCarInfoYDD";
    /**
     * 根据用户ID查询车辆
     */
    public static String APP_USER_CARS = "/cmuCarInfoController.do?method=queryCmuCarInfoYDD";
    //用户房屋列表
    public static String APP_USER_HOUSES = "/cmuHouseController.do?method=queryHouseByPersonIdYDD";

    /**
     * 根据用户ID查询房屋
     */
    public static String APP_USER_HOUSES_NEW = "/cmuHouseController.do?method=queryHouseByPersonId";
    //查询小区内的钥匙
    public static String APP_USER_KEYS_IN_COMMUNITY = "/wcDoorKeysController.do?method=queryDoorKeysByHousingId";
    //同步钥匙
    public static String APP_SYNC_KEYS = "/cmuHouseController.do?method=xiaFaXNDoorKeys";
    //采集上传个人钥匙
    public static String APP_APPLY_KEY = "/wcDoorKeysController.do?method=addFHZDoorKeys";
    //查询房屋详情
    public static String APP_HOUSE_DETAIL = "/cmuHouseController.do?method=queryHouseByHouseId";
    //设置设备电话
    public static String APP_USER_SET_HOUSEPHONE = "/qstSendDataTcpController.do?method=addTopHomeTel";
    //通过小区ID获取所有期数
    public static String APP_PERIOD_IN_HOUSINGID = "/wcDoorKeysController.do?method=queryQiByHousingId";
    //通过小区ID获取所有楼栋
    public static String APP_BUILDING_IN_HOUSINGID = "/wcDoorKeysController.do?method=queryLouByHousingId";
    //通过小区ID获取所有单元
    public static String APP_UNIT_IN_HOUSINGID = "/wcDoorKeysController.do?method=queryDyByHousingId";
    //通过小区Id获取所有期数
    public static String APP_PERIOD_NEW = "/cmuLetHousingFacilitiesGAController.do?method=queryPeriodsByHouseId";
    //通过期数Id和楼栋名称获取所有楼栋号
    public static String APP_BUILDING_NEW = "/cmuLetHousingFacilitiesGAController.do?method=queryFacilitiesCodeByPeriods";
    //通过期数Id和楼栋名称获取所有单元
    public static String APP_UNIT_NEW = "/cmuLetHousingFacilitiesGAController.do?method=queryFacilitiesUnitCodeByFaCode";
    //通过单元Id和楼栋名称获取所有房屋
    public static String APP_HOUSES_NEW = "/cmuLetHousingFacilitiesGAController.do?method=queryHouseByFaUnitCode";


    /**
     * 钥匙
     */
    //设置默认密钥（设置常用钥匙）
    public static String SET_COMMON_KEY = "/wcDoorKeysController.do?method=modifyDoorKeys";
    //设置置顶密钥
    public static String SET_TOP_KEY = "/wcDoorKeysController.do?method=modifyIsTopWx";
    //查询我的房屋的密钥
    public static String APP_HOUSE_OWNER_KEYS = "/wcDoorKeysController.do?method=queryDoorKeysByIsOwner";
    //申请授权（用户申请）
    public static String APP_AUTH_KEY_APPLIES = "/wcDoorKeysController.do?method=sQDoorKeys";//申请密钥
    //授权密钥（业主授权）
    public static String APP_AUTH_KEY = "/wcDoorKeysController.do?method=authDoor";
    //查询授权信息 业主
    public static String APP_AUTH_KEY_MESSAGES = "/wcDoorKeysController.do?method=queryDoorKeysAuthInfoById";//密钥信息（查询）
    /**
     * Same controller as APP_AUTH_KEY_MESSAGES with another method value. Both stay defined, so a
     * caller picks between them by field name, and either can be reassigned separately.
     */
    public static String APP_AUTH_KEY_MESSAGES_NEW = "/wcDoorKeysController.do?method=queryNeedAuthDoorList";//房屋分享密钥和授权接口
    //开门记录
    public static String APP_OPENDOOR_RECORDS = "/cmuOpenInfoController.do?method=queryOpenInfoByPaging";
    //查询房屋门禁记录新接口
    public static String APP_OPENDOOR_RECORDS_NEW = "/cmuHouseController.do?method=queryOpenHouseRecord";
    //删除或还原房屋密钥
    public static String APP_DELETE_UNUSE_DOORKEY = "/wcDoorKeysController.do?method=delDoorKeysByIds";

    /**
     * 物业报修及评价
     */
    //物业报修申请
    public static String APP_PROPERTY_REPAIR_APPLY = "/wcController.do?method=addRevisionList";
    //物业报修上传图片
    public static String APP_PROPERTY_REPAIR_UPLOAD_PHOTO = "/revisionListController.do?method=upLoadRepairPhoto";
    //物业报修记录列表
    public static String APP_PROPERTY_REPAIR_RECORDS = "/wcController.do?method=queryRevisionListByPaging";
    //物业维修员到达接口
    public static String APP_PROPERTY_REPAIRERGET_ATTENDANT = "/wcController.do?method=queryAttendantByRevisionId";
    //物业维修评价详情
    public static String APP_PROPERTY_REPAIR_COMMENT_DETAIL = "/wcController.do?method=queryEvaluationByRevision";
    //物业维修评价
    public static String APP_PROPERTY_REPAIR_COMMENT = "/revisionListController.do?method=addEvaluation";
    //物业维修评价图片上传接口(进入页面前调用)
    public static String APP_PROPERTY_REPAIR_COMMENT_UPLOAD_PHOTO = "/revisionListController.do?method=upLoadPhoto";
    //物业维修详情
    public static String APP_PROPERTY_REPAIR_DETAIL = "/wcController.do?method=queryRevisionListByID";
    //物业维修取消接口
    public static String APP_PROPERTY_REPAIR_CANCEL = "/wcController.do?method=cancelRevisionListByID";
    //物业维修重新分配接口
    public static String APP_PROPERTY_REPAIR_REVIEW = "/wcController.do?method=addReconsider";


    /**
     * 电梯
     */
    //刷新梯卡 App
    public static String APP_REFRESH_ELEVATOR_KEYS = "/electricController.do?method=freshEleCard";
    //用户梯卡列表 App
    public static String APP_USER_ELEVATOR_KEYS = "/electricController.do?method=queryEleCard";
    //设置默认梯卡 App
    public static String APP_SET_DEFAULT_ELEVATOR_KEY = "/electricController.do?method=modifyEleCard";
    //梯卡楼层权限 App
    public static String APP_ELEVATOR_AUTHED_FLOORS = "/electricController.do?method=queryAuthorityFloor";
    //用户叫梯 App
    public static String APP_REMOTE_CALL_ELEVATOR = "/callElectricController.do?method=callElectric";
    //用户叫梯记录（查询）
    public static String APP_ELEVATOR_CALL_RECORD = "/callElectricController.do?method=queryCallRecord";
    //用户叫梯记录（删除）
    public static String APP_REMOVE_ELEVATOR_CALL_RECORD = "/callElectricController.do?method=removeCallRecord";
    //梯卡详情- 查询
    public static String APP_ELEVATOR_KEY_DETAIL = "/electricController.do?method=queryElectricByCondition";
    //梯卡详情- 新增梯卡叫梯记录
    public static String APP_ADD_ELEVATOR_CALL_RECORD = "/callElectricController.do?method=insertRecord";
    //梯卡详情-实际楼层数字转换
    public static String APP_FLOOR_CAST_TO_ACTUAL = "/electricController.do?method=queryEleFloorByActualFloor";

    /**
     * 物业缴费
     */
    //物业缴费订单 App
    public static String APP_PROPERTY_PAYMENT_ORDER = "/housingRelationController.do?method=paymentOrder";

    /**
     * 社区车位缴费
     */
    //社区缴费缴纳车位（车位管理-首页）
    public static String APP_COMMUNITY_PARKINGS = "/parkParkingController.do?method=queryParkParkingByHousingIds";
    //车位管理-车位列表
    public static String APP_PARKING_LOTS = "/parkCarPositionController.do?method=queryParkCarPositionById";
    //缴纳车位
    public static String APP_APPLY_PARKING_LOTS = "/parkCarPositionController.do?method=setParkCarPositions";

    /**
     * 便民红包
     */
    //预领取便民红包 App
    public static String APP_PREGET_REDPACK = "/redPacketController.do?method=preGetRedPacket";
    //领取便民红包 App
    public static String APP_GET_REDPACK = "/redPacketController.do?method=getRedPacket";
    //红包查看计数 App
    public static String APP_ADD_REDPACK_COUNT = "/redPacketController.do?method=updateYdl";
    //用户红包查询 App
    public static String APP_USER_REDPACKS = "/redPacketController.do?method=queryPersonRedPackets";
    //用户下发红包查询 App
    public static String APP_USER_REDPACK_DETAIL = "/redPacketController.do?method=queryPerAdvGrantInfoByPage";

    /**
     * 密钥分享
     */
    //根据电话获取人员信息 App
    public static String APP_USERINFO_IN_PHONE = "/userAuhtsController.do?method=queryPersonInfoByTel";

    /**
     * 首页菜单
     */
    //首页菜单 App
    public static String APP_INDEX_MENU = "/cmuAppMenuController.do?method=queryCmuAppMenuByPagingYDD";
    /**
     * Same controller as APP_INDEX_MENU, differing only in the method parameter. Both are relative
     * and need the base address in front.
     */
    public static String APP_INDEX_MENU_MORE = "/cmuAppMenuController.do?method=queryCmuAppMenuMore";

    /**
     * 房屋申请授权
     */
    //查询房屋授权申请信息
    public static String APP_HOUSE_OWNER_AUTH_APPLIES = "/wcDoorKeysController.do?method=queryDoorKeysAuthInfo";
    //上传人脸数据
    @Deprecated
    public static String APP_UPLOAD_PHOTO_FACE = "/qstSendDataTcpController.do?method=upLoadPersonPic";
    //获取人脸照片
    @Deprecated
    public static String APP_USER_PHOTO_FACE = "/qstSendDataTcpController.do?method=queryFacePersonById";
    //设置单条通知已读
    public static String APP_SET_MESSAGE_READ = "/cmuNoticeController.do?method=addNoticePerRelation";

    /**
     * 常见问题
     */
    //常见问题列表 App
    public static String APP_COMMON_QUESTIONS = "/queManController.do?method=queryQueManW";
    //常见问题详情 App
    public static String APP_COMMON_QUESTION_DETAIL = "/queManDtlController.do?method=queryQueManDtlW";

    /**
     * 问题申报
     */
    //提交问题申报 App
    public static String APP_SUBMIT_QUESTION = "/revisionListController.do?method=addQueRefer";
    //提交问题申报图片上传 App
    public static String APP_SUBMIT_QUESTION_UPLOAD_PHOTO = "/revisionListController.do?method=upLoadQuestionPhoto";
    //问题申报分类 App
    public static String APP_COMMON_QUESTION_CATEGORIES = "/revisionListController.do?method=queryRevisionListByUUID";

    //用户修改手机号 App
    public static String APP_USER_CHANGE_PHONE = "/userAuhtsController.do?method=updateUserInfoById";

    /**
     * 系统活动
     */
    //系统活动列表
    public static String APP_HOT_EVENTS = "/app/activity/searchAppActivityByPage.do";
    //获取活动详情
    public static String APP_GET_HOT_EVENT_INFO = "/app/activity/searchAppActivityInfo.do";
    //获取活动报名列表
    public static String APP_ACTIVITY_MEMBERS = "/app/activity/searchAppActivityPersonInfo.do";
    //获取我报名的系统活动
    public static String APP_USER_HOT_EVENTS = "/app/activity/searchMyAppActivityByPage.do";
    //获取我的活动报名信息
    public static String APP_MY_EVENT_INFO = "/app/activity/searchAppActivityEnrollInfo.do";
    //报名
    public static String APP_USER_APPLY_ACTIVITY = "/app/activity/applyAppActivity.do";
    //取消报名
    public static String APP_USER_CANCEL_APPLY = "/app/activity/cancelAppActivity.do";
    //提前预缴信息
    public static String APP_PREPAY_ACTIVITY = "/app/activity/prePayAppActivity.do";
    //系统活动订单信息
    public static String APP_ACTIVITY_ORDER_PAYINFO = "/app/orderPay/getOrderInfo.do";

    //获取用户积分详情（使用post）
    public static String APP_USER_INTEGRAL_DETAIL = "/app/home/getIntegralDetail.do";
    //获取用户资金明细（使用post）
    public static String APP_USER_ACCOUNT_DETAIL = "/app/home/getMoneyDetail.do";
    /**
     * 分享追加积分接口
     */
    public static String APP_SHARE = "/app/share/share.do";
    /**
     * 物业信息及管理
     */
    //获取用户服务消息列表
    public static String APP_USER_SERVICE_MESSAGE = "/app/message/queryServiceMessageList.do"; //查询服务消息列表
    //服务消息设置为已读
    public static String APP_USER_SET_READ_SERVICE_MESSAGE = "/app/message/readServiceMessage.do";//修改或批量修改服务消息为已读
    //删除或批量删除服务消息
    public static String APP_USER_DELETE_SERVICE_MESSAGE = "/app/message/delServiceMessage.do";//删除或批量删除服务消息
    //获取服务消息未读统计
    public static String APP_USER_UNREAD_COUNT = "/app/message/queryUnReadStat.do"; //查询服务消息未读统计

    /**
     * 物业家政
     */
    //物业服务分类
    public static String APP_PROPERTY_SERVICE_TYPE = "/app/housekeeping/queryServiceType.do"; //获取房屋服务类型列表
    //物业服务顶部列表
    public static String APP_PROPERTY_INDEX_SERVICES = "/app/housekeeping/queryServiceTopList.do";//查询房屋管家服务 置顶内容  查询的是所有的服务类型
    //物业服务列表
    public static String APP_PROPERTY_SERVICES = "/app/housekeeping/queryServiceListByTypeId.do"; //获取房屋服务列表
    //物业服务详情
    public static String APP_PROPERTY_SERVICE_DETAIL = "/app/housekeeping/queryServiceById.do"; //查询上门服务 通过id查询详情
    //物业服务预约时间列表
    public static String APP_PROPERTY_SERVICE_PRETIME = "/app/housekeeping/queryPreTimeList.do"; //查询预约时间列表
    //获取用户是否可预约
    public static String APP_PROPERTY_SERVICE_ISAVAILABLE = "/app/housekeeping/selectHomeByHousingId.do";//判断用户是否可以申请预约上门
    //APP服务列表
    public static String APP_PROPERTY_SERVICE_INDEXINFO = "/app/housekeeping/selectServiceApp.do";
    //物业服务列表（公共服务，全部类型或指定类型）
    public static String APP_PROPERTY_SERVICES_ALL = "/app/housekeeping/selectToperAll.do";//物业管家服务相关接口
    //物业指定服务列表
    public static String APP_PROPERTY_TYPED_SERVICES = "/app/housekeeping/selectServiceById.do";//物业管家服务相关接口
    //详情
    public static String APP_PROPERTY_SERVICE_DETAIL_R = "/app/housekeeping/queryServiceById.do";
    //获取用户联系地址列表
    public static String APP_USER_ADDRESSES = "/app/useraddr/queryUserAddrList2.do";
    //生成预约订单
    public static String APP_PROPERTY_HOUSESERVICE_PREORDER = "/app/housekeeping/addHousekeepingOrder.do";//生成预约订单
    //服务订单详情
    public static String APP_PROPERTY_HOUSESERVICE_ORDER_DETAIL = "/app/housekeeping/housekeepingOrderGetById.do";//服务订单详情
    //微信预支付
    public static String APP_PROPERTY_HOUSESERVICE_ORDER = "/app/housekeeping/housekeepingOrderPay.do";//微信预支付
    //获取房屋服务订单列表总页数
    public static String APP_USER_PROPERTY_HOUSESERVICE_ORDERS = "/app/housekeeping/housekeepingOrderPage.do";//房屋服务订单列表 总页数
    //取消服务订单
    public static String APP_PROPERTY_HOUSESERVICE_CANCEL_ORDER = "/app/housekeeping/cancelHousekeepingOrder.do";//取消房屋服务订单
    //管家-确认并完成订单
    public static String APP_PROPERTY_ORDER_CONFIRM = "/app/housekeeping/confirmHousekeepingOrder.do";
    //管家-点评订单
    public static String APP_PROPERTY_ORDER_COMMENT = "/app/housekeeping/confirmHousekeepingOrder.do";
    //获取常用地址列表
    public static String APP_USER_ADDRESS = "/app/useraddr/queryUserAddrList.do";//查询用户地址列表
    //获取默认地址
    public static String APP_USER_DEFAULT_ADDRESS = "/app/useraddr/queryDefaultAddress.do";//查询默认地址
    //新增常用地址
    public static String APP_USER_ADD_ADDRESS = "/app/useraddr/addUserAddr.do";//新增用户地址
    //编辑常用地址
    public static String APP_USER_EDIT_ADDRESS = "/app/useraddr/editUserAddr.do";//编辑用户地址
    //设置默认地址
    public static String APP_USER_SET_DEFAULT_ADDRESS = "/app/useraddr/editUserAddr.do";//编辑用户地址
    //删除常用地址
    public static String APP_USER_DELETE_ADDRESS = "/app/useraddr/delUserAddr.do";//删除用户地址
    //生成预约订单
    public static String APP_PROPERTY_HOUSESER_PREORDER = "/app/housekeeping/addHousekeepingOrder.do";//生成预约订单
    //服务订单详情
    public static String APP_PROPERTY_HOUSESER_ORDER_DETAIL = "/app/housekeeping/housekeepingOrderGetById.do";//服务订单详情


    /**
     * 物业缴费
     */
    //用户绑定物业缴费房屋列表
    public static String APP_USER_PAY_HOUSES = "/pro/wyPayApp.do?method=queryUserHouseList";
    //用户删除绑定房屋
    public static String APP_USER_DELETE_PAY_HOUSES = "/pro/wyPayApp.do?method=delHouse";
    //用户添加绑定房屋
    public static String APP_USER_ADD_PAY_HOUSES = "/pro/wyPayApp.do?method=addProWyHouseApp";
    //用户绑定物业缴费房屋项目列表
    public static String APP_USER_HOUSE_PAYITEM = "/pro/wyPayApp.do?method=queryProjectList";
    //用户绑定物业缴费房屋详情
    public static String APP_USER_PAY_HOUSE_DETAIL = "/pro/wyPayApp.do?method=queryHouseByHouseId";
    //物业缴费统一下单
    public static String APP_PROPERTY_MAKE_ORDER = "/pro/wyPayApp.do?method=unifiedOrder";
    //物业缴费统一下单
    public static String APP_PROPERTY_MAKE_ORDER_NEW = "/pro/wyPayApp.do?method=unifiedOrder_new";
    //物业缴费记录
    public static String APP_PROPERTY_PAY_RECORDS = "/pro/wyPayApp.do?method=queryProPayRecordList";
    //物业缴费记录详情
    public static String APP_PROPERTY_PAY_RECORD_DETAIL = "/pro/wyPayApp.do?method=queryProPayRecordInfo";
    //物业缴费项目列表
    public static String APP_PROPERTY_PAYMENT_ITEMS = "/pro/wyPayApp.do?method=queryProjectListInfo";

    /**
     * 管家信息
     */
    public static String APP_BUTLER_INFO = "/app/housePersion/getUnitHelpInfo.do";

    /**
     * 社区生活-物业指南
     */
    public static String GET_HOUSING_SERVICEINFO = "/app/housePersion/getHousingServiceInfo.do";

    /**
     * Shares '/app/housePersion/' with GET_HOUSING_SERVICEINFO and APP_BUTLER_INFO. These '.do'
     * paths end without a query, so parameters added to them begin with '?'.
     */
    public static String GET_HOUSING_HELPINFO = "/app/housePersion/getHousingHelpInfo.do";


    /**
     * 公共需派修接口
     */
    public static String APP_QUERY_REPAIRTYPE_LIST = "/revisionListController.do?method=queryRepairTypeList";


    /**
     * 预约日期接口
     */
    public static String APP_QUERY_PRETIME_LIST = "/wcController.do?method=queryPreTimeList";


    /**
     * key
     */
    //外处商城所需key
    public static String OUTTER_MART_KEY = "YOUR_OUTTER_MART_KEY";
    /**
     * A plain word with no scheme, slash or port, so it is not an address by itself.
     */
    public static String OUTTER_MART_BASE = "demosite";
    /* 家政服务区 */
    public static String queryProductByPagingYDD = "/cmuProductController.do?method=queryProductByPagingYDD"; //分页查询某小区下所有的家政服务信息
    /**
     * Lower camel case, unlike the upper-case names around it, yet still a static field that code
     * can reassign. It shares its controller with the next field.
     */
    public static String queryAllSerProductByHousingId = "/serProductController.do?method=queryAllSerProductByHousingId"; //查询服务所有的服务分类的场所服务信息
    /**
     * Differs from queryAllSerProductByHousingId only after 'method=', so renaming the controller
     * path means editing both fields.
     */
    public static String querySerProductById = "/serProductController.do?method=querySerProductById"; //查询某一项场所服务的详细信息

    /**
     * 人脸参数
     */
    public static String APP_USER_FACE_ID = "/qstSendDataTcpController.do?method=queryPersonFace";
    public static String APP_UPLOAD_USER_FACE_ID = "/qstSendDataTcpController.do?method=upLoadPersonFace";
    /**
     * The only final field here that holds a relative path. It is a compile-time constant, so
     * calling classes hold a copy and must be recompiled to pick up an edit, and reading it does
     * not initialize C or run the manager lookup.
     */
    public static final String APP_UPLOAD_ELEVATOR_SHARE_CODE = "/heng-community-elevator/elevator-call-qrcode";


    //业主授权申请审批
    public static String APP_APPLY_KEY_AUTH_OWNER = "/wcDoorKeysController.do?method=applyFHZDoorKeysConfirm";
    //申请授权
    public static String APP_APPLY_KEY_AUTH = "/wcDoorKeysController.do?method=addFHZDoorKeysConfirm";
    //户主查询房屋住户
    public static String APP_USER_HOUSE_RESIDENTS = "/cmuHouseController.do?method=queryHousePersonByHouseId";
    //户主删除房屋住户
    public static String APP_USER_HOUSE_REMOVE_RESIDENTS = "/cmuHouseController.do?method=delByHouseIdPerson";
    //户主设置住户电话
    public static String APP_USER_HOUSE_SET_TELEPHONE = "/cmuHouseController.do?method=setHomeTelphone";
    //物业缴费 菜单
    public static String APP_PROPERTY_GET_INDEX_MENU = "/pro/wyPayApp.do?method=queryProjectList";
    //物业缴费 订单
    public static String APP_PROPERTY_GET_INDEX_ORDER = "/pro/wyPayApp.do?method=queryProjectListInfo";
    //物业订单 生成订单判断body实际物理并生成订单
    public static String APP_PROPERTY_CHECK_PHYSICAL = "/pro/paymentProject.do?method=checkPhysical";
    //物业缴费 缴费记录
    public static String APP_PROPERTY_GET_PAYMENT_RECORD = "/pro/wyPayApp.do?method=queryProPayRecordList";
    //物业缴费 缴费记录详情
    public static String APP_PROPERTY_GET_PAYMENT_RECORD_DETAIL = "/pro/wyPayApp.do?method=queryProPayRecordInfo";
}
