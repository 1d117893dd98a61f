/*
 * Defines request and callback pairs for submitting a repair: loading preferred time slots and the
 * user's houses, adding the revision and uploading its photos. Each presenter method has a view
 * callback of the same name that receives its parsed response, errorData covers failures, and
 * every callback takes a tag string.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

import java.io.File;
import java.util.List;

/**
 * Description:  投诉保修 MVP 契约类
 */
public interface PropertyRepairPostPersonalContact {

    interface view extends BaseView {

        Context getContext();

        void errorData(String errorMsg, String tag);

        void queryPreTimeList(RepairPreTimeResponse response, String tag);

        void queryHouseByPersonIdYDD(UserHousesResponse response, String tag);

        void addRevision(AddRevisionsResponse response, String tag);

        void upLoadRepairPhoto(BaseResponse response, String tag);


    }

    interface presenter extends BasePresenter {

        void queryPreTimeList(String phone, String yddId, String uuid);

        void queryHouseByPersonIdYDD(String phone, String yddId, String tag);

        /**
         * Takes the whole repair as one AddRevisionsBean instead of separate fields, with uuid as
         * the reply label.
         */
        void addRevision(AddRevisionsBean addRevisionsBean, String uuid);

        void upLoadRepairPhoto(String repairId, List<File> files, String tag);
    }
}
