/*
 * Presenter for adding or editing a user address. Each method forwards its fields to HttpModel and
 * delivers the resulting QueryUserAddrResponse to the matching AddEditUserAddrView method. Both
 * methods share the same error routing: server error text goes to errorResult and a failure
 * without a message goes to error. Both ignore noData. The view and the model are set once in the
 * constructor and shared by both calls.
 */
package com.melreza.xch.presenter.common;

import com.melreza.xch.bean.common.QueryUserAddrResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.common.view.AddEditUserAddrView;

public class AddEditUserAddrPresenter {

    AddEditUserAddrView view;
    HttpModel httpModel;

    public AddEditUserAddrPresenter(AddEditUserAddrView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * isDefault is the only int, and like the address strings it is forwarded as given, with no
     * limit on its values here.
     */
    public void addUserAddr(String userId, String areaId, String cityId,
                            String contractNum, String reciveArea,String userName, int isDefault) {

        httpModel.addUserAddr(userId, areaId, cityId, contractNum, reciveArea, userName, isDefault,
                new OnHttpListener<QueryUserAddrResponse>() {
                    @Override
                    public void onSuccess(QueryUserAddrResponse response) {
                        view.addUserAddr(response);
                    }

                    @Override
                    public void noData(QueryUserAddrResponse response) {

                    }

                    @Override
                    public void onError(String error) {
                        view.errorResult(error);
                    }

                    @Override
                    public void onFailure() {
                        view.error();
                    }
                });

    }

    /**
     * Takes the same fields as addUserAddr plus addrId, which selects the address to change.
     * Success calls editUserAddr instead of addUserAddr, so one view can handle both actions.
     */
    public void editUserAddr(String userId, String areaId, String cityId,
                             String contractNum, String reciveArea, String userName, int isDefault,
                             String addrId) {
        httpModel.editUserAddr(userId, areaId, cityId, contractNum, reciveArea, userName, isDefault, addrId,
                new OnHttpListener<QueryUserAddrResponse>() {
                    @Override
                    public void onSuccess(QueryUserAddrResponse response) {

                        view.editUserAddr(response);

                    }

                    @Override
                    public void noData(QueryUserAddrResponse response) {

                    }

                    @Override
                    public void onError(String error) {
                        view.errorResult(error);
                    }

                    @Override
                    public void onFailure() {
                        view.error();
                    }
                });

    }

}
