/*
 * Callbacks a screen implements to receive door-key results: the key list, a remote unlock, a key
 * sync, a key deletion, and a shared error path carrying a code and a message.
 */
package com.melreza.xch.view.homepage.keys.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface GuestPassView extends BaseView {

    /**
     * 获取我的钥匙列表
     */
    void queryDoorkeys(QueryDoorkeysResponse response);

    /**
     * 门锁远程授权开门
     */
    void emoteUnlockApp(BaseResponse response);

    /**
     * 同步门锁钥匙
     */
    void syncDoorKeys(BaseResponse response);

    /**
     * Receives the response to deleting one door key.
     */
    void delDoorKey(BaseResponse response);
    /**
     * 返回错误码
     */
    void errorCode(int errorCode, String errorInfo);

}
