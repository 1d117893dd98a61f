/*
 * Reads a person's face record and uploads face images through HttpModel. Each success is passed
 * to the matching FaceView method, errors go to errorResult and failures to error. Empty results
 * are ignored in both requests, so they never reach the view.
 */
package com.melreza.xch.presenter.mine;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.mine.QueryFacePersonByIdResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.mine.view.FaceView;

import java.io.File;
import java.util.List;

public class FacePresenter {

    private FaceView view;
    private HttpModel httpModel;

    public FacePresenter(FaceView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void queryFacePersonById(String personId) {
        httpModel.queryFacePersonById(personId, new OnHttpListener<QueryFacePersonByIdResponse>() {
            @Override
            public void onSuccess(QueryFacePersonByIdResponse response) {
                view.queryFacePersonById(response);
            }

            @Override
            public void onError(String errorMessage) {
                view.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // A person with no face record on the server produces no callback at all.
            @Override
            public void noData(QueryFacePersonByIdResponse response) {

            }
        });
    }

    /**
     * imgPathList holds File objects. The list and type are handed to the model as they are, and
     * the presenter does not check the list's size or contents before sending.
     */
    public void uploadFace(String personId, String personName, List<File> imgPathList,String type) {
        httpModel.uploadFace(personId, personName, imgPathList,type, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Only a BaseResponse comes back from the upload, not the stored record. Fetching
                // the record again is a separate queryFacePersonById call.
                view.uploadFace(baseResponse);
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
            public void noData(BaseResponse baseResponse) {

            }
        });
    }
}
