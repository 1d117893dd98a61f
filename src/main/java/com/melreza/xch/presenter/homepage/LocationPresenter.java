/*
 * Loads region lists for a LocationView through one HttpModelImple created in the constructor. All
 * three methods call the same queryDtlByUpCodeWx with a single string and differ only in which
 * view method gets the DatasetResponse: queryProvinceCode, queryCityCode or queryAreaCode. Nothing
 * here enforces an order or remembers a selected code, so the caller supplies every code itself.
 * Errors go to view.errorResult, failures to view.error, and an empty result calls nothing.
 */
package com.melreza.xch.presenter.homepage;

import com.melreza.xch.bean.homepage.DatasetResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.view.LocationView;

public class LocationPresenter {
    private HttpModel httpModel;
    private LocationView view;

    public LocationPresenter(LocationView view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    /**
     * The type argument is sent as the code for this lookup, exactly like code in the two methods
     * below.
     */
    public void queryProvinceCode(String type) {
        httpModel.queryDtlByUpCodeWx(type, new OnHttpListener<DatasetResponse>() {
            @Override
            public void onSuccess(DatasetResponse addressResponse) {
                view.queryProvinceCode(addressResponse);
            }

            @Override
            public void noData(DatasetResponse addressResponse) {

            }
            @Override
            public void onError(String errorMsg) {
                view.errorResult(errorMsg);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * Same request as queryAreaCode; only the receiving view method distinguishes a city answer
     * from an area answer.
     */
    public void queryCityCode(String code) {
        httpModel.queryDtlByUpCodeWx(code, new OnHttpListener<DatasetResponse>() {
            @Override
            public void onSuccess(DatasetResponse addressResponse) {
                view.queryCityCode(addressResponse);
            }

            @Override
            public void noData(DatasetResponse addressResponse) {

            }

            @Override
            public void onError(String errorMsg) {
                view.errorResult(errorMsg);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }
    public void queryAreaCode(String code) {
        httpModel.queryDtlByUpCodeWx(code, new OnHttpListener<DatasetResponse>() {
            @Override
            public void onSuccess(DatasetResponse addressResponse) {
                view.queryAreaCode(addressResponse);
            }

            @Override
            public void noData(DatasetResponse addressResponse) {

            }
            @Override
            public void onError(String errorMsg) {
                view.errorResult(errorMsg);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

}
