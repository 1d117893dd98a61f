package com.melreza.xch.presenter.statistics;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;

/**
 * Reports use of a third-party service and holds no view, so nothing is told the outcome.
 */
public class StatisticsPersenter {
    private HttpModel httpModel;

    public StatisticsPersenter() {
        httpModel = new HttpModelImple();
    }

    /**
     * app第三方服务统计
     * @param type 服务类型
     * @param sname 第三方服务名称
     * @param url 第三方服务访问地址
     * @param userid 用户id
     * @param housingid 房屋id
     * @param xmname 小区名称
     * @param lcname 楼宇名称
     * @param fwname 房屋名称
     * @param ip IP,设备唯一标识
     * @param phoneinfo 居民手机型号
     */
    public void addAppDsfInfo(String type, String sname, String url, String userid, String housingid, String xmname, String lcname, String fwname, String ip, String phoneinfo) {
        // All four callbacks are empty, so success, no-data, error and failure are all discarded
        // and the caller cannot tell whether the record was accepted.
        httpModel.addAppDsfInfo(type, sname, url, userid, housingid, xmname, lcname, fwname, ip, phoneinfo, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse list) {

            }

            @Override
            public void noData(BaseResponse bill) {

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
