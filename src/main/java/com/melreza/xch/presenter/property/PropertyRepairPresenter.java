/*
 * Drives the repair-request screen: it looks up the user's houses, submits a new repair record and
 * uploads photos for a record, passing each result to a PropertyRepairView. The house lookup goes
 * through UserModel while both repair calls go through HttpModel, and the constructor creates
 * both. Each request gets its own listener. Its success callback calls the view method of the same
 * name, and its error and failure callbacks share errorResult and error, so those two alone do not
 * tell the view which request they came from.
 */
package com.melreza.xch.presenter.property;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.model.user.UserModel;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.view.property.propertyrepair.view.PropertyRepairView;

import java.io.File;
import java.util.List;

/**
 * 物业报修逻辑处理
 */

public class PropertyRepairPresenter {
    private HttpModel httpModel;
    private PropertyRepairView propertyRepairView;
    /**
     * Used only by queryHouseByPersonIdYDD; the record and photo requests use httpModel instead.
     */
    private UserModel userModel;

    public PropertyRepairPresenter(PropertyRepairView view) {
        this.propertyRepairView = view;
        httpModel = new HttpModelImple();
        userModel = new UserModelImple();
    }

    /**
     * 查询用户的房屋列表
     * @param person_id 用户id
     * @param zip_code 区域id
     */
    public void queryHouseByPersonIdYDD(String person_id, String zip_code) {
        // person_id and zip_code go to the user model unchanged, and the house list comes back to
        // the view as a single UserHousesResponse.
        userModel.queryHouseByPersonIdYDD(person_id, zip_code, new OnHttpListener<UserHousesResponse>() {
            @Override
            public void onSuccess(UserHousesResponse response) {
                propertyRepairView.queryHouseByPersonIdYDD(response);
            }

            @Override
            public void noData(UserHousesResponse response) {
            }

            @Override
            public void onError(String errorResponse) {
                propertyRepairView.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                propertyRepairView.error();
            }
        });
    }

    /**
     * The AddRevisionsBean is sent as built by the caller; nothing in it is read or changed here.
     */
    public void addRevisionList(AddRevisionsBean addRevisionsBean) {
        httpModel.addRevisionList(addRevisionsBean, new OnHttpListener<AddRevisionsResponse>() {
            @Override
            public void onSuccess(AddRevisionsResponse response) {
                // The full AddRevisionsResponse is forwarded to the view without being checked.
                propertyRepairView.addRevisionList(response);
            }

            @Override
            public void noData(AddRevisionsResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                propertyRepairView.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                propertyRepairView.error();
            }
        });
    }

    /**
     * Photos are attached to an existing record, so the caller needs its revision_id first; the
     * file list is passed on as is, empty or not, with no check of size or content.
     */
    public void upLoadRepairPhoto(String revision_id, List<File> filenames) {
        httpModel.upLoadRepairPhoto(revision_id, filenames, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                propertyRepairView.upLoadRepairPhoto(response);
            }

            @Override
            public void noData(BaseResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                propertyRepairView.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                propertyRepairView.error();
            }
        });
    }
}
