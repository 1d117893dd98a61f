package com.melreza.xch.mvpImpl.presenter.setting.face;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;
import com.melreza.xch.mvpImpl.entity.setting.face.UserFaceIdResponse;

import java.io.File;

/**
 * Contract of the face photo screen: read the user's stored face photos and their review state,
 * upload new ones.
 */
public interface FaceIdContact {

    interface presenter extends BasePresenter {

        void getUserFaceId(String userId, String tag);

        /**
         * Either file may be null (slot unchanged), not both.
         */
        void upLoadUserFace(String userId, File file1, File file2, String tag);
    }

    interface view extends BaseView {

        Context getContext();

        void getUserFaceId(UserFaceIdResponse.FaceIdBean2 data, String tag);

        void upLoadUserFace(BaseResponse data, String tag);

        void uploadingFace(int percent, String tag);

        void errorData(String msg, String tag);
    }
}
