/*
 * Declares the BaseView callbacks for door-key authorization results, with one method for each
 * kind of response.
 */
package com.melreza.xch.view.homepage.notice.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 门禁钥匙授权
 */
public interface DoorkeyAuthView extends BaseView {

    /**
     * The request id lets one implementation tell which request the message concerns.
     */
    void noData(int requestId, String msg);
    //获取钥匙授权
    void getKeysAuths(GetKeyAuthsResponse getKeyAuthsResponse);
    //指定钥匙授权
    void authKey(BaseResponse baseResponse);
}
