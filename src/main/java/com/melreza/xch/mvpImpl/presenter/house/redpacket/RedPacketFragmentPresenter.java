/*
 * Drives a fragment's red packet screen with two independent requests: a paged list of packets for
 * a receiver and the detail for one packet. Each builds a data string with a param utility, posts
 * it along with the same fields as form parameters, parses the JSON reply and calls back the view
 * on the main thread while the fragment's lifecycle allows. Results and server errors both carry
 * the caller's tag, while transport failures are only logged and shown.
 */
package com.melreza.xch.mvpImpl.presenter.house.redpacket;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.redpacket.PerGrantAdvInfoResponse;
import com.melreza.xch.bean.redpacket.QueryPersonRedPacketsResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class RedPacketFragmentPresenter extends BasePresenterImpl<RedPacketFragmentContact.view> implements
        RedPacketFragmentContact.presenter
{
    /**
     * Host fragment, used for the context and as the lifecycle owner that the RxLife subscriptions
     * follow.
     */
    private LifecycleBaseFragment mFragment;
    private ApiService            apiService;

    public RedPacketFragmentPresenter(RedPacketFragmentContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        this.mFragment = fragment;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }

    @Override
    public void queryPersonRedPackets(int curPage, int itemsPerPage, String reciverId,String tag) {
        String url = C.getBaseUrl() + C.APP_USER_REDPACKS;
        KLog.d("APP_USER_REDPACKS url > " + url);

        // Paging values go into the JSON data and again as form fields; for example curPage 2 with
        // itemsPerPage 10 sends both numbers inside data and as separate fields.
        String data = HttpJsonParamUtil.getInstance()
                                       .addParam("curPage", curPage)
                                       .addParam("itemsPerPage", itemsPerPage)
                                       .addParam("reciverId", reciverId)
                                       .addParam("type", DeviceUtil.getPhoneModel())
                                       .addParam("version", DeviceUtil.getSystemVersion())
                                       .getJsonParam();
        KLog.d("APP_USER_REDPACKS data > : " + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("curPage", curPage)
                .add("itemsPerPage", itemsPerPage)
                .add("reciverId", reciverId)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(QueryPersonRedPacketsResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // The list call accepts only code 200; anything else, or a null response, goes
                    // to errorData with the server message, or with no text when the response is
                    // null.
                    if (null != response && "200".equals(response.getCode())) {
                        view.queryPersonRedPackets(response, tag);
                    } else {
                        view.errorData(null == response ? "" : response.getMsg(), tag);
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void getRedpackDetail(String totleId, QueryPersonRedPacketsResponse.PersonRed personRed,String tag) {
        String url = C.getBaseUrl() + C.APP_USER_REDPACK_DETAIL;
        KLog.d("APP_USER_REDPACK_DETAIL url > " + url);

        // Unlike the list call, this builds data with HttpParamUtil rather than HttpJsonParamUtil.
        String data = HttpParamUtil.getInstance()
                                   .addParam("totleId", totleId)
                                   .addParam("type", DeviceUtil.getPhoneModel())
                                   .addParam("version", DeviceUtil.getSystemVersion())
                                   .getJsonParam();
        KLog.d("APP_USER_REDPACK_DETAIL data: >" + data);

        // personRed is not sent; only totleId and the device fields go out.
        RxHttp.postForm(url)
                .add("data", data)
                .add("totleId", totleId)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(PerGrantAdvInfoResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Codes 200, 201 and 202 all count as a usable detail reply, so the view must
                    // tell them apart itself; for code 201 the view still gets the response, not
                    // an error.
                    if (null != response && ("200".equals(response.getCode()) || "201".equals(
                            response.getCode()) || "202".equals(response.getCode()))) {
                        // personRed is passed back untouched so the view can match this detail to
                        // the list item that asked for it.
                        view.getRedpackDetail(response, personRed,tag);
                    } else {
                        view.errorData(null == response ? "" : response.getMsg(), tag);
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
