/*
 * Callbacks for the user-centre fragment: unread counts, share result, bound person and centre
 * info.
 */
package com.melreza.xch.view.mine.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.UserCenterInfoResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface MineFragmentView extends BaseView {

    void queryUnReadStat(UnReadStatResponse unReadStatResponse);

    void shareResponse(BaseResponse response);

    void queryPersonByUuidYDD(AppBoundPersonResponse response);

    void getUserCenterInfo(UserCenterInfoResponse userCenterInfoResponse);
}
