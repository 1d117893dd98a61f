/*
 * Lets a presenter report whether its view can still receive callbacks.
 */
package com.melreza.xch.presenter.basepresenter;

public interface BasePresenter {

    boolean checkContext();

}
