/*
 * Binds FeedbackDetailActivity's view fields by id and clears them again. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches any
 * given root. Each required lookup fails if the view is missing or of the wrong type. unbind works
 * once: it nulls the stored target first, so a second call throws.
 */
package com.melreza.xch.view.mine.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null state is how a repeated unbind is detected.
     */
    private FeedbackDetailActivity target;

    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvFbType = Utils.findRequiredViewAsType(source, R.id.tv_fb_type, "field 'tvFbType'", TextView.class);
        target.tvFbTime = Utils.findRequiredViewAsType(source, R.id.tv_fb_time, "field 'tvFbTime'", TextView.class);
        target.tvFbDesc = Utils.findRequiredViewAsType(source, R.id.tv_fb_desc, "field 'tvFbDesc'", TextView.class);
        target.rcvFbImgs = Utils.findRequiredViewAsType(source, R.id.rcv_fb_imgs, "field 'rcvFbImgs'", RecyclerView.class);
        // mParent and mBg are looked up as plain Views, with no type cast.
        target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
        target.mBg = Utils.findRequiredView(source, R.id.bg, "field 'mBg'");
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        FeedbackDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field bound above, so the activity holds no view references after unbinding.
        target.tbTitlebar = null;
        target.tvFbType = null;
        target.tvFbTime = null;
        target.tvFbDesc = null;
        target.rcvFbImgs = null;
        target.mParent = null;
        target.mBg = null;
        target.mPhotoView = null;
    }
}
