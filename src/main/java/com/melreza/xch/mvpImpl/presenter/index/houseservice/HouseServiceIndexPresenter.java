/*
 * Posts a housing id to the property-service index endpoint, parses the reply with Gson into
 * SelectServiceResponse and hands it to the view on the main thread, with the subscription bound
 * to the activity's lifecycle. Only code "200" reaches selectServiceApp; any other reply goes to
 * errorData, and the caller's tag is passed through unchanged.
 */
package com.melreza.xch.mvpImpl.presenter.index.houseservice;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

import rxhttp.wrapper.param.RxHttp;

public class HouseServiceIndexPresenter extends BasePresenterImpl<HouseServiceIndexContact.view> implements HouseServiceIndexContact.presenter {


    /**
     * Serves both as the lifecycle owner for RxLife and as the Context that getContext returns.
     */
    private LifecycleBaseActivity mActivity;

    private ApiService apiService;

    public HouseServiceIndexPresenter(HouseServiceIndexContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public void selectServiceApp(String housingId, String tag) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_SERVICE_INDEXINFO;

        RxHttp.postForm(url)
                .add("housingId", housingId)
                .asGsonFixedParser(SelectServiceResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Putting the literal first keeps a null code from throwing, so a null code
                    // falls into the error branch.
                    if (response != null
                            && "200".equals(response.getCode())) {
                        view.selectServiceApp(response.getSelectService(), tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), tag);
                    }
                }, (OnError) info -> {
                    info.show("发送失败,请稍后再试!");
                });


    }

    @Override
    public Context getContext() {
        return mActivity;
    }
}
