/*
 * Declares what the key detail screen and its presenter exchange: the presenter loads a house by
 * id and sets a key's common and top flags by uuid. The view receives each response, or an error
 * message, with the tag that was passed in.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.response.myhome.HouseResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface HouseKeyInfoContact {
    interface presenter extends BasePresenter{
        // 根据houseId查询房屋信息
        void queryHouseByHouseId(String houseId, String tag);

        // 设置常用钥匙
        void modifyDoorKeys(String uuid, String isCommon, String tag);

        // 设置是否置顶
        void modifyIsTopWx(String uuid, String isTop, String tag);
    }

    interface view extends BaseView{
        // 获取上下文
        Context getContext();

        // 根据houseId查询房屋信息
        void queryHouseByHouseId(HouseResponse response, String tag);

        // 设置常用钥匙
        void modifyDoorKeys(BaseResponse response, String tag);

        // 设置是否置顶
        void modifyIsTopWx(BaseResponse response, String tag);

        /**
         * Receives only replies whose code is not "200", or a null body, together with the tag of
         * that request.
         */
        void errorData(String msg, String tag);
    }
}
