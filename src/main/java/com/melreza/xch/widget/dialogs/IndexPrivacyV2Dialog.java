package com.melreza.xch.widget.dialogs;

import android.os.Bundle;

/**
 * Privacy consent asked at first launch. Only its buttons close it; each reports to the callback
 * before dismissing.
 */
public class IndexPrivacyV2Dialog extends IndexPrivacyDialog {

    public static IndexPrivacyV2Dialog newInstance() {
        IndexPrivacyV2Dialog fragment = new IndexPrivacyV2Dialog();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void deny() {
        ((IndexPrivateV2Callback) callback).onDeny();
        dismiss();
    }

    @Override
    protected void confirm() {
        callback.onConfirm();
        dismiss();
    }

    public interface IndexPrivateV2Callback extends IndexPrivateCallback {
        void onDeny();
    }
}
