/*
 * Serves an ElevatorChooseView with three elevator card requests: refreshing permission, looking
 * up a card and modifying it. Each request is passed straight to a model the presenter creates
 * itself. Each listener forwards a success response to the view method of the same name, an error
 * message to errorResult and a failure to error(). Nothing is stored between calls, so the
 * requests can be issued in any order.
 */
package com.melreza.xch.presenter.elevator;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.elevator.view.ElevatorChooseView;

public class ElevatorChoosePresenter {
    private ElevatorChooseView view;
    private HttpModel httpModel;

    public ElevatorChoosePresenter(ElevatorChooseView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    // 刷新电梯权限
    public void freshEleCard(String userId, String elevatorID) {

        // userId and elevatorID are forwarded unchanged, and the result reaches view.freshEleCard
        // as a plain BaseResponse.
        httpModel.freshEleCard(userId, elevatorID, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.freshEleCard(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(BaseResponse response) {

            }
        });
    }

    /**
     * Searches by neighbourId, equipmentName and elevatorNO, and the card data returned is handed
     * to view.queryEleCard.
     */
    public void queryEleCard(String neighbourId, String equipmentName, String elevatorNO) {
        httpModel.queryEleCard(neighbourId, equipmentName, elevatorNO, new OnHttpListener<QueryElevatorCardResponse>() {
            @Override
            public void onSuccess(QueryElevatorCardResponse response) {
                view.queryEleCard(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(QueryElevatorCardResponse response) {

            }
        });
    }

    /**
     * Takes the same neighbourId and cardID pair as the other card calls plus the target
     * elevatorID, and the outcome reaches view.modifyEleCard.
     */
    public void modifyEleCard(String neighbourId, String cardID, String elevatorID) {
        httpModel.modifyEleCard(neighbourId, cardID, elevatorID, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.modifyEleCard(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(BaseResponse response) {

            }
        });
    }
}
