package com.melreza.xch.mvpImpl.presenter.mine;

import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.UserCenterInfoResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * Contract of the "mine" tab. Answers carry the tag of their request; the view checks the code.
 */
public interface MineContact {

    interface presenter extends BasePresenter {

        void queryPersonByUuidYDD(String userId, String tag);

        void getUserCenterInfo(String userCenterId, String tag);

        void queryUnReadStat(String userId, String housingId, String tag);

        /**
         * Tells the server the user shared the app.
         */
        void shareResponse(String userId, String tag);
    }

    interface view extends BaseView {

        void queryPersonByUuidYDD(AppBoundPersonResponse response, String tag);

        void getUserCenterInfo(UserCenterInfoResponse response, String tag);

        void queryUnReadStat(UnReadStatResponse response, String tag);

        void errorData(String msg, String tag);
    }
}
