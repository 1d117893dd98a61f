package com.melreza.xch.mvp.mvpBase;

import android.content.Context;

/**
 * Base of every Contact.presenter of the MVP screens.
 */
public interface BasePresenter {

    Context getContext();
}
