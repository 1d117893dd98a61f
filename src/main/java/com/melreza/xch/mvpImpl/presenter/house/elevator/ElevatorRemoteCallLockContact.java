/*
 * Contract for fetching a unit's elevator info: the presenter takes a unitId and access token, and
 * the view receives either the parsed response or errorData, together with the caller's flag.
 */
package com.melreza.xch.mvpImpl.presenter.house.elevator;

import android.content.Context;

import com.melreza.xch.bean.house.QueryUnitElevatorInfoResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface ElevatorRemoteCallLockContact {
    public interface view extends BaseView {
        void errorData(String info, String flag);

        Context getContext();
        void getUnitElevatorInfo(QueryUnitElevatorInfoResponse response, String flag);
    }

    public interface presenter extends BasePresenter {
        /**
         * Keyed by unitId rather than houseId; flag is not sent to the server and only comes back
         * to the view.
         */
        void getUnitElevatorInfo(String unitId, String accessToken, String flag);
    }
}
