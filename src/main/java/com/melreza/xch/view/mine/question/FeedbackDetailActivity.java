/*
 * Shows one feedback record passed in the launching intent under the key "data": its type, time,
 * description and a three-column grid of attached images. Tapping a grid image loads it into an
 * overlay PhotoView and grows it out of the tapped thumbnail's on-screen bounds while a backdrop
 * fades in. Tapping the enlarged image or pressing back shrinks it back to those bounds and hides
 * the overlay. mInfo carries the thumbnail bounds from the opening tap to the closing animation,
 * and the two fade animations are shared by every open and close path. onCreate must bind the
 * views before the record is read and the views are wired.
 */
package com.melreza.xch.view.mine.question;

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
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.mine.question.MyFeedbackResponse;
import com.melreza.xch.utils.ImagePathHelper;

import java.text.MessageFormat;
import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * <p>类名称：我的问题反馈详情
 */
public class FeedbackDetailActivity extends BaseActivity implements OnTitleBarListener {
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
    /**
     * Overlay container for the enlarged image; the back key checks its visibility to decide
     * between closing the overlay and finishing the screen.
     */
    @BindView(R.id.parent)
    View mParent;
    /**
     * Backdrop behind the enlarged image, faded in by in and out by out.
     */
    @BindView(R.id.bg)
    View mBg;
    @BindView(R.id.img)
    PhotoView mPhotoView;

    MyFbImgAdapter myFbImgAdapter;
    /**
     * Bounds of the last tapped thumbnail, captured on open and reused on close so the image
     * shrinks back to where it came from.
     */
    Info mInfo;
    private Unbinder unbinder;
    /**
     * Set by initData from the intent; initView dereferences it with no null check, so the
     * launcher must supply the extra.
     */
    private MyFeedbackResponse.MyFeedbackBean feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Views must be bound before initView touches any of them.
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        feedback = (MyFeedbackResponse.MyFeedbackBean) getIntent().getSerializableExtra("data");
    }

    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);

        // Starts empty; the image list is filled below from the record.
        myFbImgAdapter = new MyFbImgAdapter(this, new ArrayList<>());
        tvFbType.setText(MessageFormat.format("问题类型: {0}", feedback.getMessageType()));
        tvFbTime.setText(feedback.getMessageTime());
        tvFbDesc.setText(MessageFormat.format("问题说明: {0}", feedback.getMessageContent()));
        // Three images per row.
        rcvFbImgs.setLayoutManager(new GridLayoutManager(this, 3));
        rcvFbImgs.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, int position) {

                // Transparent drawables for placeholder, error and null model keep the overlay
                // blank while loading instead of showing a stale or broken image.
                RequestOptions options = new RequestOptions()
                        .placeholder(new ColorDrawable(Color.TRANSPARENT))
                        .error(new ColorDrawable(Color.TRANSPARENT))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .fallback(new ColorDrawable(Color.TRANSPARENT))
                        .centerInside();
                // Captured before the load so the opening animation starts from the thumbnail that
                // was tapped.
                mInfo = PhotoView.getImageViewInfo((ImageView) view);
                // The position indexes the adapter's own image list, so the grid and that list
                // must stay in the same order.
                String url = ImagePathHelper.INSTANCE.dealPath((String) myFbImgAdapter.getImgList().get(position));
                Glide.with(FeedbackDetailActivity.this).load(url).apply(options).into(mPhotoView);

                // The fade starts before the views become visible, so the backdrop appears from
                // transparent.
                mBg.startAnimation(in);
                mBg.setVisibility(View.VISIBLE);
                mParent.setVisibility(View.VISIBLE);
                mPhotoView.animaFrom(mInfo);
            }
        });

        rcvFbImgs.setAdapter(myFbImgAdapter);
        // Hands the record's image field to the adapter, which owns the list the tap handler reads
        // back.
        myFbImgAdapter.setImgStr(feedback.getQrImage1());

        // Both fades last 100 ms; the fields are initialized when the instance is constructed,
        // before onCreate, so they already exist here.
        in.setDuration(100);
        out.setDuration(100);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the backdrop once faded; without this the view would return to full
                // opacity when the animation ends.
                mBg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mPhotoView.enable();
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBg.startAnimation(out);
                // Shrinks back to the saved thumbnail bounds; the overlay is hidden only after
                // that animation finishes.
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
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {
    }

    AlphaAnimation in = new AlphaAnimation(0, 1);
    AlphaAnimation out = new AlphaAnimation(1, 0);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这个用来检测返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KLog.d("KEYCODE_BACK >>" + keyCode);
            // With the overlay open, back closes it the same way a tap on the image does;
            // otherwise it leaves the screen.
            if (mParent.getVisibility() == View.VISIBLE) {
                mBg.startAnimation(out);
                mPhotoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        mParent.setVisibility(View.GONE);
                    }
                });
            } else {
                finish();
            }
            // The back key is consumed in both cases, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
