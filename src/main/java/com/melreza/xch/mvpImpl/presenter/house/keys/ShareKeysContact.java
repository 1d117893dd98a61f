package com.melreza.xch.mvpImpl.presenter.house.keys;

import android.content.Context;

import com.melreza.xch.bean.response.myhome.sharepwd.SharePwdResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * Contract between the password-sharing screen and its presenter. The tag given to sharePwd is
 * echoed back in both view callbacks.
 */
public interface ShareKeysContact {
     interface view extends BaseView {
         Context getContext();
         void errorData(String content, String tag);

         /**
          * 密码分享结果
          *
          * @param response
          */
         void sharePwd(SharePwdResponse response, String tag);
     }

     /**
      * Times and the usage limit are strings and are sent exactly as given, with no parsing or
      * range check.
      */
     interface presenter extends BasePresenter {

         /**
          * 密码钥匙  密码分享接口
          *
          * @param devUserName
          * @param deviceLocalDirectory 智能门设备所在地方码
          * @param validStartTime
          * @param validEndTime
          * @param houseCode
          * @param maxAvailableTimes
          * @param tag
          */
         void sharePwd(String devUserName, String deviceLocalDirectory, String validStartTime, String validEndTime, String houseCode, String maxAvailableTimes, String tag);

     }
}
