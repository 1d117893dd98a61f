/*
 * Fills FeedbackInfoMvpActivity's view fields by looking up each id in a source view and checking
 * the found view's type, then clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that source, so it must run after setContentView.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class FeedbackInfoMvpActivity_ViewBinding implements Unbinder {
  private FeedbackInfoMvpActivity target;

  public FeedbackInfoMvpActivity_ViewBinding(FeedbackInfoMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackInfoMvpActivity_ViewBinding(FeedbackInfoMvpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted field name goes into that error message.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvFbType = Utils.findRequiredViewAsType(source, R.id.tv_fb_type, "field 'tvFbType'", TextView.class);
    target.tvFbTime = Utils.findRequiredViewAsType(source, R.id.tv_fb_time, "field 'tvFbTime'", TextView.class);
    target.tvFbDesc = Utils.findRequiredViewAsType(source, R.id.tv_fb_desc, "field 'tvFbDesc'", TextView.class);
    target.rcvFbImgs = Utils.findRequiredViewAsType(source, R.id.rcv_fb_imgs, "field 'rcvFbImgs'", RecyclerView.class);
    target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mBg = Utils.findRequiredView(source, R.id.bg, "field 'mBg'");
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    FeedbackInfoMvpActivity target = this.target;
    // Unbind works only once; a second call throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at once instead of nulling the
    // fields twice.
    this.target = null;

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
