package com.melreza.xch.mvp.mvpBase;

/**
 * Holds the view a presenter reports to.
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    protected V view;

    public BasePresenterImpl(V view) {
        this.view = view;
    }
}
