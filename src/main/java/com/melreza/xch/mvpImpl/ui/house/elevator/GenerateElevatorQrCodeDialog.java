/*
 * Fetches a house's elevator settings through the presenter, turns them into a QR code string,
 * shows it as an image, and lets the user save it or share it. onCreate reads token, houseId and
 * address from the arguments and the bound user's details from MMkvHelper. onViewCreated starts
 * the fetch, and getHouseElevatorInfo stores floors, key, validTime and usageTimes before
 * generateQrcodeApi renders qrImage through showQRcordImg. Save and share both write qrImage as a
 * JPEG under the "XchElevatorCode" folder. Sharing then uploads the file, and
 * uploadElevatorQrcodeInfo hands the returned URL to the OnElevatorQrCodeClick listener.
 */
package com.melreza.xch.mvpImpl.ui.house.elevator;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.HouseElevatorNewResponse;
import com.melreza.xch.bean.house.HouseElevatorResponse;
import com.melreza.xch.mvp.base.LifecycleBaseDialogFragment;
import com.melreza.xch.mvpImpl.entity.house.elevator.UploadElevatorInfoResponse;
import com.melreza.xch.mvpImpl.presenter.house.elevator.GenerateElevatorQrCodeContact;
import com.melreza.xch.mvpImpl.presenter.house.elevator.GenerateElevatorQrCodePresenter;
import com.melreza.xch.view.elevator.MQRCode;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.alroza.blue.newblueapi.QRCodeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

public class GenerateElevatorQrCodeDialog extends LifecycleBaseDialogFragment<GenerateElevatorQrCodeContact.presenter> implements GenerateElevatorQrCodeContact.view {

    /**
     * Request tags go to the presenter and come back in each callback, so a response can be
     * matched to its request; errorData closes the dialog only for the fetch tag.
     */
    private static final String TAG_GET_ELEVATOR_INFO = "TAG_GET_ELEVATOR_INFO";
    private static final String TAG_UPLOAD_CODE = "TAG_UPLOAD_CODE";

    /**
     * Draws the two numbers that make up authLevel in generateQrcodeApi.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;


    @BindView(R.id.iv_elvt_qrcode)
    ImageView ivElvtQrcode;

    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;


    @BindView(R.id.iv_share_qq)
    ImageView ivShareQq;
    @BindView(R.id.iv_share_wechat)
    ImageView ivShareWechat;
    @BindView(R.id.iv_save_qrcode)
    ImageView ivSaveQrcode;

    private Unbinder unbinder;


    /**
     * Stays null until a QR string is rendered, and is cleared again in onDestroyView; save and
     * share check it and report failure while it is null.
     */
    private Bitmap qrImage;

    /**
     * One shared instance: newInstance returns this same object until it is destroyed, and each
     * call replaces its arguments.
     */
    private static GenerateElevatorQrCodeDialog fragment;

    private String token;
    private String houseId;
    private HouseElevatorResponse.Elevators.Elevator elevator;

    /**
     * Elevator password from the fetch response; when StringUtils.isEmpty reports it empty,
     * generateQrcodeApi uses a fixed fallback instead.
     */
    private String key;

    private String floors = "";

    /**
     * Set through setQrCodeClick; while it is null the share button does nothing.
     */
    private OnElevatorQrCodeClick qrCodeClick;

    private String address;

    /**
     * userId, telephone, personName and housingId are filled from MMkvHelper in onCreate and later
     * sent with the fetch and upload requests.
     */
    private String userId = "";

    private String telephone = "";

    private String personName = "";
    private String housingId;

    /**
     * Reuses the static instance if there is one, so every call overwrites the arguments of the
     * same object; the addressm parameter is stored under the "address" key.
     */
    public static GenerateElevatorQrCodeDialog newInstance(String token, String houseId, String addressm) {
        if (fragment == null) {
            fragment = new GenerateElevatorQrCodeDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putString("houseId", houseId);
        bundle.putString("address", addressm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.custom_dialog);
        // Arguments must be present, so the dialog has to be created through newInstance.
        Bundle bundle = getArguments();
        token = bundle.getString("token");
        houseId = bundle.getString("houseId");
        address = bundle.getString("address");
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        personName = MMkvHelper.INSTANCE.getBoundRealname();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        telephone = MMkvHelper.INSTANCE.getBoundTelephone();
    }

    @Override
    public GenerateElevatorQrCodeContact.presenter initPresenter() {
        return new GenerateElevatorQrCodePresenter(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_generate_elevator_qrcode, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading dialog is closed either in getHouseElevatorInfo or in errorData, whichever
        // callback arrives.
        showLoadingDialog("获取梯控信息");
        presenter.getHouseElevatorInfo(houseId, userId, personName, token, TAG_GET_ELEVATOR_INFO);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bitmap before unbinding, so a rebuilt view cannot save or share it until a
        // new code is generated.
        qrImage = null;
        unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With both outside touch and cancel turned off, the dialog closes only through dismiss(),
        // either from the cancel button or after a save, share or failed fetch.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //按返回键不可取消
        dialog.setOnKeyListener((dialogInterface, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this dialog.
        if (fragment == this) {
            fragment = null;
        }
    }

    @OnClick({R.id.iv_cancel, R.id.iv_save_qrcode, R.id.iv_share_qq, R.id.iv_share_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.iv_share_qq:
                XToast.show("暂未支持分享到QQ");
                break;
            case R.id.iv_share_wechat:
                if (qrCodeClick != null) {
                    // The upload runs asynchronously and the dialog is dismissed at once; the
                    // share URL arrives later through uploadElevatorQrcodeInfo.
                    toShareQrcode();
                    dismiss();
                }
                break;
            case R.id.iv_save_qrcode:
                // Saves with toasts enabled, then closes the dialog whether or not the save
                // succeeded.
                saveQrcode(true);
                dismiss();
                break;
            default:
                break;
        }
    }

    private void toShareQrcode() {
        // Creates the folder before checking qrImage, so the folder exists even when there is no
        // image to share.
        String app_path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dirs = new File(app_path, "XchElevatorCode");
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        if (qrImage == null) {
            XToast.show("二维码生成失败,无法分享");
            return;
        }
        // saveQrcodeForShare returns null if the write fails, and that null goes to the presenter
        // as it is.
        File file = saveQrcodeForShare(dirs, qrImage);

        // The expiry time is now plus 6 × 3600 × 1000 = 21,600,000 ms, i.e. six hours; a call at
        // 10:00:00 gives 16:00:00, formatted as yyyy-MM-dd HH:mm:ss.
        String dateToString = TimeUtil.getDateToString(new Date(System.currentTimeMillis() + 6 * 3600 * 1000), "yyyy-MM-dd HH:mm:ss");

        presenter.uploadElevatorQrcodeInfo(userId, telephone, address, housingId, file, dateToString, TAG_UPLOAD_CODE);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, named after the current time to the second. Two
     * writes in the same second therefore get the same name. It asks the media scanner to index
     * the file, returns it, or returns null on an I/O error. The stream is closed in finally
     * either way. getActivity() must be attached at the time.
     */
    public File saveQrcodeForShare(File dirfile, Bitmap bitmap) {
        String saveName = TimeUtil.getCurrentTime("yyyyMMddHHmmss") + ".jpg";
        File recordFile = null;
        FileOutputStream outStream = null;
        recordFile = new File(dirfile, saveName);
        try {
            outStream = new FileOutputStream(recordFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(recordFile.getPath()))));
            return recordFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the folder name on success and null otherwise; showMsg only controls the toasts.
     */
    private String saveQrcode(boolean showMsg) {
        String app_path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dirs = new File(app_path, "XchElevatorCode");
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        if (qrImage != null) {
            // saveImageToGallery returns 2 on success and -1 on failure.
            int i = saveImageToGallery(dirs, qrImage);
            if (i == 2) {
                if (showMsg)
                    XToast.show("二维码保存成功,地址为" + dirs.getAbsolutePath());
                return "XchElevatorCode";
            } else {
                if (showMsg)
                    XToast.show("二维码保存失败");
                return null;
            }
        } else {
            if (showMsg)
                XToast.show("二维码生成失败,无法保存");
            return null;
        }
    }


    /**
     * Maps the elevator settings onto QRCodeUtil.createNewQRcode's arguments. authLevel joins a
     * digit from 1 to 6 with an unpadded number from 1 to 99998: i=3, mi=42 gives "342", and i=6,
     * mi=99998 gives "699998". validTime and usageTimes become decimal strings. Any exception is
     * only printed, so qrImage keeps its previous value, which is null on first use.
     */
    private void generateQrcodeApi(String floors, String key, String elevatorCode, String blind, int validTime, int usageTimes) {
        int i = RANDOM.nextInt(6) + 1;
        int mi = RANDOM.nextInt(99998) + 1;
        String authLevel = String.valueOf(i) + mi;
        String create_time = TimeUtil.getCurrentTime("yyyyMMddHHmmss");
        String token_validity_start = String.valueOf(validTime);
        String lock_update_num = floors;
        String reserved_bit = StringUtils.isEmpty(key) ? "D3A16048C285" : key;
        String lock_type = String.valueOf(2);
        String cert_id = elevatorCode;
        String cert_typ = "";
        String dig_pin = blind;
        String pin_auty_typ = "0201";
        String max_access_num = String.valueOf(usageTimes);
        try {
            String newQRcode = QRCodeUtil.createNewQRcode(create_time, token_validity_start, lock_update_num, lock_type, reserved_bit, cert_id, dig_pin, pin_auty_typ, cert_typ, authLevel, max_access_num);
            showQRcordImg(newQRcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a 500 ms scale-in from zero around the view's centre, then sets a 400×400 bitmap so
     * the code grows into place. This must run while the views are bound.
     */
    public void showQRcordImg(String str) {
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        animationSet.setDuration(500);
        ivElvtQrcode.startAnimation(animationSet);

        qrImage = MQRCode.createQRImage(str, 400, 400);
        ivElvtQrcode.setImageBitmap(qrImage);
    }

    private File getQrcodeFile(String name) {
        return new File("");
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void getHouseElevatorInfo(HouseElevatorNewResponse houseElevatorResponse, String tag) {
        dismissLoadingDialog();
        if (tag.equals(TAG_GET_ELEVATOR_INFO) && houseElevatorResponse != null) {
            HouseElevatorNewResponse.Elevator elevator1 = houseElevatorResponse.getElevator();
            if (elevator1 != null) {
                List<Integer> endFloors = elevator1.getEndFloors();
                if (endFloors != null && endFloors.size() > 0) {
                    // Floors are joined with single spaces: [3, 5, 12] becomes "3 5 12". A null or
                    // empty list gives "".
                    floors = org.apache.commons.lang.StringUtils.join(endFloors.toArray(), " ");
                } else {
                    floors = "";
                }
                key = elevator1.getElevatorPassword();
                validTime = elevator1.getQrcodeValidTimeInterval();
                usageTimes = elevator1.getQrcodeValidTimes();
                // MessageFormat formats the number for the locale, so 1500 shows as "1,500" in
                // English locales.
                tvTimeDesc.setText(MessageFormat.format("二维码有效期{0}分钟", validTime));
                generateQrcodeApi(floors, key, String.valueOf(elevator1.getElevatorCode()), "", validTime, usageTimes);
            }

        } else {
            XToast.show("获取电梯信息失败");
        }
    }

    /**
     * Of its four callbacks, this dialog only calls onShareQrCodeUrl, always with 2 as the second
     * argument.
     */
    public interface OnElevatorQrCodeClick {
        void onShareQrCode(Bitmap qrImage, int model);

        void onShareQrCodeUrl(String qrCodeUrl, int i);

        void onCancleQrCode();

        void onSaveQrCode();
    }

    /**
     * validTime and usageTimes come from the fetch response; validTime is shown in tvTimeDesc, and
     * both are encoded into the QR string.
     */
    private int validTime;

    private int usageTimes;

    @Override
    public void errorData(String msg, String tag) {
        dismissLoadingDialog();
        XToast.show(msg);
        if (TAG_GET_ELEVATOR_INFO.equals(tag)) {
            //失败，关闭
            dismiss();
        }
    }

    @Override
    public void uploadElevatorQrcodeInfo(UploadElevatorInfoResponse response, String tag) {
        UploadElevatorInfoResponse.UploadElevator upload = response.getUpload();
        String qrcodeShareUrl = upload.getQrcodeShareUrl();
        qrCodeClick.onShareQrCodeUrl(qrcodeShareUrl, 2);
    }

    public OnElevatorQrCodeClick getQrCodeClick() {
        return qrCodeClick;
    }

    public void setQrCodeClick(OnElevatorQrCodeClick qrCodeClick) {
        this.qrCodeClick = qrCodeClick;
    }

    /**
     * Same write as saveQrcodeForShare, but it reports 2 on success and -1 on any I/O error
     * instead of returning the file.
     */
    public int saveImageToGallery(File dirfile, Bitmap bitmap) {
        String saveName = TimeUtil.getCurrentTime("yyyyMMddHHmmss") + ".jpg";
        File recordFile = null;
        FileOutputStream outStream = null;
        recordFile = new File(dirfile, saveName);
        try {
            outStream = new FileOutputStream(recordFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(recordFile.getPath()))));
            return 2;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }
}
