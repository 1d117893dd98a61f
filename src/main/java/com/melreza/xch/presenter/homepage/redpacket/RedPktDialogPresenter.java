/*
 * Sends red-packet dialog actions to the HttpModel: counting a read of a packet and claiming a
 * packet. The read counter only logs the response code and never calls the view. Claiming reports
 * errors and failures to the RedPktDialogView and, only when asked, passes a successful result on
 * toward the detail screen.
 */
package com.melreza.xch.presenter.homepage.redpacket;

import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.redpacket.GetRedPacketResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.RedPktDialogView;

/**
 * 红包弹窗
 */

public class RedPktDialogPresenter {

    private RedPktDialogView view;
    private HttpModel httpModel;

    public RedPktDialogPresenter(RedPktDialogView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * Every callback except success is empty, so a failed or empty count changes nothing on screen
     * and leaves no log line.
     */
    public void updateRedReadNum(String redPackId) {
        httpModel.updateRedReadNum(redPackId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                KLog.d("APP_ADD_REDPACK_COUNT", "APP_ADD_REDPACK_COUNT code >" + response.getCode());
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void noData(BaseResponse response) {
            }
        });
    }

    /**
     * The response argument is not sent to the server. It rides along in the listener and is
     * paired with the claim result on success, so the view gets both the pre-claim data and the
     * claim outcome.
     */
    public void getRedPacket(PreGetRedPacketResponse response, String id, String houseId, String addr, String name, String phone, boolean isReturnToDetail) {
        httpModel.getRedPacket(id, houseId, addr, name, phone, new OnHttpListener<GetRedPacketResponse>() {
            @Override
            public void onSuccess(GetRedPacketResponse redPacketResponse) {
                // When isReturnToDetail is false, a successful claim produces no view call at all,
                // so the caller must handle that case on its own.
                if (isReturnToDetail) {
                    view.getRedPacketToDetail(response, redPacketResponse);
                }
            }

            @Override
            public void onError(String errorMessage) {
                view.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(GetRedPacketResponse response) {

            }
        });
    }

}
