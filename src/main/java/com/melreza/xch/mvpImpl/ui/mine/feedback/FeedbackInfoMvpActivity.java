/*
 * Shows one feedback entry passed in the launching Intent under "data": its type, time,
 * description and a three-column grid of attached images. Tapping a grid image loads it with Glide
 * into a full-screen PhotoView overlay and zooms it out from the thumbnail's on-screen geometry,
 * which is stored in mInfo. Tapping the overlay or pressing Back fades the background out and
 * zooms back to that same mInfo before hiding the overlay. Opening is therefore the only place
 * that sets the state both close paths rely on. initPresenter supplies a FeedbackInfoPresenter,
 * but this class makes no presenter calls.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.MyFbImgAdapter;
import com.melreza.xch.bean.mine.question.MyFeedbackResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.FeedbackInfoContact;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.FeedbackInfoPresenter;
import com.melreza.xch.utils.ImagePathHelper;

import java.text.MessageFormat;
import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class FeedbackInfoMvpActivity extends LifecycleBaseActivity<FeedbackInfoContact.presenter> implements FeedbackInfoContact.view, OnTitleBarListener {
    private Unbinder unbinder;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_fb_type)
    TextView tvFbType;
    @BindView(R.id.tv_fb_time)
    TextView tvFbTime;
    @BindView(R.id.tv_fb_desc)
    TextView tvFbDesc;
    @BindView(R.id.rcv_fb_imgs)
    RecyclerView rcvFbImgs;
    MyFbImgAdapter myFbImgAdapter;
    @BindView(R.id.parent)
    View mParent;
    @BindView(R.id.bg)
    View mBg;
    @BindView(R.id.img)
    PhotoView mPhotoView;
    /**
     * Geometry of the thumbnail tapped most recently. Both close paths animate back to it, so an
     * open must have set it before any close runs.
     */
    Info mInfo;
    /**
     * Fade-in and fade-out for the dimmed background. Each gets a 100 ms duration in initView, and
     * out's listener hides mBg once its fade finishes.
     */
    AlphaAnimation in = new AlphaAnimation(0, 1);
    AlphaAnimation out = new AlphaAnimation(1, 0);

    /**
     * Read from the Intent and dereferenced without a check in initView, so the activity must be
     * started with a serializable "data" extra.
     */
    private MyFeedbackResponse.MyFeedbackBean feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must come before initView, because initView reads every bound view field.
        unbinder = ButterKnife.bind(this);
        // initData runs first because initView reads feedback right away.
        initData();
        initView();
    }

    private void initData() {
        feedback = (MyFeedbackResponse.MyFeedbackBean) this.getIntent().getSerializableExtra("data");
    }

    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);
        myFbImgAdapter = new MyFbImgAdapter(this, new ArrayList<>());

        tvFbType.setText(MessageFormat.format("问题类型: {0}", feedback.getMessageType()));
        tvFbTime.setText(feedback.getMessageTime());
        tvFbDesc.setText(MessageFormat.format("问题说明: {0}", feedback.getMessageContent()));

        rcvFbImgs.setLayoutManager(new GridLayoutManager(this, 3));
        rcvFbImgs.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Transparent placeholder, error and fallback drawables make the overlay show
                // nothing while loading or on failure, not a blank colour or a stale image;
                // centerInside keeps the whole picture in view.
                RequestOptions options = new RequestOptions()
                        .placeholder(new ColorDrawable(Color.TRANSPARENT))
                        .error(new ColorDrawable(Color.TRANSPARENT))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .fallback(new ColorDrawable(Color.TRANSPARENT))
                        .centerInside();

                // Captures the thumbnail's position and size before the overlay appears, so
                // animaFrom can zoom from it. The cast assumes the clicked item view is an
                // ImageView.
                mInfo = PhotoView.getImageViewInfo((ImageView) view);
                // The path comes from the adapter's list at the tapped position and goes through
                // ImagePathHelper.dealPath before Glide loads it.
                String imgPath = ImagePathHelper.INSTANCE.dealPath(myFbImgAdapter.getImgList().get(position));

                Glide.with(FeedbackInfoMvpActivity.this)
                        .load(imgPath)
                        .apply(options)
                        .into(mPhotoView);
                // The background fades in and both overlay layers become visible before the photo
                // view starts its zoom from the thumbnail.
                mBg.startAnimation(in);
                mBg.setVisibility(View.VISIBLE);
                mParent.setVisibility(View.VISIBLE);
                mPhotoView.animaFrom(mInfo);
            }
        });

        rcvFbImgs.setAdapter(myFbImgAdapter);

        // Fills the adapter from the single string returned by getQrImage1; getImgList later
        // supplies the path for each tapped position.
        myFbImgAdapter.setImgStr(feedback.getQrImage1());


        in.setDuration(100);
        out.setDuration(100);

        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // mBg is hidden only when the fade ends, so the fade stays visible; INVISIBLE
                // keeps its layout space, unlike GONE.
                mBg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // enable() turns on the PhotoView's gesture handling, so the opened image can be zoomed.
        mPhotoView.enable();
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mBg.startAnimation(out);
                // mParent is hidden in the callback, after the zoom back to the thumbnail
                // finishes, rather than at once.
                mPhotoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        mParent.setVisibility(View.GONE);
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, so nothing may touch them past this point.
        unbinder.unbind();
    }

    @Override
    public FeedbackInfoContact.presenter initPresenter() {
        return new FeedbackInfoPresenter(this, this);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the overlay when it is showing, and otherwise finishes the activity. Both
        // branches return true, so the superclass never sees the Back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KLog.d("KEYCODE_BACK >>" + keyCode);
            if (mParent.getVisibility() == View.VISIBLE) {
                mBg.startAnimation(out);
                mPhotoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        mParent.setVisibility(View.GONE);
                    }
                });
                return true;
            } else {
                finish();
                return true;
            }
        } else {
            // Keys other than Back get the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void errorData(String str, String tag) {
    }

    @Override
    public Context getContext() {
        return null;
    }
}
