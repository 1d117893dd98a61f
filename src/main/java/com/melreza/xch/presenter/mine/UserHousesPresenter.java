/*
 * Fetches the houses tied to a person through UserModel and passes the response to MyHouseView,
 * with server errors going to errorResult and failures without a message to error.
 */
package com.melreza.xch.presenter.mine;

import com.melreza.xch.bean.house.UserHousesNewResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.user.UserModel;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.view.mine.view.MyHouseView;

public class UserHousesPresenter {

    private MyHouseView view;
    private UserModel userModel;

    public UserHousesPresenter(MyHouseView view) {
        this.view = view;
        userModel = new UserModelImple();
    }

    /**
     * 获取用户关联的房屋
     *
     * @param personId
     * @param uuid
     */
    public void getUserHouses(String personId, String uuid) {
        // This uses the same personId and uuid pair as MinePresenter's house query, but a
        // different model method that returns a UserHousesNewResponse.
        userModel.getUserHouses(personId, uuid, new OnHttpListener<UserHousesNewResponse>() {
            @Override
            public void onSuccess(UserHousesNewResponse response) {
                view.getUserHouses( response);
            }

            @Override
            public void onError(String errorMessage) {
                view.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // No-data is ignored, so a person with no houses triggers no view call.
            @Override
            public void noData(UserHousesNewResponse response) {

            }
        });
    }
}
