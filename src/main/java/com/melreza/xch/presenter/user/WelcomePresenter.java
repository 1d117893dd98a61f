/*
 * Serves the welcome screen with the same four user model requests as the login presenter: login,
 * housing lookup by user id, bound person lookup and setting a default house. Login forwards
 * success, error messages and failures to the WelcomeView. The lookups and the default house
 * update forward less. The model is created in the constructor and the view is the only other
 * state, so each request stands alone and the caller sets their order.
 */
package com.melreza.xch.presenter.user;

import com.melreza.xch.bean.house.SetDefaultHousingResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.user.UserModel;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.view.user.view.WelcomeView;

public class WelcomePresenter {
    private UserModel userModel;
    /**
     * This field is package-private, so classes in the same package can read or replace the view
     * this presenter reports to.
     */
    WelcomeView welcomeView;

    public WelcomePresenter(WelcomeView welcomeView) {
        this.welcomeView = welcomeView;
        userModel = new UserModelImple();
    }

    /**
     * 移动端登录
     * @param userCode 用户名
     * @param password 密码
     * @param address 客户端运行设备MAC地址
     * @param version 版本号
     */
    public void appLogin(String userCode, String password, String address, String version){
        // The four strings go to the model as given, among them the device address and the
        // version, and the LoginResponse reaches welcomeView.appLogin whole.
        userModel.appLogin(userCode, password, address, version, new OnHttpListener<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse list) {
                welcomeView.appLogin(list);
            }

            @Override
            public void noData(LoginResponse bill) {

            }

            @Override
            public void onError(String string) {
                welcomeView.errorResult(string);
            }

            @Override
            public void onFailure() {
                welcomeView.error();
            }
        });
    }

    /**
     * 个人根据用户id查询房屋信息
     * @param userId 用户id
     */
    public void queryHousingByPersonRegist(String userId){
        // An empty or failed housing lookup calls nothing on the view, so a screen waiting on
        // queryHousingByPersonRegist gets no callback in those cases.
        userModel.queryHousingByPersonRegister(userId, new OnHttpListener<QueryHousingResponse>() {
            @Override
            public void onSuccess(QueryHousingResponse list) {
                welcomeView.queryHousingByPersonRegist(list);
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
     * @param userId 用户id
     */
    public void queryPersonByUuidYDD(String userId){
        // Routed like the housing lookup: only a successful AppBoundPersonResponse reaches the
        // view.
        userModel.queryPersonByUuidYDD(userId, new OnHttpListener<AppBoundPersonResponse>() {
            @Override
            public void onSuccess(AppBoundPersonResponse list) {
                welcomeView.queryPersonByUuidYDD(list);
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
     * @param userId 用户id
     * @param hoisingId 房屋id
     * @param personal 个人标志
     * @param unitId 单元ID
     * @param housing 房屋对象
     */
    public void setDefaultHousingYDD(String userId, String hoisingId, String personal, String unitId, String housing){
        // All four callbacks are empty, so neither the result nor any error from setting the
        // default house reaches the welcome screen.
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
