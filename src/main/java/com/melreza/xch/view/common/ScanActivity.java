/*
 * Shows a QR code scanner once the camera permission is granted. onCreate binds the layout and
 * then requests CAMERA. On a full grant, initQRCodeReaderView inflates the scanner content into
 * the bound frame layout and starts the back camera. Each decoded code is marked with its points,
 * and a non-empty text is returned to the caller as the "scan_result" extra with RESULT_OK. Until
 * the grant arrives, the reader, title bar, check boxes and overlay fields stay null.
 */
package com.melreza.xch.view.common;

import android.Manifest;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dlazaro66.qrcodereaderview.PointsOverlayView;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.utils.StringUtils;

import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

//二维码扫描页面，需动态申请拍照权限
public class ScanActivity extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener, OnTitleBarListener {

    /**
     * Host frame bound by ButterKnife; the scanner content is inflated into it only after the
     * permission is granted.
     */
    @BindView(R.id.fl_main_layout)
    FrameLayout flMainLayout;

    private Unbinder unbinder;
    /**
     * These views come from the inflated scanner content, so they are null until
     * initQRCodeReaderView runs.
     */
    private QRCodeReaderView qrCodeReaderView;
    private MainTitleBar mainTitleBar;
    private CheckBox cbFlashlight;
    private CheckBox cbEnableDecoding;
    private PointsOverlayView pointsOverlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        setFullScreen();
        // Binding must follow setContentView so fl_main_layout can be found in the decor view.
        unbinder = ButterKnife.bind(this);
        // Requested last, because the grant callback inflates into flMainLayout, which must
        // already be bound.
        requestCameraPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        //暂不需要
    }

    /**
     * 请求拍照权限
     */
    private void requestCameraPermission() {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is true only when every requested permission was granted; here CAMERA is the
                // only one requested.
                if (all) {
                    KLog.d("PERMISSION", "取得权限!");
                    initQRCodeReaderView();
                } else {
                    XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将对二维码扫描功能造成影响!");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // When the denial is permanent, the toast is followed by opening the system
                // settings page for the denied permissions.
                if (never) {
                    XToast.show("拍照权限被永久拒绝，您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将对二维码扫描功能造成影响!");
                    // 如果是被永久拒绝的，就跳转到系统设置权限页面
                    XXPermissions.startPermissionActivity(ScanActivity.this, permissions);
                } else {
                    XToast.show("您没有给与应用所需的必要拍照权限,请打开系统设置手动勾选,否则将对二维码扫描功能造成影响!");
                }
            }
        });
    }

    /**
     * 初始化二维码扫描解析
     */
    private void initQRCodeReaderView() {
        // With attachToRoot true the call returns flMainLayout itself, so the lookups below search
        // the freshly attached content within it.
        ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.content_scan_decoder, flMainLayout, true);
        qrCodeReaderView = viewGroup.findViewById(R.id.qrdecoderview);
        mainTitleBar = viewGroup.findViewById(R.id.tb_title);
        mainTitleBar.setOnTitleBarListener(this);
        cbFlashlight = viewGroup.findViewById(R.id.cb_flashlight);
        cbEnableDecoding = viewGroup.findViewById(R.id.cb_enable_decoding);
        pointsOverlayView = viewGroup.findViewById(R.id.points_overlay_view);

        // Autofocus is retriggered every 2000 ms.
        qrCodeReaderView.setAutofocusInterval(2000L);
        qrCodeReaderView.setOnQRCodeReadListener(this);
        qrCodeReaderView.setBackCamera();
        cbFlashlight.setOnCheckedChangeListener((buttonView, isChecked) -> qrCodeReaderView.setTorchEnabled(isChecked));
        cbEnableDecoding.setOnCheckedChangeListener((buttonView, isChecked) -> qrCodeReaderView.setQRDecodingEnabled(isChecked));
        // The camera starts only after the listener and toggles are set, so every read reaches
        // onQRCodeRead.
        qrCodeReaderView.startCamera();
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        pointsOverlayView.setPoints(points);
        goBack(text);
    }

    /**
     * 返回结果
     */
    private void goBack(String result) {
        // Empty results are ignored and the camera keeps scanning.
        if (!StringUtils.isEmpty(result)) {
            // The camera is stopped before the result is set and the activity closes.
            qrCodeReaderView.stopCamera();
            Intent intent = new Intent();
            intent.putExtra("scan_result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
