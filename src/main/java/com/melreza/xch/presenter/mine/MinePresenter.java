/*
 * Loads the houses linked to a person and submits a personal registration, both through UserModel.
 * Success data goes to the matching MineView method, error messages to errorResult and failures to
 * error. Empty results produce no view call.
 */
package com.melreza.xch.presenter.mine;

import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.user.ModifyPersonRegistResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.user.UserModel;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.view.mine.view.MineView;

public class MinePresenter {
    private MineView view;
    private UserModel userModel;

    public MinePresenter(MineView view) {
        this.view = view;
        userModel = new UserModelImple();
    }

    /**
     * 查询房屋信息
     */
    public void queryHouseByPersonIdYDD(String personId, String uuid) {
        // Both personId and uuid are sent, and the view gets the full UserHousesResponse.
        userModel.queryHouseByPersonIdYDD(personId, uuid, new OnHttpListener<UserHousesResponse>() {
            @Override
            public void onSuccess(UserHousesResponse response) {
                view.queryHouseByPersonIdYDD( response);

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
            public void noData(UserHousesResponse response) {

            }
        });
    }

    /**
     * 个人注册
     * @param uuid
     * @param ownerphone
     * @param tel
     * @param clientType
     * @param houseName
     * @param personName
     * @param sex
     * @param address
     * @param familytype
     * @param employers
     * @param oldflag
     * @param relation
     * @param defaultUserTypeCode
     * @param phoneModel
     * @param remark
     * @param securityMd5
     * @param longts
     */
    public void modifyPersonRegistYDD(String uuid, String ownerphone, String tel,
                                      String clientType, String houseName, String personName,
                                      String sex, String address, String familytype,
                                      String employers, String oldflag, String relation,
                                      String defaultUserTypeCode, String phoneModel,
                                      String remark, String securityMd5, String longts){
        // All seventeen arguments reach modifyPersonRegisterYDD in the order received. Since every
        // one is a String, a swapped pair still compiles, so the order must be checked against the
        // model signature by hand. The securityMd5 and longts values are forwarded as given and
        // never computed here, so the caller must supply them ready-made.
        userModel.modifyPersonRegisterYDD(uuid, ownerphone, tel, clientType, houseName, personName,
                sex, address, familytype, employers, oldflag, relation, defaultUserTypeCode,
                phoneModel, remark, securityMd5, longts, new OnHttpListener<ModifyPersonRegistResponse>() {
                    @Override
                    public void onSuccess(ModifyPersonRegistResponse response) {
                        view.modifyPersonRegistYDD( response);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        view.errorResult(errorMessage);
                    }

                    @Override
                    public void onFailure() {
                        view.error();
                    }

                    // An empty registration result gives no view call, so the view gets neither
                    // success nor error in that case.
                    @Override
                    public void noData(ModifyPersonRegistResponse response) {

                    }
                });
    }



}
