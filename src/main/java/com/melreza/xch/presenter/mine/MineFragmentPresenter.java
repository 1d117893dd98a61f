/*
 * Backs the personal-centre fragment. It loads the person's record and centre info through
 * UserModel, sends share feedback through UserModel, and fetches unread-message counts through
 * HttpModel. Every error and failure path first asks checkContext whether the view and its context
 * are still present, and only then touches the view. The KLog line runs either way. Success paths
 * call the view directly, except share feedback, which only logs.
 */
package com.melreza.xch.presenter.mine;

import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.UserCenterInfoResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.model.user.UserModel;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.presenter.basepresenter.BasePresenter;
import com.melreza.xch.view.mine.view.MineFragmentView;

/**
 * BasePresenter supplies the checkContext contract that all four requests use as their shared
 * guard.
 */
public class MineFragmentPresenter implements BasePresenter {
    private MineFragmentView view;
    /**
     * Person, centre-info and share-feedback calls go through userModel, while unread counts go
     * through httpModel.
     */
    private UserModel userModel;
    private HttpModel httpModel;

    public MineFragmentPresenter(MineFragmentView view) {
        this.view = view;
        userModel = new UserModelImple();
        httpModel = new HttpModelImple();
    }

    /**
     * 查询个人信息
     *
     * @param uuid
     */
    public void queryPersonByUuidYDD(String uuid) {
        // This is routed through UserModel, whereas the method of the same name in
        // EditPhoneDialogPresenter goes through HttpModel.
        userModel.queryPersonByUuidYDD(uuid, new OnHttpListener<AppBoundPersonResponse>() {
            @Override
            public void onSuccess(AppBoundPersonResponse response) {
                // Success is not guarded by checkContext, so the view must accept this call even
                // after it has been detached.
                view.queryPersonByUuidYDD(response);
            }

            @Override
            public void onError(String errorMessage) {
                // When checkContext is false, the view is skipped so a detached fragment is not
                // asked to show a message. The log line below still records the error.
                if (checkContext()) {
                    view.errorResult(errorMessage);
                }
                KLog.d("error >" + errorMessage);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }

            @Override
            public void noData(AppBoundPersonResponse response) {

            }
        });
    }

    /**
     * 获取个人中心信息
     */
    public void getUserCenterInfo(String personId) {
        // The response goes straight to getUserCenterInfo on success. Errors follow the same
        // guarded-then-logged pattern as the person query.
        userModel.getUserCenterInfo(personId, new OnHttpListener<UserCenterInfoResponse>() {
            @Override
            public void onSuccess(UserCenterInfoResponse response) {
                view.getUserCenterInfo(response);
            }

            @Override
            public void onError(String errorMessage) {
                if (checkContext()) {
                    view.errorResult(errorMessage);
                }
                KLog.d("error >" + errorMessage);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }

            @Override
            public void noData(UserCenterInfoResponse response) {

            }
        });
    }


    /**
     * 分享反馈
     */
    public void shareResponse(String type) {
        // The type is passed through unchanged. Success only logs, so the view never learns that
        // the feedback went through, but it does hear about errors and failures.
        userModel.shareResponse(type, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                KLog.d("分享反馈成功");
            }

            @Override
            public void onError(String errorMessage) {
                if (checkContext()) {
                    view.errorResult(errorMessage);
                }
                KLog.d("error >" + errorMessage);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }

            @Override
            public void noData(BaseResponse response) {

            }
        });
    }




    /**
     * 查询未读消息
     */
    public void queryUnReadStat(String houseId, String type) {
        // The houseId and type values pick which unread counts are fetched, and the response goes
        // straight to the view's queryUnReadStat.
        httpModel.queryUnReadStat(houseId, type, new OnHttpListener<UnReadStatResponse>() {
            @Override
            public void onSuccess(UnReadStatResponse response) {
                view.queryUnReadStat(response);
            }

            @Override
            public void onError(String errorMessage) {
                if (checkContext()) {
                    view.errorResult(errorMessage);
                }
                KLog.d("error >" + errorMessage);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }

            // Empty results reach neither the view nor the log in any of the four requests.
            @Override
            public void noData(UnReadStatResponse response) {

            }
        });
    }

    @Override
    public boolean checkContext() {
        // Both conditions must hold. The null check runs first, so getContext is never called on a
        // missing view.
        return view != null && view.getContext() != null;
    }
}
