/*
 * Asks the server to cancel a user account by posting the userUuid to the cancel endpoint, then
 * reports the outcome to the view. cancelAccount sends the id both inside a JSON data field and as
 * a plain form field. RxLife binds the request to mActivity's lifecycle and delivers results on
 * the main thread, and the tag is echoed back. The reply is parsed as UpdateResponse, which the
 * view receives as a BaseResponse.
 */
package com.melreza.xch.mvpImpl.presenter.mine.setting;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class CancelAccountPresenter extends BasePresenterImpl<CancelAccountContact.view> implements CancelAccountContact.presenter{


    private LifecycleBaseActivity mActivity;
    private ApiService apiService;


    public CancelAccountPresenter(CancelAccountContact.view view, LifecycleBaseActivity mActivity) {
        super(view);
        this.mActivity = mActivity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }


    @Override
    public void cancelAccount(final String userUuid, final String tag) {
        final String url = C.getBaseUrl() + C.APP_CANCEL_ACCOUNT;
        new Throwable().getStackTrace()[1].getMethodName();
        KLog.d("APP_CANCEL_ACCOUNT url > : " + url);
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userUuid",userUuid)
                .getJsonParam();
        KLog.d("APP_CANCEL_ACCOUNT data > : " + jsonParam);
        RxHttp.postForm(url)
                .add("data",jsonParam)
                .add("userUuid",userUuid)
                .asGsonFixedParser(UpdateResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe((UpdateResponse result) -> {
                    // Only a code of "200" reaches view.cancelAccount; a null reply or any other
                    // code goes to errorData, with the fixed fallback text for null.
                    if(result!=null&&"200".equals(result.getCode())){
                        view.cancelAccount(result,tag);
                    }else{
                        view.errorData(result==null?"访问错误":result.getMsg(),tag);
                    }
                }, (ErrorInfo errorInfo) -> {
                    // Network or parsing failures bypass the view entirely and are only logged and
                    // shown through ErrorInfo.
                    KLog.d("Error :"+errorInfo.getErrorCode()+":"+errorInfo.getErrorMsg());
                   errorInfo.show(errorInfo.getErrorMsg());
                });
    }

}
