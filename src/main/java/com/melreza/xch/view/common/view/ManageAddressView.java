/*
 * Callbacks through which a view receives the frequently used address list and the response to
 * deleting one address.
 */
package com.melreza.xch.view.common.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.QueryUserAddrResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface ManageAddressView extends BaseView {
    //查询常用地址回调
    void queryUserAddr(QueryUserAddrResponse queryUserAddrResponse);

    //删除地址回调
    void delUserAddr(BaseResponse baseResponse);
}
