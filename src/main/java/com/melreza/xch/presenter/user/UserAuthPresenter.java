/*
 * Backs a user verification screen that binds a person and registers in one request. It also
 * offers an SMS code request, a housing lookup and a default house update, all through a user
 * model built in the constructor. Replies go to the UserAuthView held from construction, but not
 * evenly. The SMS and bind requests forward success, error messages and failures. The housing
 * lookup forwards only success. The default house update forwards only errors and failures. noData
 * is ignored everywhere, and the presenter stores no results, so each call stands alone.
 */
package com.melreza.xch.presenter.user;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.SetDefaultHousingResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.user.UserModel;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.view.user.view.UserAuthView;

public class UserAuthPresenter {
    private UserModel userModel;
    private UserAuthView view;

    /**
     * The view is kept as given and called from the callbacks, so it must not be null by the time
     * any reply arrives.
     */
    public UserAuthPresenter(UserAuthView view){
        this.view = view;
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
     * 个人根据用户id查询房屋信息
     * @param userId 用户id
     */
    public void queryHousingByPersonRegist(String userId){
        // Unlike the SMS and bind requests, an error or failure in this lookup calls nothing on
        // the view. The screen only ever sees a successful QueryHousingResponse.
        userModel.queryHousingByPersonRegister(userId, new OnHttpListener<QueryHousingResponse>() {
            @Override
            public void onSuccess(QueryHousingResponse list) {
                view.queryHousingByPersonRegist(list);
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
     *移动端绑定人员+注册
     * @param accounts   名称
     * @param password   密码
     * @param mobile     手机
     * @param data       短信验证码
     * @param userid     用户id
     * @param address         房屋地址
     */
    public void appBoundPersonRegist(String accounts, String password, String mobile, String data,
                            String userid, String address){
        // The six strings, including the house address, pass to the model unchanged. Success
        // carries an AppBoundPersonResponse back to the view's appBoundPersonRegist, and errors
        // and failures go to errorResult and error.
        userModel.appBoundPersonRegister(accounts, password, mobile, data, userid, address, new OnHttpListener<AppBoundPersonResponse>() {
            @Override
            public void onSuccess(AppBoundPersonResponse list) {
                view.appBoundPersonRegist(list);
            }

            @Override
            public void noData(AppBoundPersonResponse bill) {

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
     * 设置默认房屋
     * @param userId 用户id
     * @param hoisingId 房屋id
     * @param personal 个人标志
     * @param unitId 单元ID
     * @param housing 房屋对象
     */
    public void setDefaultHousingYDD(String userId, String hoisingId, String personal, String unitId, String housing){
        // A successful SetDefaultHousingResponse is dropped, so the view learns only of problems:
        // a server message through errorResult or a failure through error.
        userModel.setDefaultHousingYDD(userId, hoisingId, personal, unitId, housing, new OnHttpListener<SetDefaultHousingResponse>() {
            @Override
            public void onSuccess(SetDefaultHousingResponse list) {

            }

            @Override
            public void noData(SetDefaultHousingResponse bill) {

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
