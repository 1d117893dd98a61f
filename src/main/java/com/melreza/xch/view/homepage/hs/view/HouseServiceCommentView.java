package com.melreza.xch.view.homepage.hs.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 家政评价界面
 */
public interface HouseServiceCommentView extends BaseView {

    /**
     * 提交家政评价
     * @param result
     */
    void commitHouseServiceComment(BaseResponse result);

}
