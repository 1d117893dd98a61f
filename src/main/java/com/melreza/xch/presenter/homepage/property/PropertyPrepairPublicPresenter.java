/*
 * Provides the same five requests as the personal repair presenter (user houses, repair types,
 * time slots, repair submission and photo upload) but delivers the results to a
 * PropertyRepairPublicView. Both presenters call identical model methods with identical arguments,
 * so any difference between public and personal repairs has to be carried in the AddRevisionsBean
 * or handled by the view. Each listener routes success to the matching view method, the server
 * message to errorResult and a transport failure to error.
 */
package com.melreza.xch.presenter.homepage.property;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;
import com.melreza.xch.bean.homepage.property.RepairTypeResponse;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.view.homepage.property.view.PropertyRepairPublicView;

import java.io.File;
import java.util.List;

public class PropertyPrepairPublicPresenter {

    /**
     * 公共-报修
     */
    PropertyRepairPublicView view;
    /**
     * The user and HTTP models are separate instances per presenter, created in the constructor;
     * queryHouseByPersonIdYDD is the only call that uses the user model.
     */
    private UserModelImple userModel;
    private HttpModel httpModel;

    public PropertyPrepairPublicPresenter(PropertyRepairPublicView repairView) {
        view = repairView;
        httpModel = new HttpModelImple();
        userModel = new UserModelImple();

    }

    public void queryHouseByPersonIdYDD(String userId, String crmUserId) {
        userModel.queryHouseByPersonIdYDD(userId, crmUserId, new OnHttpListener<UserHousesResponse>() {
            @Override
            public void onSuccess(UserHousesResponse userHousesResponse) {
                view.queryHouseByPersonIdYDD(userHousesResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // Empty responses are ignored in every method here, as in the personal presenter; the
            // view gets no callback for them.
            @Override
            public void noData(UserHousesResponse data) {

            }
        });
    }

    public void queryRepairTypeList(String appId) {
        httpModel.queryRepairTypeList(appId, new OnHttpListener<RepairTypeResponse>() {
            @Override
            public void onSuccess(RepairTypeResponse repairTypeResponse) {
                view.queryRepairTypeList(repairTypeResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(RepairTypeResponse data) {

            }
        });
    }

    /**
     * repairType and day are passed through as given, so their format must match what the HTTP
     * model expects.
     */
    public void queryPreTimeList(String repairType, String day) {
        httpModel.queryPreTimeList(repairType, day, new OnHttpListener<RepairPreTimeResponse>() {
            @Override
            public void onSuccess(RepairPreTimeResponse repairPreTimeResponse) {
                view.queryPreTimeList(repairPreTimeResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(RepairPreTimeResponse data) {

            }
        });
    }

    /**
     * The bean is handed to the model exactly as the caller built it; this presenter adds nothing
     * to it.
     */
    public void addRevisionList(AddRevisionsBean bean) {
        httpModel.addRevisionList(bean, new OnHttpListener<AddRevisionsResponse>() {
            @Override
            public void onSuccess(AddRevisionsResponse revisionsResponse) {
                view.addRevisionList(revisionsResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(AddRevisionsResponse data) {

            }
        });
    }

    /**
     * Uploads all photo files in one request tied to repairId; on success, only a BaseResponse
     * reaches upLoadRepairPhoto on the view.
     */
    public void upLoadRepairPhoto(String repairId, List<File> photoFiles) {
        httpModel.upLoadRepairPhoto(repairId, photoFiles, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                view.upLoadRepairPhoto(baseResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(BaseResponse data) {

            }
        });
    }

}
