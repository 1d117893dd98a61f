/*
 * Base view contract: two error callbacks and access to an Android Context.
 */
package com.melreza.xch.view.baseview;

import android.content.Context;

public interface BaseView {
    void error();

    void errorResult(String message);

    Context getContext();
}
