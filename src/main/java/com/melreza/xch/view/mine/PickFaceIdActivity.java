/*
 * Shows the bound user's stored face photos and lets the user capture and upload new ones. On
 * create it reads the user id and name from MMkvHelper, asks FacePresenter for that user's faces,
 * and loads up to four returned pictures into four image slots. The take-photo button requests
 * camera and storage permissions, then opens FaceCameraActivity for up to four pictures, whose
 * paths fill filePaths and the slots. The title bar's right button compresses those paths with
 * Luban into the files list, joins them as quoted Base64 strings and hands both to the presenter;
 * a successful upload reloads the stored faces.
 */
package com.melreza.xch.view.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.mine.QueryFacePersonByIdResponse;
import com.melreza.xch.mvpImpl.ui.setting.face.FaceCameraActivity;
import com.melreza.xch.presenter.mine.FacePresenter;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.mine.view.FaceView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PickFaceIdActivity extends BaseActivity implements FaceView,OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_face_1)
    ImageView ivFace1;
    @BindView(R.id.iv_face_2)
    ImageView ivFace2;
    @BindView(R.id.iv_face_3)
    ImageView ivFace3;
    @BindView(R.id.iv_face_4)
    ImageView ivFace4;
    private FacePresenter facePresenter;
    private Unbinder unbinder;
    /**
     * Paths returned by the camera screen; replaced on each successful capture and read by
     * toUploadFace.
     */
    private ArrayList<String> filePaths;
    /**
     * Compressed output files for the current upload attempt; cleared before each capture display
     * and each compression run so earlier results are not sent again.
     */
    private ArrayList<File> files;

    /**
     * Transparent placeholder, error and fallback drawables keep a slot blank rather than showing
     * a broken image while loading or when a path fails.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .error(new ColorDrawable(Color.TRANSPARENT))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));

    /**
     * Slot i shows the i-th picture; indexes 0 to 3 hold ivFace1 to ivFace4 once onCreate has run,
     * so setPic and queryFacePersonById depend on that assignment having happened.
     */
    private ImageView[] ivs = new ImageView[4];
    private String userId;

    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_face_id);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(PickFaceIdActivity.this);
        tbTitlebar.setOnTitleBarListener(this);
        facePresenter = new FacePresenter(this);
        // With a 300 ms grace time the spinner appears only if the HUD is still showing after that
        // delay, so fast uploads show no flicker.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        filePaths = new ArrayList<>();
        files = new ArrayList<>();
        ivs[0] = ivFace1;
        ivs[1] = ivFace2;
        ivs[2] = ivFace3;
        ivs[3] = ivFace4;
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        // The query runs last, after ivs is filled, because its result writes into those slots.
        facePresenter.queryFacePersonById(userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate; unbinder must not be unbound again
        // elsewhere.
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing Glide here and resuming in onResume stops image loads while the screen is not in
        // the foreground.
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }



    /**
     * Taps on the four face slots are bound too, but only the take-photo button starts any work.
     */
    @OnClick({R.id.iv_face_1, R.id.iv_face_2, R.id.iv_face_3, R.id.iv_face_4, R.id.btn_take_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face_1:
                break;
            case R.id.iv_face_2:
                break;
            case R.id.iv_face_3:
                break;
            case R.id.iv_face_4:
                break;
            case R.id.btn_take_photo:
                // 拍照上传人脸信息
                grantPermissions();
                break;
        }
    }

    /**
     * Both camera and the storage group are requested together; the camera screen is opened only
     * from onGranted when every requested permission was granted.
     */
    private void grantPermissions(){
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only part of the request was granted, which shows a
                        // settings prompt and does not open the camera.
                        if (all) {
                            KLog.d("PERMISSION","取得权限!");
                            toTakePhoto();
                        }else {
                            XToast.show("您没有给与应用所需的全部必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When never is true the user chose not to be asked again, so the app
                        // opens the system permission page for the denied permissions instead of
                        // asking again.
                        if (never) {
                            XToast.show("权限被永久拒绝，您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getContext(), permissions);
                        } else {
                            XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                        }
                    }
                });
    }


    /**
     * 上传图片
     */
    private void toUploadFace(){
        // 拍照上传人脸图片
        files.clear();
        // With no captured paths nothing is compressed or uploaded and a toast asks the user to
        // take a face photo first.
        if (filePaths.size()>0 ){
            // Luban skips files smaller than the ignoreBy threshold in KB, so with 1 nearly every
            // photo is compressed. Output goes to the app's private cache directory.
            Luban.with(this)
                    .load(filePaths)
                    .ignoreBy(1)
                    .setTargetDir(getCacheDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        // The flag lives in this listener instance, so each upload attempt starts
                        // with failed false; it ensures only one error toast per run even if
                        // several files fail.
                        private boolean failed;

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Each compressed file is appended as it arrives, so files holds the
                            // outputs of this run only.
                            files.add(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            KLog.e("LUBAN", e);
                            if (!failed) {
                                XToast.show("图片压缩失败,请重试!");
                            }
                            failed = true;
                        }

                        @Override
                        public void onDone() {
                            // If any file failed to compress, nothing is uploaded, avoiding a
                            // partial set of faces.
                            if (failed) {
                                return;
                            }
                            String base64 = processBase64(files);
                            // The HUD is dismissed by uploadFace on success, or by error or
                            // errorResult on failure.
                            kProgressHUD.setLabel("图片上传中").show();
                            facePresenter.uploadFace(userId,username,files,base64);
                        }
                    }).launch();
        }else {
            XToast.show("还没有拍摄人脸信息");
        }

    }

    /**
     * base64字符串处理
     */
    private String processBase64(ArrayList<File> files) {
        // Builds a comma-separated list of double-quoted Base64 strings, for example two files
        // encoding to A and B give "A","B"; an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            try {
                InputStream fis = new FileInputStream(files.get(i));
                // The buffer is sized from available(), and a single read fills it with the file's
                // bytes.
                int buf_size = fis.available();
                byte[] buffer = new byte[buf_size];
                int j = fis.read(buffer);//基于文件的读取
                fis.close();
                //读取到文件数据
                if (j > 0) {
                    // NO_WRAP keeps each encoding on one line, so the quoted values contain no
                    // line breaks.
                    String encode = Base64.encodeToString(buffer, Base64.NO_WRAP);
                    if (i != 0) {
                        sb.append(",");
                    }
                    sb.append("\"");
                    sb.append(encode);
                    sb.append("\"");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 打开相机拍照
     */
    private void toTakePhoto(){
        Intent intent = new Intent(PickFaceIdActivity.this, FaceCameraActivity.class);
        // Four matches the number of image slots, which is the most setPic will show.
        intent.putExtra("maxPicCount",4);
        startActivityForResult(intent,TAKE_FACES);
    }

    private static final int TAKE_FACES = 1001;
    private KProgressHUD kProgressHUD;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, for any request code, is treated as a cancelled capture and leaves
        // filePaths unchanged.
        if (resultCode != Activity.RESULT_OK){
            XToast.show("取消拍照");
            return;
        }
        if (requestCode == TAKE_FACES){
            // The camera screen returns its picture paths under the "face" extra; they replace the
            // previous paths and become the upload input.
            filePaths = data.getStringArrayListExtra("face");
            setPic(filePaths);
        }
    }

    /**
     * 设置图片到指定ImageView
     */
    private void setPic(ArrayList<String> filePaths) {
        // Compressed files from an earlier run are dropped, since they no longer match the new
        // paths.
        files.clear();
        // At most four paths are shown, one per slot in order; slots beyond the list's size keep
        // whatever image they already had.
        for (int i=0;i<filePaths.size() && i<4;i++){
            String url = filePaths.get(i);
            // Loading is skipped while the activity is finishing or destroyed, since Glide cannot
            // start requests for a destroyed activity.
            if (!isDestroy(this)) {
                Glide.with(this)
                        .load(url)
                        .apply(requestOptions)
                        .into(ivs[i]);
            }else {
                Glide.with(this).pauseRequests();
            }
        }
    }

    /**
     * Returns true for a null, finishing or destroyed activity; setPic uses it to decide whether
     * to load.
     */
    public static boolean isDestroy(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void queryFacePersonById(QueryFacePersonByIdResponse response) {
        if (getContext()==null) return;
        // An empty or null list means the user has no stored face yet, so a prompt is shown and
        // the slots are left untouched.
        List<QueryFacePersonByIdResponse.FaceBean> faceBeans = response.getObj();
        if (faceBeans == null || faceBeans.size() ==0 ){
            XToast.show("你还没有上传人脸信息,快来上传吧!");
            return;
        }
        for (int i=0;i<faceBeans.size() && i<4;i++){
            QueryFacePersonByIdResponse.FaceBean faceBean = faceBeans.get(i);
            // Remote addresses go through ImagePathHelper.dealPath before loading, so Glide gets
            // the path form that helper produces.
            String path = ImagePathHelper.INSTANCE.dealPath(faceBean.getPictureRemoteAddr());
            // Loads only on the main thread because Glide's into requires it; a callback on
            // another thread leaves the slots unchanged.
            if (Util.isOnMainThread()){
                Glide.with(this)
                        .load(path)
                        .apply(requestOptions)
                        .into(ivs[i]);
            }
        }
    }

    @Override
    public void uploadFace(BaseResponse response) {
        if (getContext()==null) return;
        kProgressHUD.dismiss();
        // Re-querying after a successful upload makes the slots show what the server now stores
        // rather than the local captures.
        facePresenter.queryFacePersonById(userId);
    }

    @Override
    public void error() {
        // These checks skip the callback once the activity's fragment manager is destroyed, so a
        // late network failure does not touch a torn-down screen.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())
            return;
        // Dismissal and the toast are wrapped so that any exception from them is printed instead
        // of crashing the screen.
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void errorResult(String message) {
        // Same guard as error; the server-provided message is shown as is.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())
            return;
        try {
            kProgressHUD.dismiss();
            XToast.show(message);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the presenter-facing callbacks above compare against
        // null.
        return this;
    }


    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // The right title-bar action uploads the most recent capture.
        toUploadFace();
    }

}
