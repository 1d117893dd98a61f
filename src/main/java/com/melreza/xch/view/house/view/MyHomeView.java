/*
 * Unlike most views here, this home-screen interface does not extend BaseView, so it declares its
 * own getContext and the erry(String) and erroy() error callbacks. The rest deliver door-key,
 * house, open-history and password-sharing results. Two of them, authorizeAPPDoorKey and
 * startServices, receive a bare String key instead of a response object.
 */
package com.melreza.xch.view.house.view;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.response.myhome.FwBean;
import com.melreza.xch.bean.response.myhome.OpenDoorHistroyResponse;
import com.melreza.xch.bean.response.myhome.ZkBean;
import com.melreza.xch.bean.response.myhome.sharepwd.SharePwdResponse;

public interface MyHomeView {
    void erry(String error);

    Context getContext();



    void selectAllZkDoorKeysByHouseIdApp(ZkBean zkBean);

    void selectAllByConditionAPP(FwBean fwBeans);

    void selectAllByConditionAPPNoData(FwBean fwBeans);

    void queryOpenInfoByCommunitykeyAPP(OpenDoorHistroyResponse data);

    void shareSecpwd(FwBean fwBeans);
    void erroy();

    void authorizeAPPDoorKey(String key);

    void sharePwd(SharePwdResponse sharePwdResponse);

    void removeDoorKeysByIds(BaseResponse baseResponse);

    void startServices(String key);
}
