/*
 * Sends a password-share request to HttpModel with the user, housing, password, name, phone and
 * key, and passes the SharePwdResponse to SharePwdView. A server error string goes to errorResult,
 * a failure without a message goes to error, and noData leaves the view untouched.
 */
package com.melreza.xch.presenter.basepresenter;

import com.melreza.xch.bean.response.myhome.sharepwd.SharePwdResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.baseview.SharePwdView;

/**
 * 获取二维码页面
 */
public class SharePwdPresenter {

    private SharePwdView pwdView;
    private HttpModel httpModel;

    public SharePwdPresenter(SharePwdView pwdView) {
        this.pwdView = pwdView;
        this.httpModel = new HttpModelImple();
    }

    /**
     * 生成授权二维码图片
     *
     * @param userId
     * @param housingId
     * @param pwd       密码
     * @param pwdName   名字
     * @param phoneNum  电话
     * @param key       key秘钥
     */
    public void sharePwd(String userId, String housingId, String pwd, String pwdName,
                         String phoneNum, String key) {

        // No field is checked here, so empty or null values such as an empty phone number reach
        // the model unchanged.
        httpModel.sharePwd(userId, housingId, pwd, pwdName, phoneNum, key,
                new OnHttpListener<SharePwdResponse>() {
            @Override
            public void onSuccess(SharePwdResponse response) {
                pwdView.sharePwd(response);
            }

            @Override
            public void noData(SharePwdResponse response) {

            }

            @Override
            public void onError(String error) {
                pwdView.errorResult(error);
            }

            @Override
            public void onFailure() {
                pwdView.error();
            }
        });
    }

}
