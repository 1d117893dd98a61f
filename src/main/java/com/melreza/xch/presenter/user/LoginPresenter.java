/*
 * Backs a login screen with four user model requests, each wrapped in a listener that reports to
 * the LoginView held from construction. The requests differ in how much they pass on: login
 * reports every outcome except noData, the two uuid lookups report only success, and the default
 * house update reports nothing. The presenter keeps no state besides the view and the model, so
 * each call stands alone and the calls can be made in any order.
 */
package com.melreza.xch.presenter.user;

import com.melreza.xch.bean.house.SetDefaultHousingResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.user.UserModel;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.view.user.view.LoginView;

public class LoginPresenter {
    private UserModel userModel;
    private LoginView loginView;

    /**
     * The model is built here rather than passed in, so each presenter owns its own UserModelImple
     * instance.
     */
    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
        userModel = new UserModelImple();
    }

    /**
     * 移动端登录
     *
     * @param userCode 用户名
     * @param password 密码
     * @param address  客户端运行设备MAC地址
     * @param version  版本号
     */
    public void appLogin(String userCode, String password, String address, String version) {
        // Success hands the whole LoginResponse to loginView.appLogin. onError passes the message
        // string to errorResult, and onFailure calls error with no details.
        userModel.appLogin(userCode, password, address, version, new OnHttpListener<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse list) {
                loginView.appLogin(list);
            }

            @Override
            public void noData(LoginResponse bill) {

            }

            @Override
            public void onError(String string) {
                loginView.errorResult(string);
            }

            @Override
            public void onFailure() {
                loginView.error();
            }
        });
    }

    /**
     * 个人根据用户id查询房屋信息
     *
     * @param uuid 用户id
     */
    public void queryHousingByPersonRegist(String uuid) {
        // Only onSuccess is wired here: a QueryHousingResponse reaches
        // loginView.queryHousingByPersonRegist, while noData, errors and failures leave the view
        // without a call.
        userModel.queryHousingByPersonRegister(uuid, new OnHttpListener<QueryHousingResponse>() {
            @Override
            public void onSuccess(QueryHousingResponse list) {
                loginView.queryHousingByPersonRegist(list);
            }

            @Override
            public void noData(QueryHousingResponse bill) {

            }

            @Override
            public void onError(String string) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 根据用户id查询绑定的住户信息
     *
     * @param uuid 用户id
     */
    public void queryPersonByUuidYDD(String uuid) {
        // Routed like the housing lookup: only a successful AppBoundPersonResponse reaches the
        // view.
        userModel.queryPersonByUuidYDD(uuid, new OnHttpListener<AppBoundPersonResponse>() {
            @Override
            public void onSuccess(AppBoundPersonResponse list) {
                loginView.queryPersonByUuidYDD(list);
            }

            @Override
            public void noData(AppBoundPersonResponse bill) {

            }

            @Override
            public void onError(String string) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 设置默认房屋
     *
     * @param userId    用户id
     * @param hoisingId 房屋id
     * @param personal  个人标志
     * @param unitId    单元ID
     * @param housing   房屋对象
     */
    public void setDefaultHousingYDD(String userId, String hoisingId, String personal, String unitId, String housing) {
        // The five strings go to the model as given. Every callback is empty, so the
        // SetDefaultHousingResponse never reaches the view and the screen cannot tell whether the
        // default house was set.
        userModel.setDefaultHousingYDD(userId, hoisingId, personal, unitId, housing, new OnHttpListener<SetDefaultHousingResponse>() {
            @Override
            public void onSuccess(SetDefaultHousingResponse list) {

            }

            @Override
            public void noData(SetDefaultHousingResponse bill) {

            }

            @Override
            public void onError(String string) {

            }

            @Override
            public void onFailure() {

            }
        });
    }
}
