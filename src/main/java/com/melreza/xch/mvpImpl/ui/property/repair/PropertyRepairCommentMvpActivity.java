/*
 * Shows a finished repair order so the resident can rate it, attach photos and submit an
 * evaluation. onCreate takes the revision passed in the intent and asks the presenter for the
 * attendant and the order details; their callbacks fill in the name, phone, content and times.
 * Submitting runs a chain of presenter calls: look up the evaluation number, add the evaluation
 * with three ratings and text, then compress and upload any picked photos. Only a successful final
 * step sets RESULT_OK and finishes. The loading dialog opens at the start of the chain and is
 * closed by whichever step ends it, or by errorData.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.AddEvaluationResponse;
import com.melreza.xch.bean.property.QueryAttendantResponse;
import com.melreza.xch.bean.property.QueryEvaluationByRevisionResponse;
import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairCommentContact;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairCommentPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.upload.ImagePathGridAdapter;
import com.melreza.xch.widget.upload.MyImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PropertyRepairCommentMvpActivity extends LifecycleBaseActivity<PropertyRepairCommentContact.presenter>
        implements PropertyRepairCommentContact.view, OnTitleBarListener, TabLayout.BaseOnTabSelectedListener {

    private static final int REQUEST_SELECET_PICTURE_AFTER_KIKAT = 259;
    private static final int REQUEST_SELECT_PICTURE = 258;
    private static final int REQUEST_TAKE_PICTURE = 257;

    /**
     * 接口标记
     */
    private static final String TAG_QUERY_ATTENDANT_WITH_REVISION_ID = "TAG_QUERY_ATTENDANT_WITH_REVISION_ID";  //查询上门服务人员信息
    private static final String TAG_QUERY_EVALUATION_WITH_REVISION = "TAG_QUERY_EVALUATION_WITH_REVISION";  //查询评价单号
    private static final String TAG_ADD_EVALUATION = "TAG_ADD_EVALUATION";  //提交评论信息
    private static final String TAG_QUERY_REVISION_WITH_ID = "TAG_QUERY_REVISION_WITH_ID";  //查询报修单详情
    private static final String TAG_UPLOAD_PHOTO = "TAG_UPLOAD_PHOTO"; //图片上传

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_attendant_name)
    TextView tvAttendantName;
    /**
     * Stays empty until the attendant query succeeds; the phone button refuses to dial while it is
     * empty.
     */
    private String phone = "";
    @BindView(R.id.tv_repair_content)
    TextView tvRepairContent;
    @BindView(R.id.tv_starttime)
    TextView startTime;
    @BindView(R.id.tv_property_time)
    TextView tvPropertyTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rating_speed)
    DrawableRatingBar ratingSpeed;
    @BindView(R.id.rating_attitude)
    DrawableRatingBar ratingAttitude;
    @BindView(R.id.rating_quality)
    DrawableRatingBar ratingQuality;
    @BindView(R.id.et_assess_content)
    EditText assess_content;
    @BindView(R.id.rcv_add_imgs)   //选择照片的RecycleView
    RecyclerView rcvAddImgs;

    private QueryRevisionsByPagingResponse.RevisionBean revision;
    private Unbinder unbinder;
    private String userId;
    private String housingId;

    private final boolean mIsKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private ImagePathGridAdapter mImgAdapter;
    /**
     * 选择图片的返回值相关
     */
    private ArrayList<String> imagePaths;
    /**
     * Recreated on each picker result, cleared again before compression, filled by the compression
     * callback and handed to the upload once compression is done.
     */
    private ArrayList<File> mCompressedFiles;//压缩后的图片文件集合
    /**
     * Caps the adapter and sets how many more photos the picker may return, e.g. with 2 already in
     * the grid the picker allows 3.
     */
    private int maxCount = 5; //图片最大选择数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_repair_comment);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        //获取到用户的信息
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        // The revision extra must be present, because its id is read right below and again on
        // submit; a missing extra throws NullPointerException here.
        revision = (QueryRevisionsByPagingResponse.RevisionBean) getIntent().getSerializableExtra("revision");

        //初始化 拍照选择图片控件
        initTakePhotos();

        //查询到上门服务人员的信息
        presenter.queryAttendantByRevisionId(revision.getRevisionId(), TAG_QUERY_ATTENDANT_WITH_REVISION_ID);
        // Both queries carry their own tag, and each of their callbacks dismisses the loading
        // dialog opened below.
        presenter.queryRevisionListByID(revision.getRevisionId(), TAG_QUERY_REVISION_WITH_ID);

        showLoadingDialog("加载中...");
    }


    //申请相机与存储权限后拍照选择图片
    private void checkStoragePermission() {
        // Asks for the camera plus the storage group together; the picker opens only when every
        // requested permission is granted.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA) //添加权限
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissionLists, boolean isAll) {
                        // A partial grant (isAll false) only shows a toast and does not open the
                        // picker.
                        if (isAll) {
                            MyImagePicker.takePhoto(PropertyRepairCommentMvpActivity.this,
                                    maxCount - mImgAdapter.getImageCount(), false);
                        } else {
                            XToast.show("您没有给与应用所需的全部必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // When the user chose not to be asked again, a dialog can no longer be
                        // shown, so the app settings page is opened instead.
                        if (doNotAskAgain) {
                            XToast.show("权限被永久拒绝，您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(PropertyRepairCommentMvpActivity.this, permissions);
                        } else {
                            XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                        }
                    }
                });
    }

    /**
     * =========================================   select picture   ============================================
     * <p>
     * 初始化 渲染拍照选择图片控件
     */
    private void initTakePhotos() {
        // Starts with an empty path list and the same cap as maxCount, so added and removed photos
        // go through this adapter only.
        mImgAdapter = new ImagePathGridAdapter(
                getContext(),
                new ArrayList<>(),
                maxCount);
        mImgAdapter.setImgStr("");
        // Lays the photos out three per row.
        rcvAddImgs.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rcvAddImgs.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view,
                                               int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        //最后一项为添加图片的占位项
                        if (position == mImgAdapter.getData().size() - 1
                                && mImgAdapter.getData().get(position).equals(" ")) {
                            checkStoragePermission();
                        }
                        break;
                    case R.id.iv_del:
                        // Removes the tapped photo from the adapter, which frees one picker slot
                        // for the next pick.
                        mImgAdapter.remove(position);
                        break;
                    default:
                        break;
                }
            }
        });
        rcvAddImgs.setAdapter(mImgAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_commit, R.id.phone})
    public void OnClick(View v) {
        switch (v.getId()) {
            // Submitting does not post directly: it first fetches the evaluation number, and
            // queryEvaluationByRevision continues the chain.
            case R.id.btn_commit:
                showLoadingDialog("提交评价");
                presenter.queryEvaluationByRevision(revision.getRevisionId(), TAG_QUERY_EVALUATION_WITH_REVISION);
                break;
            case R.id.phone:
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in, which needs no
                    // permission.
                    intent.setAction(Intent.ACTION_DIAL);
                    // ACTION_DIAL only fills the number into the dialer, so no call permission is
                    // needed.
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    XToast.show("未获取到师傅电话!");
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with data for MyImagePicker.REQUEST_CODE is handled; a cancelled
        // pick leaves the grid unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == MyImagePicker.REQUEST_CODE) {//添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Both lists are replaced on every pick, so mCompressedFiles exists before a submit
            // that has photos.
            imagePaths = new ArrayList<>();
            mCompressedFiles = new ArrayList<>();
            for (ImageItem image : images) {
                imagePaths.add(image.path);
            }
            // Passes only the newly picked paths to the adapter.
            mImgAdapter.addImgList(imagePaths);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        unbinder.unbind();
    }


    @Override
    public PropertyRepairCommentContact.presenter initPresenter() {
        // Hands this activity to the presenter in both constructor arguments.
        return new PropertyRepairCommentPresenter(this, this);
    }


    /**
     * 查询派单相关信息
     */
    @Override
    public void queryAttendantByRevisionId(QueryAttendantResponse attendantResponse, String tag) {
        dismissLoadingDialog();
        // On a null or non-200 response the name stays blank and phone stays empty.
        if (attendantResponse != null) {
            if ("200".equals(attendantResponse.getCode())) {
                // The chained getters require the attendant bean and its attendants object to be
                // present in a 200 response.
                tvAttendantName.setText(attendantResponse.getAttendantBean().getAttendants().getRelName());
                phone = attendantResponse.getAttendantBean().getAttendants().getTel();
            }
        }
    }

    @Override
    public void queryRevisionListByID(QueryRevisionsByIDResponse revisionByIDResponse, String tag) {
        dismissLoadingDialog();
        if (revisionByIDResponse != null) {
            if ("200".equals(revisionByIDResponse.getCode())) {
                // Reads only the first element of each list, so a 200 response with an empty
                // revision or attendant list throws IndexOutOfBoundsException.
                QueryRevisionsByIDResponse.ObjBean.RevisionListsBean revisionListsBean = revisionByIDResponse.getObj().getRevisionLists().get(0);
                tvRepairContent.setText(revisionListsBean.getRevisionContent());
                QueryRevisionsByIDResponse.ObjBean.RepairAttendantBean repairAttendantBean = revisionByIDResponse.getObj().getRepairAttendant().get(0);
                startTime.setText(repairAttendantBean.getStartTime());
                tvPropertyTime.setText(repairAttendantBean.getWuyeTime());
                tvEndTime.setText(repairAttendantBean.getEndTime());
            }
        }
    }

    @Override
    public void upLoadPhoto(BaseResponse baseResponse, String tag) {
        // A non-200 upload closes the dialog but keeps the screen open, without a message.
        dismissLoadingDialog();
        if (baseResponse != null) {
            if ("200".equals(baseResponse.getCode())) {
                XToast.show("提交评价成功");
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void queryEvaluationByRevision(QueryEvaluationByRevisionResponse queryEvaluationByRevisionResponse, String tag) {
        // Ratings and text are read when this callback runs, so they reflect the screen at that
        // moment rather than at the button press.
        if (queryEvaluationByRevisionResponse != null && "200".equals(queryEvaluationByRevisionResponse.getCode())) {
            int visitSpeed = ratingSpeed.getRating();
            int serviceAttitude = ratingAttitude.getRating();
            int repairQuality = ratingQuality.getRating();
            String revisionAssess = assess_content.getText().toString();
            String revisionId = revision.getRevisionId();
            // The evaluation number comes from the uuid in the lookup response and is sent with
            // the new evaluation.
            String evaNo = queryEvaluationByRevisionResponse.getEvaluationBean().getList().getUuid();

            // Integer ratings are sent as strings, e.g. four stars on the speed bar becomes "4".
            presenter.addEvaluation(String.valueOf(visitSpeed), String.valueOf(serviceAttitude), String.valueOf(repairQuality),
                    revisionAssess, revisionId, evaNo, TAG_ADD_EVALUATION);

        } else {
            // On the success path the dialog stays up, because addEvaluation continues the chain.
            dismissLoadingDialog();
            XToast.show("查询评论单号失败，请重新提交！");
        }
    }

    @Override
    public void addEvaluation(AddEvaluationResponse addEvaluationResponse, String tag) {
        if ("200".equals(addEvaluationResponse.getCode())) {
            //需要把评价成功的图片上传
            List<String> upLoadImgList = mImgAdapter.getImgList();
            // Photos are compressed and uploaded only when the adapter holds at least one path;
            // otherwise the evaluation alone completes the submit.
            if (upLoadImgList != null && !upLoadImgList.isEmpty()) {
                showLoadingDialog("压缩图片中");
                // Clears files left by an earlier attempt so a resubmit does not upload them
                // twice.
                mCompressedFiles.clear();
                // Compressed copies are written to the public DCIM directory, and ignoreBy(1) sets
                // a 1 KB threshold below which Luban skips compressing a file.
                Luban.with(this)
                        .load(upLoadImgList)
                        .ignoreBy(1)
                        .setTargetDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath())
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                                showLoadingDialog("图片压缩中");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                mCompressedFiles.add(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                XToast.show("图片压缩出现问题");
                            }

                            @Override
                            public void onDone() {
                                showLoadingDialog("图片上传中");
                                // Uploads the compressed files together with the obj value
                                // returned by the add call; upLoadPhoto then finishes the screen
                                // on success.
                                presenter.upLoadPhoto(addEvaluationResponse.getObj(), mCompressedFiles, TAG_UPLOAD_PHOTO);
                            }

                        }).launch();    //启动压缩
            } else { //如果没有上传图片
                // Without photos the add response ends the flow: its message is shown and the
                // screen finishes with RESULT_OK.
                dismissLoadingDialog();
                XToast.show(addEvaluationResponse.getMsg());
                setResult(RESULT_OK);
                finish();
            }
        } else {
            // A rejected evaluation shows the server message and keeps the screen open, so the
            // user can submit again.
            dismissLoadingDialog();
            XToast.show(addEvaluationResponse.getMsg());
        }
    }

    @Override
    public void errorData(String errorMsg, String tag) {
        // Closes the dialog for a failure of any call, whatever its tag, so no step of the chain
        // leaves it open.
        dismissLoadingDialog();
        // Shows whatever message the presenter passed.
        XToast.show(errorMsg);
    }

    @Override
    public void onLeftClick(View v) {
        // 结束当前activity
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which initTakePhotos uses for the adapter and the grid
        // layout manager.
        return this;
    }
}
