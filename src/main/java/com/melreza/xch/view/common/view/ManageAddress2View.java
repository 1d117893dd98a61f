/*
 * Callbacks for the street-level address screen: the queried address list, and the responses to
 * deleting an address and to making one the default.
 */
package com.melreza.xch.view.common.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.QueryUserAddr2Response;
import com.melreza.xch.view.baseview.BaseView;

public interface ManageAddress2View extends BaseView {
    //查询常用地址(街道级)回调
    void queryUserAddr2(QueryUserAddr2Response queryUserAddr2Response);

    //删除地址(街道级)回调
    void delUserAddr2(BaseResponse baseResponse);

    //设置默认地址(街道级)回调
    void setDefaultAddr2(BaseResponse baseResponse);
}
