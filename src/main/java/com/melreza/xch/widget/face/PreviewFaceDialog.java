/*
 * Shows a full-screen preview of a picked face image and lets the user accept it, retake it or
 * cancel. The image path travels in the argument bundle from newInstance, is read back in
 * onActivityCreated and loaded into the preview by Glide. The confirm button hands that same path
 * to the OnPickFaceSelect listener. Every button click notifies the listener and then dismisses. A
 * static instance is reused by newInstance until it is destroyed, and the static ISSHOWN flag
 * tracks whether a dialog window exists.
 */
package com.melreza.xch.widget.face;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.melreza.xch.R;

import java.util.Objects;

public class PreviewFaceDialog extends DialogFragment {
    @BindView(R.id.btn_cancel)
    ImageButton btnCancel;
    @BindView(R.id.btn_confirm)
    ImageButton btnConfirm;
    @BindView(R.id.btn_retry)
    ImageButton btnRetry;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    private Unbinder unbinder;
    private KProgressHUD kProgressHUD;
    private String path;
    private static PreviewFaceDialog fragment;
    /**
     * The transparent placeholder and fallback keep the preview blank while loading or when the
     * path is null. A failed load shows the ic_red_packet image instead.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .error(R.mipmap.ic_red_packet)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fullscreen_preview_pick_face, container, false);
        unbinder = ButterKnife.bind(this, view);

        // requireNonNull throws if the fragment has no context. The HUD waits 300 ms before
        // appearing and can be cancelled by the user.
        kProgressHUD = KProgressHUD.create(Objects.requireNonNull(getContext()))
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading happens here, after ButterKnife has bound ivPreview in onCreateView. Without
        // arguments nothing loads and path stays null, which confirm would then pass on.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The path was stored with putSerializable, and getString returns it because the
            // stored object is a String. A missing key yields null.
            path = getArguments().getString("path", null);
            Glide.with(Objects.requireNonNull(getContext()))
                    .load(path)
                    .apply(requestOptions)
                    .into(ivPreview);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance is cleared only if it is this one, so destroying an older dialog
        // does not drop a newer cached instance.
        if (fragment == this) {
            fragment = null;
        }
    }

    /**
     * Returns one shared instance, created when none is left undestroyed; every call replaces its arguments
     * with the new path.
     */
    public static PreviewFaceDialog newInstance(String path) {
        if (fragment == null) {
            fragment = new PreviewFaceDialog();
        }
        Bundle args = new Bundle();
        args.putSerializable("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean ISSHOWN = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This static flag is set when any instance builds its window and cleared in onDismiss, so
        // it reflects the most recent dialog across all instances.
        ISSHOWN = true;
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ISSHOWN = false;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.btn_retry})
    public void onViewClicked(View view) {
        // With no listener set, clicks neither notify anyone nor dismiss the dialog.
        if (onPickFaceSelect == null) return;
        switch (view.getId()) {
            case R.id.btn_cancel:
                onPickFaceSelect.onCancel();
                break;
            case R.id.btn_confirm:
                onPickFaceSelect.onPick(path);
                break;
            case R.id.btn_retry:
                onPickFaceSelect.onRetry();
                break;
            default:
                break;
        }
        dismiss();
    }

    private OnPickFaceSelect onPickFaceSelect;

    public OnPickFaceSelect getOnPickFaceSelect() {
        return onPickFaceSelect;
    }

    public void setOnPickFaceSelect(OnPickFaceSelect onPickFaceSelect) {
        this.onPickFaceSelect = onPickFaceSelect;
    }

    public interface OnPickFaceSelect {
        void onPick(String path);

        void onRetry();

        void onCancel();
    }


}
