/*
 * Sends a RedPackageView's red-packet requests to an HttpModel and routes each outcome back to the
 * view. Each request passes an OnHttpListener whose four callbacks map onto view calls. Success
 * data goes to the matching view method. An error message and an empty result both go to
 * errorResult, and a failure with no message goes to error. The view is held for the presenter's
 * lifetime, and the model is created once in the constructor.
 */
package com.melreza.xch.presenter.homepage.redpacket;

import com.melreza.xch.bean.redpacket.PerGrantAdvInfoResponse;
import com.melreza.xch.bean.redpacket.QueryPersonRedPacketsResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.house.view.RedPackageView;

/**
 * 发送的红包
 */
public class RedPkgPresenter {

    private RedPackageView redPackageView;
    private HttpModel httpModel;

    public RedPkgPresenter(RedPackageView redPackageView) {
        this.redPackageView = redPackageView;
        httpModel = new HttpModelImple();
    }

    /**
     * The paging values are passed through unchanged, so whether curPage starts at zero or one is
     * settled by the model and the server, not here.
     */
    public void queryPersonRedPackets(int curPage, int pageSize, String personId) {
        httpModel.queryPersonRedPackets(curPage, pageSize, personId, new OnHttpListener<QueryPersonRedPacketsResponse>() {
            @Override
            public void onSuccess(QueryPersonRedPacketsResponse response) {
                redPackageView.queryPersonRedPackets(response);
            }

            @Override
            public void onError(String errorMessage) {
                redPackageView.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                redPackageView.error();
            }

            @Override
            public void noData(QueryPersonRedPacketsResponse response) {
                // An empty result is shown through errorResult with a fixed no-data message, so
                // the view cannot tell it apart from a server error message.
                redPackageView.errorResult("没有数据");
            }
        });
    }

    /**
     * redBean is not sent with the request. The listener captures it and hands it back with the
     * detail, so the view can pair the fetched detail with the list item it came from.
     */
    public void getRedpackDetail(String keyId, QueryPersonRedPacketsResponse.PersonRed redBean) {
        httpModel.getRedpackDetail(keyId, new OnHttpListener<PerGrantAdvInfoResponse>() {
            @Override
            public void onSuccess(PerGrantAdvInfoResponse response) {
               redPackageView.getRedpackDetail(response,redBean);
            }

            @Override
            public void onError(String errorMessage) {
                redPackageView.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                redPackageView.error();
            }

            @Override
            public void noData(PerGrantAdvInfoResponse mResponse) {
                redPackageView.errorResult("没有数据");
            }
        });
    }

}
