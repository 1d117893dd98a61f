/*
 * Shows the details of one repair request. The record passed in the launching intent supplies an
 * id for the presenter's detail query, and the result comes back through
 * queryPropertyRepairDetailWithId or errorData. On success the screen fills the text fields and a
 * row of photos. It also builds a vertical timeline with one row per non-empty stage timestamp of
 * each attendant entry. A progress HUD is shown before each request and dismissed in both
 * callbacks. The query runs again on every onResume, so the photo row, and the timeline when it
 * has entries, are cleared before they are rebuilt.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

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
import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairRecordDetailContact;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairRecordDetailPresenter;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.PxUtils;
import com.melreza.xch.utils.StringUtils;

import java.text.MessageFormat;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * Serves as the presenter's view through the contact interface and as the title bar's click
 * listener.
 */
public class PropertyRepairRecordDetailMvpActivity extends LifecycleBaseActivity<PropertyRepairRecordDetailContact.presenter> implements PropertyRepairRecordDetailContact.view, OnTitleBarListener {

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
    @BindView(R.id.ll_revision_time)
    LinearLayout llRevisionTime;
    @BindView(R.id.ll_repair_img_item)
    LinearLayout llRepairImgItem;
    /**
     * Holds the timeline rows. Every row is inserted at index 0, so the row added last sits at the
     * top.
     */
    @BindView(R.id.ll_repair_progress)
    LinearLayout llRepairProgress;

    /**
     * Sent with each detail request. Neither callback here checks the tag it gets back.
     */
    private static final String TAG_GET_PROPERTY_REPAIR_DETAIL = "TAG_GET_PROPERTY_REPAIR_DETAIL";
    private KProgressHUD kProgressHUD;
    private Unbinder unbinder;
    /**
     * Comes from the "revision" extra. Only its revision id is used, and it must be present,
     * because getRepairRecordDetail dereferences it on the first onResume.
     */
    private QueryRevisionsByPagingResponse.RevisionBean revision;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the bindings look views up
        // in the window's decor view.
        setContentView(R.layout.activity_repair_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        // Must come after the bind call, since tbTitlebar is still null before it.
        tbTitlebar.setOnTitleBarListener(this);
        // Created once here so that onResume, both callbacks and onDestroy share one HUD. With the
        // 300 ms grace time, very quick loads may finish before it appears.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        revision = (QueryRevisionsByPagingResponse.RevisionBean) getIntent().getSerializableExtra("revision");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, not only on first start, so the detail stays
        // current after leaving and coming back.
        getRepairRecordDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The HUD is dismissed before the views are unbound so it does not outlive the activity.
        kProgressHUD.dismiss();
        unbinder.unbind();
    }

    @Override
    public PropertyRepairRecordDetailContact.presenter initPresenter() {
        // The activity is passed for both constructor arguments, as it is both a Context and the
        // contact's view.
        return new PropertyRepairRecordDetailPresenter(this, this);
    }

    @Override
    public void queryPropertyRepairDetailWithId(QueryRevisionsByIDResponse response, String tag) {
        // A failed dismiss is only printed, so the view update below still runs.
        try {
            kProgressHUD.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the exact code string "200" updates the screen. A null or other response leaves the
        // views as they were and shows no message.
        if (response != null && "200".equals(response.getCode())) {
            String[] handleType = getResources().getStringArray(R.array.handleType);
            String[] revisionType = getResources().getStringArray(R.array.revisionType);
            // Only the first revision entry is shown, so the list must have at least one element.
            QueryRevisionsByIDResponse.ObjBean.RevisionListsBean revisionListsBean = response.getObj().getRevisionLists().get(0);
            // revisionType is 1-based. For example, "2" parses to 2 and selects revisionType[1]. A
            // non-numeric value throws NumberFormatException, and a value outside 1 to the array
            // length throws an index exception.
            tvRevisionType.setText(revisionType[Integer.parseInt(revisionListsBean.getRevisionType()) - 1]);
            tvRevisionName.setText(revisionListsBean.getRevisionName());
            tvRevisionPhone.setText(revisionListsBean.getRevisionPhone());
            tvRevisionAddress.setText(revisionListsBean.getRevisionAddress());
            // Type "2" hides the time row. No branch here makes it visible again.
            if ("2".equals(revisionListsBean.getRevisionType())) {
                llRevisionTime.setVisibility(View.GONE);
            }
            tvRevisionContent.setText(revisionListsBean.getRevisionContent());
            // Cleared on every success so that repeated onResume loads do not duplicate photos.
            llRepairImgItem.removeAllViews();
            if (response.getObj().getRepairPhoto().size() > 0) {
                for (int i = 0; i < response.getObj().getRepairPhoto().size(); i++) {
                    // Photos are appended in list order.
                    initImageView(response.getObj().getRepairPhoto().get(i).getPhoto());
                }
            }
            if (response.getObj().getRepairAttendant().size() > 0) {
                llRepairProgress.removeAllViews();
                // Entries are walked from last to first, and each stage row is prepended. With
                // entries [A0, A1], each having StartTime and WuyeTime, the order is A1 start,
                // then A1 Wuye on top, then A0 start, then A0 Wuye on top. The final order from
                // top is A0 Wuye, A0 start, A1 Wuye, A1 start.
                for (int i = response.getObj().getRepairAttendant().size() - 1; i >= 0; i--) {
                    QueryRevisionsByIDResponse.ObjBean.RepairAttendantBean repairAttendantBean = response.getObj().getRepairAttendant().get(i);
                    // Eight blocks follow, in the order StartTime, WuyeTime, RejectTime, JobTime,
                    // StartWorkTime, EndTime, CheckTime, ReconsiderTime. Each adds a row only when
                    // its time is non-empty and overwrites tvHandleType. When entry 0 has any
                    // stage time, the header therefore shows entry 0's last non-empty stage in
                    // that order.
                    if (!TextUtils.isEmpty(repairAttendantBean.getStartTime())) {
                        // Inflated without attaching so that the row can be inserted at index 0
                        // below, rather than appended.
                        View repairProgressItem = LayoutInflater.from(this).inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = repairProgressItem.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = repairProgressItem.findViewById(R.id.tv_title_progress);
                        TextView tvProgressContent = repairProgressItem.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = repairProgressItem.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = repairProgressItem.findViewById(R.id.v_progress_top_line);
                        tvHandleType.setText("业主已上报");
                        tvTitleProgress.setText("业主已上报");
                        tvProgressContent.setText("业主已将报修信息上报给物业");
                        tvProgressTime.setText(repairAttendantBean.getStartTime());
                        // A row is marked current only for entry 0 and only when the stage after
                        // it is empty. The current row gets the round_sel marker and hides its top
                        // connector, since it is the topmost row.
                        if (TextUtils.isEmpty(repairAttendantBean.getWuyeTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(repairProgressItem, 0);
                    }
                    if (!TextUtils.isEmpty(repairAttendantBean.getWuyeTime())) {
                        View repairProgressItem = LayoutInflater.from(this).inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = repairProgressItem.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = repairProgressItem.findViewById(R.id.tv_title_progress);
                        TextView tvProgressContent = repairProgressItem.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = repairProgressItem.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = repairProgressItem.findViewById(R.id.v_progress_top_line);
                        tvHandleType.setText("物业已查看");
                        tvTitleProgress.setText("物业已查看");
                        tvProgressContent.setText("物业已查看报修信息");
                        tvProgressTime.setText(repairAttendantBean.getWuyeTime());
                        // When i is 0, get(0) is this same entry. Viewing is current when neither
                        // a rejection nor a job time follows. For example, with StartTime and
                        // WuyeTime set and the rest empty, this row gets the marker and the start
                        // row does not.
                        if (TextUtils.isEmpty(repairAttendantBean.getRejectTime()) &&
                                TextUtils.isEmpty(response.getObj().getRepairAttendant().get(0).getJobTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(repairProgressItem, 0);
                    }
                    if (!TextUtils.isEmpty(repairAttendantBean.getRejectTime())) {
                        View repairProgressItem = LayoutInflater.from(this).inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = repairProgressItem.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = repairProgressItem.findViewById(R.id.tv_title_progress);
                        TextView tvProgressContent = repairProgressItem.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = repairProgressItem.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = repairProgressItem.findViewById(R.id.v_progress_top_line);
                        tvHandleType.setText("物业已驳回");
                        tvTitleProgress.setText("物业已驳回");
                        // Unlike the other stages, the description shows the server's reject text
                        // instead of a fixed string.
                        tvProgressContent.setText(repairAttendantBean.getRejectContent());
                        tvProgressTime.setText(repairAttendantBean.getRejectTime());
                        // A rejection is current when no reconsideration and no job time have been
                        // recorded.
                        if (TextUtils.isEmpty(repairAttendantBean.getReconsiderTime()) &&
                                TextUtils.isEmpty(response.getObj().getRepairAttendant().get(0).getJobTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(repairProgressItem, 0);
                    }
                    if (!TextUtils.isEmpty(repairAttendantBean.getJobTime())) {
                        View repairProgressItem = LayoutInflater.from(this).inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = repairProgressItem.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = repairProgressItem.findViewById(R.id.tv_title_progress);
                        TextView tvProgressContent = repairProgressItem.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = repairProgressItem.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = repairProgressItem.findViewById(R.id.v_progress_top_line);
                        tvHandleType.setText("物业已派工");
                        tvTitleProgress.setText("物业已派工");
                        // MessageFormat puts the expected time in place of {0}. A null expected
                        // time is rendered as the text "null".
                        tvProgressContent.setText(MessageFormat.format("维修师傅将于{0}上门服务", repairAttendantBean.getExpectedTime()));
                        tvProgressTime.setText(repairAttendantBean.getJobTime());
                        // Dispatch is current until a start-work time exists.
                        if (TextUtils.isEmpty(repairAttendantBean.getStartWorkTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(repairProgressItem, 0);
                    }
                    if (!TextUtils.isEmpty(repairAttendantBean.getStartWorkTime())) {
                        View repairProgressItem = LayoutInflater.from(this).inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = repairProgressItem.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = repairProgressItem.findViewById(R.id.tv_title_progress);
                        TextView tvProgressContent = repairProgressItem.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = repairProgressItem.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = repairProgressItem.findViewById(R.id.v_progress_top_line);
                        tvHandleType.setText("维修师傅已上门");
                        tvTitleProgress.setText("维修师傅已上门");
                        tvProgressContent.setText("维修师傅已上门开始服务");
                        tvProgressTime.setText(repairAttendantBean.getStartWorkTime());
                        // Start of work is current until an end time exists.
                        if (TextUtils.isEmpty(repairAttendantBean.getEndTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(repairProgressItem, 0);
                    }
                    if (!TextUtils.isEmpty(repairAttendantBean.getEndTime())) {
                        View repairProgressItem = LayoutInflater.from(this).inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = repairProgressItem.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = repairProgressItem.findViewById(R.id.tv_title_progress);
                        TextView tvProgressContent = repairProgressItem.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = repairProgressItem.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = repairProgressItem.findViewById(R.id.v_progress_top_line);
                        tvHandleType.setText("维修已完成，等待用户评价");
                        tvTitleProgress.setText("维修已完成，等待用户评价");
                        tvProgressContent.setText("维修师傅已完成维修任务");
                        tvProgressTime.setText(repairAttendantBean.getEndTime());
                        // Completion is current until a check time exists.
                        if (TextUtils.isEmpty(repairAttendantBean.getCheckTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(repairProgressItem, 0);
                    }
                    if (!TextUtils.isEmpty(repairAttendantBean.getCheckTime())) {
                        View repairProgressItem = LayoutInflater.from(this).inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = repairProgressItem.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = repairProgressItem.findViewById(R.id.tv_title_progress);
                        TextView tvProgressContent = repairProgressItem.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = repairProgressItem.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = repairProgressItem.findViewById(R.id.v_progress_top_line);
                        tvHandleType.setText("用户已评价，订单已完成");
                        tvTitleProgress.setText("用户已评价，订单已完成");
                        tvProgressContent.setText("订单已完成");
                        tvProgressTime.setText(repairAttendantBean.getCheckTime());
                        // The check stage is current when no reconsideration follows it.
                        if (TextUtils.isEmpty(repairAttendantBean.getReconsiderTime()) && i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(repairProgressItem, 0);
                    }
                    if (!TextUtils.isEmpty(repairAttendantBean.getReconsiderTime())) {
                        View repairProgressItem = LayoutInflater.from(this).inflate(R.layout.layout_item_repair_progress, llRepairProgress, false);
                        ImageView ivProgress = repairProgressItem.findViewById(R.id.iv_progress);
                        TextView tvTitleProgress = repairProgressItem.findViewById(R.id.tv_title_progress);
                        TextView tvProgressContent = repairProgressItem.findViewById(R.id.tv_progress_content);
                        TextView tvProgressTime = repairProgressItem.findViewById(R.id.tv_progress_time);
                        View vProgressTopLine = repairProgressItem.findViewById(R.id.v_progress_top_line);
                        tvHandleType.setText("已申请复议");
                        tvTitleProgress.setText("已申请复议");
                        tvProgressContent.setText("等待物业处理");
                        tvProgressTime.setText(repairAttendantBean.getReconsiderTime());
                        // Reconsideration is the last stage checked, so for entry 0 it is always
                        // marked current.
                        if (i == 0) {
                            ivProgress.setImageResource(R.mipmap.round_sel);
                            vProgressTopLine.setVisibility(View.INVISIBLE);
                        }
                        llRepairProgress.addView(repairProgressItem, 0);
                    }
                }
            }
        }
    }

    /**
     * Shows the HUD with its label before the request. queryPropertyRepairDetailWithId and
     * errorData both dismiss it.
     */
    private void getRepairRecordDetail() {
        kProgressHUD.setLabel("加载中").show();
        presenter.queryPropertyRepairDetailWithId(revision.getRevisionId(), TAG_GET_PROPERTY_REPAIR_DETAIL);
    }

    /**
     * Builds a 67 dp square image with a 10 dp margin on every side. Sizes go through
     * PxUtils.dp2px, so the pixel size follows the screen density.
     */
    private void initImageView(String photoUrl) {
        ImageView iv = new ImageView(this);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(
                PxUtils.dp2px(this, 67.0f),PxUtils.dp2px(this, 67.0f)));
        marginLayoutParams.setMargins(PxUtils.dp2px(this, 10.0f),PxUtils.dp2px(this, 10.0f),PxUtils.dp2px(this, 10.0f),PxUtils.dp2px(this, 10.0f));
        iv.setLayoutParams(marginLayoutParams);

        // The view is added to the row before loading starts. GlideImageLoader then fills it from
        // the URL.
        llRepairImgItem.addView(iv);
        GlideImageLoader.getInstance().displayImage(this,photoUrl,iv);
    }

    @Override
    public void errorData(String error, String tag) {
        try {
            kProgressHUD.dismiss();
            if (!StringUtils.isEmpty(error)){
                XToast.show(error);
            } else {
                XToast.show("网络访问失败,请重试!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(View v) {
        // The left title-bar button closes the screen.
        this.finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
