/*
 * Backs a registration screen with three requests: send an SMS code, query a user name with
 * appRegisterQuery, and create the account with appRegister. Each request goes through a user
 * model built in the constructor. All three route replies the same way: success goes to the
 * RegisterView method of the same name, an error message goes to errorResult and a failure goes to
 * error. A noData reply is ignored. The presenter holds no state between calls, so their order is
 * up to the caller.
 */
package com.melreza.xch.presenter.user;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.AppRegisterResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.user.UserModel;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.view.user.view.RegisterView;

public class RegisterPresenter {
    private UserModel userModel;
    /**
     * This field is package-private, unlike the model, so other classes in this package can reach
     * the view.
     */
    RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
        userModel = new UserModelImple();
    }

    /**
     * 发送短信验证码
     *
     * @param mobile 手机号码
     */
    public void sendIdentifyCode(String mobile) {
        userModel.sendIdentifyCode(mobile, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse list) {
                view.sendIdentifyCode(list);
            }

            @Override
            public void noData(BaseResponse bill) {

            }

            @Override
            public void onError(String string) {
                view.errorResult(string);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * 创建用户
     *
     * @param accounts   名称
     * @param password   密码
     * @param mobile     手机
     * @param data       短信验证码
     * @param userid     用户id
     * @param personSize 住户规模
     */
    public void appRegister(String accounts, String password, String mobile, String data,
                            String userid, String personSize) {
        // The six strings pass to the model unchanged. No argument is checked for null or empty
        // here before the request is sent.
        userModel.appRegister(accounts, password, mobile, data, userid, personSize, new OnHttpListener<AppRegisterResponse>() {
            @Override
            public void onSuccess(AppRegisterResponse list) {
                view.appRegister(list);
            }

            @Override
            public void noData(AppRegisterResponse bill) {

            }

            @Override
            public void onError(String string) {
                view.errorResult(string);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * @param userName 账号 手机号码
     */
    public void appRegisterQuery(String userName) {
        // The reply type is a plain BaseResponse, so the view gets no typed payload here, only
        // what BaseResponse itself carries.
        userModel.appRegisterQuery(userName, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse list) {
                view.appRegisterQuery(list);
            }

            @Override
            public void noData(BaseResponse bill) {

            }

            @Override
            public void onError(String string) {
                view.errorResult(string);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

}
