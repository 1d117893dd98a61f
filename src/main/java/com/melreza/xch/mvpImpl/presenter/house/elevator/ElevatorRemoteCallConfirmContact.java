/*
 * Contract that pairs each presenter request with a view callback of the same name. The presenter
 * starts a request; the view receives either the parsed response or errorData, in both cases with
 * the flag the caller passed in.
 */
package com.melreza.xch.mvpImpl.presenter.house.elevator;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.HouseElevatorNewResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface ElevatorRemoteCallConfirmContact {
    public interface view extends BaseView {
        void errorData(String info, String flag);

        Context getContext();
        /**
         * Called only for a response whose code is "200"; any other code goes to errorData.
         */
        void remoteCallElevator(BaseResponse response, String flag);
        /**
         * Receives the elevator info response under the same "200" rule as remoteCallElevator.
         */
        void getHouseElevatorInfo(HouseElevatorNewResponse response, String flag);

        void demoCallback(BaseResponse response, String flag);
    }

    public interface presenter extends BasePresenter {
        /**
         * houseId and accessToken are sent to the server; flag is not sent and only comes back to
         * the view.
         */
        void remoteCallElevator(String houseId, String accessToken, String flag);
        /**
         * The type and version arguments are not used by the shown implementation, which reads
         * both values from DeviceUtil instead.
         */
        void getHouseElevatorInfo(String houseId, String type, String version, String accessToken, String flag);

        void demoPresenter(String accessToken, String houseId, String flag);
    }
}
