/*
 * Contract for a view that shows a house's elevator info and the result of uploading a QR code
 * image. Each presenter request has a view callback of the same name, which receives the parsed
 * response and the caller's flag, with errorData for failures.
 */
package com.melreza.xch.mvpImpl.presenter.house.elevator;

import android.content.Context;

import com.melreza.xch.bean.house.HouseElevatorNewResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;
import com.melreza.xch.mvpImpl.entity.house.elevator.UploadElevatorInfoResponse;

import java.io.File;

public interface GenerateElevatorQrCodeContact {
    public interface view extends BaseView {
        void errorData(String info, String flag);

        Context getContext();
        void getHouseElevatorInfo(HouseElevatorNewResponse response, String flag);

        /**
         * Receives the parsed reply to uploadElevatorQrcodeInfo.
         */
        void uploadElevatorQrcodeInfo(UploadElevatorInfoResponse response, String flag);
    }

    public interface presenter extends BasePresenter {
        /**
         * Same signature as the one in ElevatorRemoteCallConfirmContact.
         */
        void getHouseElevatorInfo(String houseId, String type, String version, String accessToken, String flag);
        /**
         * Takes the image as a File along with its unit, house, name and elevator number; unlike
         * the other requests, accessToken comes last, after flag.
         */
        void uploadElevatorQrcodeInfo(String unitId, String houseId,String name, String elevatorNo, File file, String flag, String accessToken);
    }
}
