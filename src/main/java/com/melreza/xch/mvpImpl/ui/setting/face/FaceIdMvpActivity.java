/*
 * Shows and uploads up to two face photos for the bound user. onCreate reads the user id from
 * MMkvHelper and asks the presenter for the stored photos. getUserFaceId then loads their remote
 * URLs into the two image views and shows the review status. Tapping an image asks for camera and
 * storage permissions, opens CaptureCameraActivity, compresses the returned picture with Luban and
 * keeps it as a local pick with status -1. The title bar's right action uploads only the -1 picks,
 * and the shared checkStatus field decides when re-picking and uploading are refused.
 */
package com.melreza.xch.mvpImpl.ui.setting.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.entity.setting.face.UserFaceIdResponse;
import com.melreza.xch.mvpImpl.entity.setting.face.UserPic;
import com.melreza.xch.mvpImpl.presenter.setting.face.FaceIdContact;
import com.melreza.xch.mvpImpl.presenter.setting.face.FaceIdPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import widget.xch.riv.RatioImageView;
import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class FaceIdMvpActivity extends LifecycleBaseActivity<FaceIdContact.presenter> implements FaceIdContact.view, OnTitleBarListener {


    /**
     * Tags passed with each presenter call and handed back to errorData, which uses them to tell a
     * failed fetch from a failed upload.
     */
    private static final String TAG_GET_USERFACEID = "TAG_GET_USERFACEID";
    private static final String TAG_UPLOAD_PHOTO = "TAG_UPLOAD_PHOTO";

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_face_1)
    RatioImageView ivFace1;
    @BindView(R.id.iv_face_2)
    RatioImageView ivFace2;
    @BindView(R.id.tv_face1_desc)
    TextView tvFace1Desc;
    @BindView(R.id.tv_notify_1)
    TextView tvNotify1;
    private Unbinder unbinder;
    private String userId;
    private String username;
    private String housingId;
    private CommunityBean mCommunity;

    /**
     * Per-slot state: local path, remote path and status, where -1 marks a new local picture
     * waiting to be submitted.
     */
    private UserPic pic1;
    private UserPic pic2;
    private ArrayList<String> filePaths;
    /**
     * Review state from the server: -2 until getUserFaceId arrives, 0 after a successful upload; 0
     * and 3 block uploading, and only 0 blocks re-picking.
     */
    private int checkStatus = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_id);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        initData();
        initView();
        // Sent after initData so userId is already set; the answer arrives in getUserFaceId, or in
        // errorData with TAG_GET_USERFACEID.
        presenter.getUserFaceId(userId, TAG_GET_USERFACEID);
    }


    @Override
    public FaceIdContact.presenter initPresenter() {
        return new FaceIdPresenter(this, this);
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        // -2 is neither -1 nor a code setStatus shows, so a fresh slot is never uploaded and adds
        // no status text.
        pic1 = new UserPic(-2);
        pic2 = new UserPic(-2);
    }

    private void initView() {
        tvFace1Desc.setText(Html.fromHtml("人脸正面照 <font color='#FF0000'>（必拍）</font>"));
    }

    @Override
    public void getUserFaceId(UserFaceIdResponse.FaceIdBean2 data, String tag) {
        // Both slots get their remote URLs, but the status label is set once from the overall
        // checkStatus; the slots' own status fields are left unchanged.
        checkStatus = data.getCheckStatus();
        String file1Url = data.getFile1Url();
        String file2Url = data.getFile2Url();
        pic1.setRemotePath(file1Url);
        setPic(1, pic1, 2);
        pic2.setRemotePath(file2Url);
        setPic(2, pic2, 2);
        setStatus(1, checkStatus);
    }

    @Override
    public void upLoadUserFace(BaseResponse data, String tag) {
        dismissLoadingDialog();
        XToast.show("上传成功,请等待平台审核");
        // checkStatus 0 makes later image taps and title-bar uploads refuse until the next fetch.
        // Only slots holding a new local pick (-1) move to 0, so a slot showing a remote photo
        // keeps its status.
        checkStatus = 0;
        if (pic1.getStatus() == -1) {
            pic1.setStatus(0);
            setStatus(1, 0);
        }
        if (pic2.getStatus() == -1) {
            pic2.setStatus(0);
            setStatus(2, 0);
        }
    }

    @Override
    public void errorData(String msg, String tag) {
        // Errors with any other tag are ignored; upload errors also close the loading dialog that
        // tryUpload opened.
        if (TAG_GET_USERFACEID.equals(tag)) {
            showShortToastBottom(msg);
        } else if (TAG_UPLOAD_PHOTO.equals(tag)) {
            showShortToastBottom(msg);
            dismissLoadingDialog();
        }
    }

    @Override
    public void uploadingFace(int percent, String tag) {

    }

    // type: 1 = local path, 2 = remote path
    public void setPic(int pos, UserPic pic, int type) {
        String path = "";
        if (type == 1) {
            path = pic.getLocalPath();
        } else if (type == 2) {
            path = pic.getRemotePath();
        }
        RatioImageView imageView = null;
        if (pos == 1) {
            imageView = ivFace1;
        } else if (pos == 2) {
            imageView = ivFace2;
        }
        if (imageView != null) {
            Glide.with(this).load(path).apply(requestOptions).into(imageView);
        }
    }

    /**
     * pos is not read, so every call writes the same tvNotify1 label. For example, status 2 shows
     * the "not approved" text, while a code outside -1..3, such as -2, hides the label.
     */
    public void setStatus(int pos, int status) {
        String statusStr = "待提交";
        boolean vi = false;
        if (status == -1) {//待上传
            statusStr = "上传照片状态:待提交";
            vi = true;
        } else if (status == 0) {
            statusStr = "上传照片状态:待审核";
            vi = true;
        } else if (status == 1) {
            statusStr = "上传照片状态:已通过";
            vi = true;
        } else if (status == 2) {
            statusStr = "上传照片状态:未通过";
            vi = true;
        } else if (status == 3) {
            statusStr = "上传照片状态:审核中";
            vi = true;
        }
        tvNotify1.setVisibility(vi ? View.VISIBLE : View.GONE);
        tvNotify1.setText(statusStr);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        tryUpload();
    }

    private void tryUpload() {
        // 0 (awaiting review) and 3 (under review) stop the upload with a toast before any file is
        // built.
        if (checkStatus == 0 || checkStatus == 3) {
            XToast.show("人脸识别照片检测中,请等待检测结果...");
            return;
        }
        // Only slots with status -1 supply a file and the other is passed as null, so picking just
        // slot 2 uploads (null, f2); if neither slot is -1, a toast asks the user to take a photo
        // first.
        File f1 = null;
        if (pic1.getStatus() == -1) {
            f1 = new File(pic1.getLocalPath());
        }
        File f2 = null;
        if (pic2.getStatus() == -1) {
            f2 = new File(pic2.getLocalPath());
        }
        if (f1 == null && f2 == null) {
            XToast.show("还没有拍照或选择照片");
        } else {
            showLoadingDialog("上传中请稍候");
            presenter.upLoadUserFace(userId, f1, f2, TAG_UPLOAD_PHOTO);
        }
    }

    /**
     * Shared Glide options: a transparent drawable while loading, on error and for a null model,
     * with Glide's AUTOMATIC disk caching.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .error(new ColorDrawable(Color.TRANSPARENT))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));

    /**
     * ignoreBy(1) sets a threshold of 1 KB, so nearly every picture is compressed. Output goes to
     * the app's private cache directory.
     */
    private void compress(String path, OnCompressListener listener) {
        // Luban works off the calling thread and reports through listener; the caller in
        // onActivityResult sends the compressed file to setPickPic.
        Luban.with(this)
                .load(path)// 传入要压缩的图片
                .ignoreBy(1)// 忽略不压缩图片的大小
                .setTargetDir(getCacheDir().getAbsolutePath())// 设置压缩后文件存储位置
                .setCompressListener(listener)//参数(OnCompressListener 接口)添加压缩监听
                .launch();    //启动压缩
    }

    @OnClick({R.id.iv_face_1, R.id.iv_face_2})
    public void onViewClicked(View view) {
        // Only checkStatus 0 blocks re-picking; with 3 a new photo can be picked, but tryUpload
        // will still refuse to send it.
        switch (view.getId()) {
            case R.id.iv_face_1://人脸照片1
                if (checkStatus != 0) {
                    pickPhoto(1);
                } else XToast.show("上次提交的照片审核中,无法重选");
                break;
            case R.id.iv_face_2://人脸照片2
                if (checkStatus != 0) {
                    pickPhoto(2);
                } else XToast.show("上次提交的照片审核中,无法重选");
                break;
        }
    }


    /**
     * Both permission requests must be fully granted. Permission is asked for here and again in
     * toTakePhoto before the camera opens. A permanent denial sends the user to the app's system
     * permission page.
     */
    private void pickPhoto(final int position) {
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            KLog.d("PERMISSION", "取得权限!");
                            toTakePhoto(position);
                        } else {
                            XToast.show("您没有给与应用所需的全部必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XToast.show("权限被永久拒绝，您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(FaceIdMvpActivity.this, permissions);
                        } else {
                            XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                        }
                    }
                });
    }

    /**
     * Remembers which slot started the capture across the camera round trip, because both slots
     * use request code 1001; compression's onSuccess reads it.
     */
    private int currentPosition = 1;

    private void toTakePhoto(final int position) {
        currentPosition = position;
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            KLog.d("PERMISSION", "取得权限!");
                            toCaptureCamera();
                        } else {
                            XToast.show("您没有给与应用所需的全部必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XToast.show("权限被永久拒绝，您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(FaceIdMvpActivity.this, permissions);
                        } else {
                            XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                        }
                    }
                });

    }

    private void toCaptureCamera() {
        Intent intent = new Intent(this, CaptureCameraActivity.class);
        // One picture is requested, and onActivityResult uses only index 0 of the "face" list.
        intent.putExtra("maxPicCount", 1);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, whatever the request code, shows the cancelled toast and stops.
        if (resultCode != Activity.RESULT_OK) {
            XToast.show("取消拍照");
            return;
        }
        if (requestCode == 1001) {//人脸照片
            filePaths = data.getStringArrayListExtra("face");
            compress(filePaths.get(0), new OnCompressListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // The compressed file lives in the app cache directory set in compress.
                    setPickPic(currentPosition, file.getAbsolutePath());
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the slot keeps its previous picture and status, and the user is
                    // asked to take the photo again.
                    dismissLoadingDialog();
                    KLog.e("COMPRESS", e);
                    XToast.show("图片处理失败,请重新拍照");
                }

                @Override
                public void onDone() {

                }
            });
        }
    }

    private void setPickPic(int pos, String path) {
        // The compression callback can arrive after the screen is finishing or destroyed, so image
        // loads are skipped then and neither the views nor the stored pictures are touched.
        if (isDestroy(this))
            return;
        else {
            // For slot 1 or 2 the compressed path is stored, status -1 makes it eligible for
            // tryUpload, and the label shows "pending submission"; any other pos changes nothing.
            if (pos == 1) {
                pic1.setLocalPath(path);
                pic1.setStatus(-1);
                setPic(1, pic1, 1);
                setStatus(1, -1);
            } else if (pos == 2) {
                pic2.setLocalPath(path);
                pic2.setStatus(-1);
                setPic(2, pic2, 1);
                setStatus(2, -1);
            }
        }
    }

    public static boolean isDestroy(Activity mActivity) {
        // True for a null, finishing or destroyed activity, so a late callback is ignored in each
        // of these cases.
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onTitleClick(View view) {

    }
}
