/*
 * Implements CommonView with no behaviour: every callback does nothing and getContext returns
 * null, so any caller needing a context gets none here.
 */
package com.melreza.xch.view.common.view;

import android.content.Context;

import com.melreza.xch.bean.response.account.QueryPersonInfoByTelResponse;

public class CommonViewImpl implements CommonView {
    @Override
    public void queryPersonInfoByTel(QueryPersonInfoByTelResponse queryPersonInfoByTelResponse) {

    }

    @Override
    public void error() {

    }

    @Override
    public void errorResult(String result) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
