/*
 * Binds a UserAuthPresenter and a String captured for the appBoundPersonRegist request. It passes
 * that String and each ErrorInfo to the presenter's
 * _lambda$appBoundPersonRegist$5$UserAuthPresenter method.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$UserAuthPresenter$zhbRRg52_kJ_QOCv3J_8C4sVjHk implements OnError {
    private final UserAuthPresenter presenter;
    private final String value;

    /**
     * Both fields are final and set only here. Each instance serves one presenter and one String,
     * so it is made with new instead of a shared INSTANCE.
     */
    public _$$Lambda$UserAuthPresenter$zhbRRg52_kJ_QOCv3J_8C4sVjHk(UserAuthPresenter userAuthPresenter, String str) {
        this.presenter = userAuthPresenter;
        this.value = str;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.presenter._lambda$appBoundPersonRegist$5$UserAuthPresenter(this.value, errorInfo);
    }
}
