package com.melreza.xch.mvpImpl.ui.mine.adapter;

/**
 * Identifies which menu entry an item is, independent of its displayed title.
 */
public enum MineMenuEnum {
    //门卡授权
    MENU_CARD_APPLY,

    //我的消息
    MENU_MY_MESSAGE,

    //我的报修
    MENU_MY_REPORTS,

    //刷脸开门
    MENU_FACE_UPLOAD,

    //我的房屋
    MENU_MY_HOUSE,

    //常见问题
    MENU_COMMON_QA,
    //改进建议
    MENU_ADVICE,

    //分享朋友
    MENU_SHARE
}
