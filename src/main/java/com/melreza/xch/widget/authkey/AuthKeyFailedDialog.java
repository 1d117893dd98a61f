/*
 * Shows a fixed layout in a frameless dialog with a single button that only dismisses it; it takes
 * no arguments, keeps no state and reports nothing back to the caller.
 */
package com.melreza.xch.widget.authkey;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.xch.R;

/**
 * Tells the applicant that the owner details given for the room did not match.
 */
public class AuthKeyFailedDialog extends DialogFragment {

    public static AuthKeyFailedDialog newInstance() {
        return new AuthKeyFailedDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the custom_dialog theme removes the platform frame, so the inflated
        // layout supplies the whole look; setStyle has to run here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.custom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_auth_key_failed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
    }
}
