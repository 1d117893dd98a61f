/*
 * Drives the personal repair request screen. It loads the user's houses, the repair types for an
 * app and the bookable time slots for a type and day, then submits the repair and uploads its
 * photos, handing each response to a PropertyRepairPersonalView. Each method makes one
 * asynchronous call whose listener sends success data to the matching view method, the server
 * message to errorResult and a transport failure to error. No result is stored here, so any value
 * one call needs from another, such as the repair id for the photo upload, must be passed in by
 * the caller.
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
import com.melreza.xch.view.homepage.property.view.PropertyRepairPersonalView;

import java.io.File;
import java.util.List;

public class PropertyPrepairPersonalPresenter {

    /**
     * 个人-报修
     */
    PropertyRepairPersonalView view;
    /**
     * House lookup goes through the user model, while every repair call uses httpModel; both are
     * created in the constructor and never replaced.
     */
    private UserModelImple userModel;
    private HttpModel httpModel;

    public PropertyPrepairPersonalPresenter(PropertyRepairPersonalView repairPersonalView) {
        view = repairPersonalView;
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

            // Every noData handler in this class is empty, so an empty response produces no view
            // callback and the screen is left unchanged.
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
     * The slot list is fetched for both arguments together, so it has to be requested again
     * whenever the chosen repair type or day changes.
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
     * Photos go in a request separate from addRevisionList, keyed by repairId, with the whole file
     * list sent in one call; the result arrives as a plain BaseResponse.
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
