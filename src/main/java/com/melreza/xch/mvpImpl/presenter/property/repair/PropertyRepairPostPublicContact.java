/*
 * Declares the two sides of the public repair screen. Each of the presenter's four requests
 * answers through one matching view callback on success, or through errorData otherwise. Every
 * call carries a tag that the implementing presenter hands back unchanged, so one view can match
 * replies to requests.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;
import com.melreza.xch.bean.homepage.property.RepairTypeResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

import java.io.File;
import java.util.List;

public interface PropertyRepairPostPublicContact {

    public interface view extends BaseView {

        Context getContext();

        void queryPreTimeList(RepairPreTimeResponse response, String tag);

        void queryRepairTypeList(RepairTypeResponse response,String tag);

        /**
         * Receives every failed reply of the four requests, tagged the same way as the success
         * callbacks.
         */
        void errorData(String msg, String tag);

        void upLoadRepairPhoto(BaseResponse response, String tag);

        void addRevision(AddRevisionsResponse response, String tag);

    }

    public interface presenter extends BasePresenter {

        //预约时间列表
        void queryPreTimeList(String userId, String housingId, String tag);

        //公共类型列表
        void queryRepairTypeList(String userId,String tag);

        //上传
        void upLoadRepairPhoto(String complaintId, List<File> list, String tag);

        //添加维护
        void addRevision(AddRevisionsBean revisionsBean,String tag);

    }


}
