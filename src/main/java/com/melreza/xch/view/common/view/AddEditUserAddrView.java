/*
 * Callbacks through which a view receives the server responses to adding and to editing a
 * frequently used address.
 */
package com.melreza.xch.view.common.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface AddEditUserAddrView extends BaseView {
    //新增常用地址回调
    void addUserAddr(BaseResponse baseResponse);

    //编辑常用地址回调
    void editUserAddr(BaseResponse baseResponse);
}
