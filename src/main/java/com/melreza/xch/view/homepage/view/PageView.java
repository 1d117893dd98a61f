/*
 * Callback contract for a page that shows index showcase content, banners, activity areas,
 * set-code details and a red-packet flag. It also handles activity enrollment, Bluetooth and
 * manual door opening, and several red-packet steps. Every callback but bluetoothOpenDoor receives
 * a response object, and getRedPacketToDetail receives the pre-grab and grab responses together.
 */
package com.melreza.xch.view.homepage.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.enroll.ActivityEnrollResponse;
import com.melreza.xch.bean.quality.QueryDtlBySetcodeResponse;
import com.melreza.xch.bean.redpacket.GetRedPackageResponse;
import com.melreza.xch.bean.redpacket.GetRedPacketResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.bean.response.homepage.AppActivitiesResponse;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface PageView extends BaseView {

    void queryCmuAppJpshowYDD(AppIndexInfosResponse appIndexInfosResponse);

    void queryCmuAppLbpictureYDD(AppBannerResponse appBannerResponse);

    void queryCmuAppHdareaYDD(AppActivitiesResponse activitiesResponse);

    void queryDtlBySetCodeYDD(QueryDtlBySetcodeResponse queryDtlBySetcodeResponse);

    void queryisRedPacketByHousingId(BaseResponse response);


    //添加活动接口
    void addCmuAppHdareaEnrollYDD(ActivityEnrollResponse response);


    //蓝牙开门
    void bluetoothOpenDoor();

    //手动开门接口
    void emoteUnlockApp(BaseResponse response);

    //预抢小区红包
    void preGetRedPacket(PreGetRedPacketResponse preGetRedPacketResponse);

    //红包登记发放
    void addRedPacketMoneyByPerson(GetRedPackageResponse getRedPackageResponse);

    //抢小区红包详情
    void getRedPacketToDetail(PreGetRedPacketResponse preGetRedPacketResponse,GetRedPacketResponse getRedPacketResponse);

    //红包登记创建红包
    void getRedPacket(GetRedPacketResponse getRedPacketResponse);

    @Override
    void error();

    @Override
    void errorResult(String msg);
}
