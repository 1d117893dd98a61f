/*
 * Drives the password reset screen. Each call hands its arguments to a user model built in the
 * constructor and passes the model's reply on to the ForgetPwdView given at construction. Both
 * requests route replies the same way: a successful BaseResponse goes to the view method of the
 * same name, an error message goes to errorResult and a failure goes to error. A noData reply
 * calls nothing on the view.
 */
package com.melreza.xch.presenter.user;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.user.UserModel;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.view.user.view.ForgetPwdView;

public class ForgetPwdPresenter {
    private UserModel userModel;
    private ForgetPwdView forgetPwdView;

    /**
     * The view is stored as given and called from every forwarded callback, so a null view would
     * only fail once a reply arrives.
     */
    public ForgetPwdPresenter(ForgetPwdView forgetPwdView){
        this.forgetPwdView = forgetPwdView;
        userModel = new UserModelImple();
    }

    /**
     * 发送短信验证码
     * @param mobile 手机号码
     */
    public void sendIdentifyCode(String mobile){
        userModel.sendIdentifyCode(mobile, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse list) {
                forgetPwdView.sendIdentifyCode(list);
            }

            @Override
            public void noData(BaseResponse bill) {

            }

            @Override
            public void onError(String string) {
                forgetPwdView.errorResult(string);
            }

            @Override
            public void onFailure() {
                forgetPwdView.error();
            }
        });
    }

    /**
     *
     * @param mobile        手机号
     * @param identifyCode  短信验证码
     * @param newPassword   新密码
     * @param confirmPassword 确认再次输入新密码
     * @param uuid
     */
    public void appModifyPassword(String mobile, String identifyCode, String newPassword, String confirmPassword, String uuid){
        // The presenter does not compare newPassword with confirmPassword. All five strings,
        // including the uuid, go to the model unchanged.
        userModel.appModifyPassword(mobile, identifyCode, newPassword, confirmPassword, uuid, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse list) {
                forgetPwdView.appModifyPassword(list);
            }

            @Override
            public void noData(BaseResponse bill) {

            }

            @Override
            public void onError(String string) {
                forgetPwdView.errorResult(string);
            }

            @Override
            public void onFailure() {
                forgetPwdView.error();
            }
        });
    }

}
