/*
 * Shows the details and progress timeline of one repair request. onCreate reads the request passed
 * under the intent key "revision" and builds a presenter with this activity as its view. Every
 * onResume asks the presenter to load that request by its id and shows a loading dialog. The
 * presenter answers through queryRevisionListByID, which fills the text fields, photo strip and
 * timeline and then hides the dialog. On failure it calls error or errorResult instead, which hide
 * the dialog and show a toast.
 */
package com.melreza.xch.view.property.propertyrepair;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.presenter.property.RepairDetailPresenter;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.PxUtils;
import com.melreza.xch.view.property.propertyrepair.view.RepairDetailView;

import java.text.MessageFormat;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * <pre>
 *     Description : 报修详情页
 * </pre>
 */
public class RepairDetailActivity extends BaseActivity implements RepairDetailView, OnTitleBarListener {
    /**
     * Views bound by ButterKnife in onCreate and set back to null by unbind in onDestroy, so they
     * are usable only between those two calls.
     */
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_handle_type)
    TextView tvHandleType;
    @BindView(R.id.tv_revision_type)
    TextView tvRevisionType;
    @BindView(R.id.tv_revision_name)
    TextView tvRevisionName;
    @BindView(R.id.tv_revision_phone)
    TextView tvRevisionPhone;
    @BindView(R.id.tv_revision_address)
    TextView tvRevisionAddress;
    @BindView(R.id.tv_revision_content)
    TextView tvRevisionContent;
    /**
     * Row hidden when the first revision's type is "2"; nothing in this class makes it visible
     * again.
     */
    @BindView(R.id.ll_revision_time)
    LinearLayout llRevisionTime;
    /**
     * Holds one ImageView per repair photo and is rebuilt on each successful response.
     */
    @BindView(R.id.ll_repair_img_item)
    LinearLayout llRepairImgItem;
    /**
     * Holds the timeline rows inflated in queryRevisionListByID, with the newest stage at the top.
     */
    @BindView(R.id.ll_repair_progress)
    LinearLayout llRepairProgress;

    private Unbinder unbinder;
    private RepairDetailPresenter repairPresenter;
    /**
     * Request chosen on the previous screen; only its id is read, in onResume.
     */
    private QueryRevisionsByPagingResponse.RevisionBean revision;
    /**
     * Loading dialog shared by the request started in onResume and the three presenter callbacks,
     * each of which dismisses it.
     */
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        // Spinner dialog configured once. The 300 ms grace time means it appears only if loading
        // takes longer than that, and being cancellable lets the user dismiss it with back.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Must be present before onResume, which dereferences it to get the request id.
        revision = (QueryRevisionsByPagingResponse.RevisionBean)
                getIntent().getSerializableExtra("revision");
        // The presenter gets this activity as its view, so its results come back through
        // queryRevisionListByID, error and errorResult.
        repairPresenter = new RepairDetailPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a spinner that is still showing if the screen closes before a callback arrives.
        kProgressHUD.dismiss();
        // Clears the bound view fields; no view field may be touched after this.
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen reloads the
        // request and rebuilds the page.
        repairPresenter.queryRevisionListByID(revision.getRevisionId());
        // The label is set before show so the dialog never appears without text.
        kProgressHUD.setLabel("加载中").show();
    }

    /**
     * Appends one square 67 dp image, with a 10 dp margin on every side, to the photo strip and
     * hands the URL to GlideImageLoader to load into it. PxUtils converts those dp values to
     * pixels for the screen density.
     */
    private void initImageView(String imgUrl) {
        //创建控件
        ImageView imageView = new ImageView(this);
        //创建布局参数
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                new ViewGroup.LayoutParams(PxUtils.dp2px(this, 67), PxUtils.dp2px(this, 67)));
        params.setMargins(PxUtils.dp2px(this, 10), PxUtils.dp2px(this, 10),
                PxUtils.dp2px(this, 10), PxUtils.dp2px(this, 10));

        //给控件设置参数
        imageView.setLayoutParams(params);

        //将控件加入容器
        llRepairImgItem.addView(imageView);
        GlideImageLoader.getInstance().displayImage(this, imgUrl, imageView );
    }

    @Override
    public void queryRevisionListByID(QueryRevisionsByIDResponse response) {
        if ("200".equals(response.getCode())) {
            getResources().getStringArray(R.array.handleType);
            String[] revisionType = getResources().getStringArray(R.array.revisionType);
            // The revisionType array is indexed from 1. A type of "1" picks index 0 and "3" picks
            // index 2, so the value must be a numeric string between 1 and the array length.
            tvRevisionType.setText(
                    revisionType[Integer.valueOf(response.getObj().getRevisionLists().get(0).getRevisionType()) -1]);
            tvRevisionName.setText(
                    response.getObj().getRevisionLists().get(0).getRevisionName());
            tvRevisionPhone.setText(
                    response.getObj().getRevisionLists().get(0).getRevisionPhone());
            tvRevisionAddress.setText(
                    response.getObj().getRevisionLists().get(0).getRevisionAddress());
            // Requests of type "2" have no time row, so that row is removed from the layout.
            if (response.getObj().getRevisionLists().get(0).getRevisionType().equals("2")) {
                llRevisionTime.setVisibility(View.GONE);
            }
            tvRevisionContent.setText(
                    response.getObj().getRevisionLists().get(0).getRevisionContent());

            // Cleared before adding so repeated resumes do not stack duplicate photos; an empty
            // photo list leaves the strip empty.
            llRepairImgItem.removeAllViews();
            if (response.getObj().getRepairPhoto().size() > 0) {
                for (int i = 0; i < response.getObj().getRepairPhoto().size(); i++) {
                    initImageView(response.getObj().getRepairPhoto().get(i).getPhoto());
                }
            }

            // The timeline is cleared and rebuilt only when at least one attendant entry exists;
            // with none, the rows from the previous load stay.
            if (response.getObj().getRepairAttendant().size() > 0) {
                llRepairProgress.removeAllViews();
                // Walks the entries from last to first and checks each entry's eight timestamps in
                // stage order, inserting a row at position 0 for each non-empty one. Rows added
                // later therefore sit higher, and entry 0 is handled last, so its latest stage
                // ends up first. Example: entry 1 has start and wuye times and entry 0 has a job
                // time. The rows then read job(0), wuye(1), start(1) from top to bottom.
                for (int i = response.getObj().getRepairAttendant().size() - 1; i >= 0; i--) {
                    QueryRevisionsByIDResponse.ObjBean.RepairAttendantBean repairAttendant =
                            response.getObj().getRepairAttendant().get(i);

                    // Each stage block follows one pattern. It inflates a row without attaching
                    // it, fills in the title, text and time, and overwrites the header status.
                    // When the row belongs to entry 0 and the next stage's time is empty, it marks
                    // the row as current.
                    if (!TextUtils.isEmpty(repairAttendant.getStartTime())) {
                        View viewProgress = LayoutInflater.from(this)
                                .inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = viewProgress.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = viewProgress.findViewById(R.id.tv_title_progress);
                        TextView  tvProgressContent = viewProgress.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = viewProgress.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = viewProgress.findViewById(R.id.v_progress_top_line);

                        // tvHandleType is overwritten by every row, so it ends up showing the
                        // label of the last row added, which is the top row.
                        tvHandleType.setText("业主已上报");
                        tvTitleProgress.setText("业主已上报");
                        tvProgressContent.setText("业主已将报修信息上报给物业");
                        tvProgressTime.setText(repairAttendant.getStartTime());
                        //进度提示view
                        if (TextUtils.isEmpty(repairAttendant.getWuyeTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(viewProgress, 0);
                    }

                    if (!TextUtils.isEmpty(repairAttendant.getWuyeTime())){
                        View viewProgress = LayoutInflater.from(this)
                                .inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = viewProgress.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = viewProgress.findViewById(R.id.tv_title_progress);
                        TextView  tvProgressContent = viewProgress.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = viewProgress.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = viewProgress.findViewById(R.id.v_progress_top_line);

                        tvHandleType.setText("物业已查看");
                        tvTitleProgress.setText("物业已查看");
                        tvProgressContent.setText("物业已查看报修信息");
                        tvProgressTime.setText(repairAttendant.getWuyeTime());
                        //进度提示view
                        if (TextUtils.isEmpty(repairAttendant.getRejectTime()) &&
                                TextUtils.isEmpty(response.getObj().getRepairAttendant().get(0).getJobTime()) &&
                                i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(viewProgress, 0);
                    }

                    if (!TextUtils.isEmpty(repairAttendant.getRejectTime())){
                        View viewProgress = LayoutInflater.from(this)
                                .inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = viewProgress.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = viewProgress.findViewById(R.id.tv_title_progress);
                        TextView  tvProgressContent = viewProgress.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = viewProgress.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = viewProgress.findViewById(R.id.v_progress_top_line);

                        tvHandleType.setText("物业已驳回");
                        tvTitleProgress.setText("物业已驳回");
                        tvProgressContent.setText(repairAttendant.getRejectContent());
                        tvProgressTime.setText(repairAttendant.getRejectTime());
                        //进度提示view
                        if (TextUtils.isEmpty(repairAttendant.getReconsiderTime()) &&
                                TextUtils.isEmpty(response.getObj().getRepairAttendant().get(0).getJobTime()) &&
                                i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(viewProgress, 0);
                    }

                    if (!TextUtils.isEmpty(repairAttendant.getJobTime())){
                        View viewProgress = LayoutInflater.from(this)
                                .inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = viewProgress.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = viewProgress.findViewById(R.id.tv_title_progress);
                        TextView  tvProgressContent = viewProgress.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = viewProgress.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = viewProgress.findViewById(R.id.v_progress_top_line);

                        tvHandleType.setText("物业已派工");
                        tvTitleProgress.setText("物业已派工");
                        // The expected visit time is substituted for the {0} placeholder in the
                        // sentence.
                        tvProgressContent.setText(MessageFormat.format("维修师傅将于{0}上门服务", repairAttendant.getExpectedTime()));
                        tvProgressTime.setText(repairAttendant.getJobTime());
                        //进度提示view
                        if (TextUtils.isEmpty(repairAttendant.getStartWorkTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(viewProgress, 0);
                    }

                    if (!TextUtils.isEmpty(repairAttendant.getStartWorkTime())){
                        View viewProgress = LayoutInflater.from(this)
                                .inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = viewProgress.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = viewProgress.findViewById(R.id.tv_title_progress);
                        TextView  tvProgressContent = viewProgress.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = viewProgress.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = viewProgress.findViewById(R.id.v_progress_top_line);

                        tvHandleType.setText("维修师傅已上门");
                        tvTitleProgress.setText("维修师傅已上门");
                        tvProgressContent.setText("维修师傅已上门开始服务");
                        tvProgressTime.setText(repairAttendant.getStartWorkTime());
                        //进度提示view
                        if (TextUtils.isEmpty(repairAttendant.getEndTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(viewProgress, 0);
                    }

                    if (!TextUtils.isEmpty(repairAttendant.getEndTime())){
                        View viewProgress = LayoutInflater.from(this)
                                .inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = viewProgress.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = viewProgress.findViewById(R.id.tv_title_progress);
                        TextView  tvProgressContent = viewProgress.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = viewProgress.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = viewProgress.findViewById(R.id.v_progress_top_line);

                        tvHandleType.setText("维修已完成，等待用户评价");
                        tvTitleProgress.setText("维修已完成，等待用户评价");
                        tvProgressContent.setText("维修师傅已完成维修任务");
                        tvProgressTime.setText(repairAttendant.getEndTime());
                        //进度提示view
                        if (TextUtils.isEmpty(repairAttendant.getCheckTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(viewProgress, 0);
                    }

                    if (!TextUtils.isEmpty(repairAttendant.getCheckTime())){
                        View viewProgress = LayoutInflater.from(this)
                                .inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = viewProgress.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = viewProgress.findViewById(R.id.tv_title_progress);
                        TextView  tvProgressContent = viewProgress.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = viewProgress.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = viewProgress.findViewById(R.id.v_progress_top_line);

                        tvHandleType.setText("用户已评价，订单已完成");
                        tvTitleProgress.setText("用户已评价，订单已完成");
                        tvProgressContent.setText("订单已完成");
                        tvProgressTime.setText(repairAttendant.getCheckTime());
                        //进度提示view
                        if (TextUtils.isEmpty(repairAttendant.getReconsiderTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(viewProgress, 0);
                    }

                    if (!TextUtils.isEmpty(repairAttendant.getReconsiderTime())){
                        View viewProgress = LayoutInflater.from(this)
                                .inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = viewProgress.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = viewProgress.findViewById(R.id.tv_title_progress);
                        TextView  tvProgressContent = viewProgress.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = viewProgress.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = viewProgress.findViewById(R.id.v_progress_top_line);

                        tvHandleType.setText("已申请复议");
                        tvTitleProgress.setText("已申请复议");
                        tvProgressContent.setText("等待物业处理");
                        tvProgressTime.setText(repairAttendant.getReconsiderTime());
                        // Reconsideration is the last stage checked, so on entry 0 it is always
                        // marked current.
                        if (i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(viewProgress, 0);
                    }
                }
            }
        }
        // Reached for every response code, so the dialog does not stay up after any reply.
        kProgressHUD.dismiss();
    }

    @Override
    public void error() {
        if (null == getContext() || null == getSupportFragmentManager() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (null == getContext() || null == getSupportFragmentManager() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
