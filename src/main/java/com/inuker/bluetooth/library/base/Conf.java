/*
 * Collects shared constants: string tags, QR-scan switch values, integer state codes and Chinese
 * message texts. State codes are grouped by hundreds. In each group the base starts an operation,
 * base plus one reports success, and higher numbers report failure or other outcomes, so the group
 * tells which operation a result belongs to.
 */
package com.inuker.bluetooth.library.base;

public class Conf {

    public static final String XMT = "XMT";
    public static final String JT = "JT";
    public static final String XMT_01 = "01";
    public static final String XMT_02 = "02";
    public static final String XMT_U = "U";

    public static final String HOST_QRCORD_VALIDATE = "60";

    // 是否开启扫码功能
    public static final String unShowQRcord = "1";
    public static final String showQRcord = "2";

    /**
     * Example: registration starts with 100200, then reports 100201 on success or 100202 on
     * failure. The loss, delete, equipment, direct-ladder and 101000 groups follow the same base,
     * +1, +2 pattern.
     */
    public static final int STATE_DATA_REGISTERED = 100200; //开始登记或注销数据
    public static final int STATE_RESULT_REGISTERED_SUCCESS = 100201; //登记成功
    public static final int STATE_RESULT_REGISTERED_FAIL = 100202; //登记失败

    /**
     * The ladder group is the only one with two failure codes: 100302 when the request gets no
     * response and 100303 when the connection fails.
     */
    public static final int STATE_DATA_LADDER = 100300; //开始到梯控点请求梯控
    public static final int STATE_RESULT_LADDER_SUCCESS = 100301;   //梯控成功
    public static final int STATE_RESULT_LADDER_TIMEOUT = 100302;    //梯控请求无响应
    public static final int STATE_RESULT_LADDER_FAIL = 100303;   //梯控链接失败

    /**
     * Besides start, success and failure, this group adds 100403 and 100404 for stopping and
     * loading, so its codes do not end at the failure value.
     */
    public static final int STATE_DATA_TAKE = 100400;
    public static final int LOAD_DATA_TAKE = 100404;
    public static final int STOP_DATA_TAKE = 100403;
    public static final int STATE_RESULT_TAKE_SUCCESS = 100401;
    public static final int STATE_RESULT_TAKE_FAIL = 100402;

    public static final int STATE_DATA_LOSS = 100500;
    public static final int STATE_RESULT_LOSS_SUCCESS = 100501;
    public static final int STATE_RESULT_LOSS_FAIL = 100502;

    public static final int STATE_DELETE = 100700; //删除登记
    public static final int STATE_DELETE_SUCCESS = 100701; //删除登记成功
    public static final int STATE_DELETE_FAIL = 100702; //删除登记失败

    public static final int SET_EQUIPMENT = 100900;
    public static final int SET_EQUIPMENT_SUCCESS = 100901; // 单片机设置成功
    public static final int SET_EQUIPMENT_FAIL = 100902; //单片机设置失败

    public static final int STATE_DIRECTLY_LADDER_fail = 100802; // 蓝牙直接发送失败
    public static final int STATE_DIRECTLY_LADDER_SUCCESS = 100801; // 蓝牙直接发送成功
    public static final int STATE_DIRECTLY_LADDER = 100800; // 开梯 单片机 发包 operation_type

    public static final int SET_SYSTEM_SWIF_FAIL = 101002; // 设置密码和时间失败
    public static final int SET_SYSTEM_SWIF_SUCCESS = 101001; // 设置密码和时间成功
    public static final int SET_SYSTEM_SWIF = 101000; // 设置密码和时间

    /**
     * The codes from 101300 to 101800 stand alone, with no success or failure partner in this
     * class.
     */
    public static final int GET_ELEVATOR_INFO = 101400; // 读取电梯楼层信息

    public static final int PSW_OPEN_ELEVATOR = 101300; // 密码开电梯

    public static final int UNSUPPORT_ANSY_TYPE = 101500; // 同步数据类型不支持

    public static final int SET_TIME_SCRIT = 101600; // 设置密码和时间

    public static final String SET_TIME_SCRIT_STR = "SET_TIME_SECRET_PLACEHOLDER"; // 设置时间密钥

    public static final int SEND_PRIVATE_SCRIT = 101700; // 发送服务器密钥

    public static final int DISCONNECT = 101800; // 断开连接



    /**
     * Chinese message texts: FAIL reads "failure" and SUCESSE reads "success"; the rest name
     * operations and errors.
     */
    public static final String FAIL = "失败";

    public static final String SUCESSE = "成功";


    public static final String SET_PSW = "设置密码";
    public static final String SET_TIME = "设置时间";

    public static final String OPEN = "开梯";

    public static final String SET_TIME_PSW_STR = "设置时间和密码";

    public static final String SET_TIME_PSW_SUCESSE = "设置密码和时间后";

    public static final String CHECK_ERROR = "校验失败";

    public static final String PSW_ERROR = "密码不对";

    public static final String DATA_ERROR = "数据错误";
    public static final int CHECK_LENGTH = 5;


    public static final String BLE_RECORD = "ble";// 蓝牙记录
    public static final String CARD_RECORD = "card";// 卡记录


}
