/*
 * Collects a repair request (personal or public type, address, description and up to five photos)
 * and submits it through a presenter, which reports back through the view callbacks defined here.
 * The user's name, phone, user id and housing id come from the MMKV cache at start and are sent
 * with every request. Photos are picked from the camera or the gallery into a grid of slots whose
 * paths are kept in repairImgPath. Submitting first creates the revision. If photos exist, the
 * returned RevisionId is kept, the photos are compressed with Luban and uploaded, and a 200 reply
 * opens the repair record screen.
 */
package com.melreza.xch.view.property.propertyrepair;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairRecordMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.widget.SelectAddressPopupWindow;
import com.melreza.xch.presenter.property.PropertyRepairPresenter;
import com.melreza.xch.utils.BitmapUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.property.propertyrepair.view.PropertyRepairView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * Acts as its own address-picker listener, presenter view, radio-group listener and title-bar
 * listener, so all callbacks land on this one instance.
 */
public class PropertyRepairActivity extends BaseActivity implements SelectAddressPopupWindow.OnAddressItemClickListener, PropertyRepairView, RadioGroup.OnCheckedChangeListener, OnTitleBarListener{
    private PopupWindow mPopWindow;

    /**
     * Bound by ButterKnife in onCreate; these views are null before bind and must not be touched
     * after unbind in onDestroy.
     */
    @BindView(R.id.iv_repair_name)
    TextView tvRepairName;
    @BindView(R.id.tv_repair_phone)
    TextView tvRepairPhone;
    @BindView(R.id.tv_repair_time)
    TextView tvRepairTime;
    @BindView(R.id.tv_repair_address)
    TextView tvRepairAddress;
    @BindView(R.id.et_repair_content)
    EditText etRepairContent;
    @BindView(R.id.rg_repair_type)
    RadioGroup rgRepairType;//维修类型
    @BindView(R.id.rb_personal_repair)
    RadioButton rbPersonalRepair;//个人报修
    @BindView(R.id.rb_public_repair)
    RadioButton rbPublicRepair;//公共报修
    @BindView(R.id.ll_address_personal)
    LinearLayout llAddressPersonal;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_address_public)
    LinearLayout llAddressPublic;
    @BindView(R.id.repair_time_title)
    LinearLayout llRepairTimeTitle;

    @BindView(R.id.gl_repair_img)
    GridLayout glRepairImg;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;


    private Unbinder unbinder;

    private View popupView;

    private PropertyRepairPresenter presenter;

    /**
     * Distinct request codes let onActivityResult tell camera, pre-KitKat gallery and
     * KitKat-and-later gallery results apart.
     */
    private final static int REQUEST_TAKE_PICTURE = 257;
    private final static int REQUEST_SELECT_PICTURE = 258;
    private final static int REQUEST_SELECET_PICTURE_AFTER_KIKAT = 259;


    /**
     * Read once from the MMKV cache in onCreate and copied into every AddRevisionsBean built on
     * submit.
     */
    private String realname;
    private String userphone;
    private String housingId;
    private String userId;
    /**
     * Houses offered by the address picker; replaced only when a house query returns code "200"
     * with at least one house.
     */
    private ArrayList<UserHousesResponse.HouseBean> mMyhouses;

    private KProgressHUD kProgressHUD;

    /**
     * "1" means personal repair and "2" means public repair; it decides which address field is
     * validated and sent.
     */
    private String revisionType = "1";

    /**
     * Only onCheckedChanged sets this, so the default type chosen in onCreate alone does not get
     * past the check on submit until the user taps a radio button.
     */
    private boolean isTypeChoosed;

    private int rowCount = 2;    //总行数
    private int columnCount = 3; //总列数
    /**
     * Number of photos currently placed in slots; initImageView2 adds a new empty slot only while
     * it is below 5.
     */
    private int imgNum = 0;

    private String mCurrentPhotoPath;
    /**
     * Always point at the most recently inflated slot, which is the slot that the next picture
     * result fills.
     */
    private ImageView ivRepairImg;
    private ImageView ivDeleteImg;

    /**
     * Paths of chosen photos. The delete button removes an entry by matching the path stored as
     * the image's tag.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private List<String> repairImgPath;
    /**
     * Filled with Luban's compressed files after the revision is created, and reused as-is when
     * submit is pressed again with a RevisionId already set.
     */
    private List<File> repairImgFile;
    /**
     * Empty until a revision with photos has been created; once set, submit skips creating the
     * revision and only uploads photos.
     */
    private String RevisionId;//图片上传需要

    /**
     * SDK 19 is Android 4.4 KitKat; the flag picks which gallery intent the album option sends.
     */
    private final boolean mIsKitKat = Build.VERSION.SDK_INT >= 19;
    private Uri tempUri;

    /**
     * Builds a prefix of the form JPEG_yyyyMMdd_HHmmss_ from the current time, in the default
     * locale; createTempFile adds random digits and the suffix after it.
     */
    public static String generateFileName() {    return "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the views
        // inside it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_repair);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        //动画设置
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        presenter = new PropertyRepairPresenter(this);
        // The lists are created before the first slot is added, because the slot's delete handler
        // and the result handlers write into them.
        mMyhouses = new ArrayList<>();
        repairImgPath = new ArrayList<>();
        repairImgFile = new ArrayList<>();
        // Adds the first empty photo slot, with imgNum at 0.
        initImageView2();

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        tvRepairName.setText(realname);
        tvRepairPhone.setText(userphone);

        //接口回调绑定单选按钮
        rgRepairType.setOnCheckedChangeListener(this);
        // Starts in personal mode: the address picker row and the time row are shown and the
        // free-text address row is hidden.
        revisionType = "1";
        llAddressPersonal.setVisibility(View.VISIBLE);
        llAddressPublic.setVisibility(View.GONE);
        llRepairTimeTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Personal mode shows the address picker row and the time row. Public mode shows only the
        // free-text address row. Any other id changes nothing.
        switch (checkedId) {
            case R.id.rb_personal_repair:
                revisionType = "1";
                isTypeChoosed = true;
                llAddressPersonal.setVisibility(View.VISIBLE);
                llAddressPublic.setVisibility(View.GONE);
                llRepairTimeTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_public_repair:
                revisionType = "2";
                isTypeChoosed = true;
                llAddressPersonal.setVisibility(View.GONE);
                llAddressPublic.setVisibility(View.VISIBLE);
                llRepairTimeTitle.setVisibility(View.GONE);
                break;

        }
    }

    @OnClick({R.id.tv_repair_address, R.id.time_pick, R.id.btn_commit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_repair_address://选择地址，个人维修
                // The house picker only opens in personal mode; in public mode tapping the address
                // row does nothing.
                if (revisionType.equals("1")){
                    selectAddress();
                }

                break;
            case R.id.time_pick://选择时间
                break;
            // Validation returns early with a toast. It checks that a type was tapped, then that
            // the address for the current mode is present (picked for personal, typed for public),
            // then that the content is present.
            case R.id.btn_commit: {//按钮提交
                AddRevisionsBean revision = new AddRevisionsBean();
                revision.setRevisionType(revisionType);
                revision.setRevisionName(realname);
                revision.setRevisionPhone(userphone);
                // The handle type is always "1" for requests created here.
                revision.setHandleType("1");
                revision.setHousingId(housingId);
                revision.setPersonId(userId);

                if (!isTypeChoosed) {
                    XToast.show("请至少选择一种维修类型:个人报修/公共报修!");
                    return;
                }

                if (revisionType.equals("1")) {//个人报修

                    if (TextUtils.isEmpty(tvRepairAddress.getText().toString())){
                        XToast.show("请选择报修地址");
                        return;
                    }


                    if (TextUtils.isEmpty(etRepairContent.getText().toString())) {
                        XToast.show("请输入报修内容");
                        return;
                    }

                    revision.setRevisionAddress(tvRepairAddress.getText().toString());

                } else {//公共报修
                    if (TextUtils.isEmpty(etAddress.getText().toString())){
                        XToast.show("请输入报修地址");
                        return;
                    }

                    if (TextUtils.isEmpty(etRepairContent.getText().toString())) {
                        XToast.show("请输入报修内容");
                        return;
                    }

                    revision.setRevisionAddress(etAddress.getText().toString());

                }
                revision.setRevisionContent(etRepairContent.getText().toString());

                //首次保修创建RevisionId，重新上传图片时不在上传报修，重新上传图片
                if (TextUtils.isEmpty(RevisionId)){
                    presenter.addRevisionList(revision);
                    kProgressHUD.setLabel("上传中").show();
                }else {
                    kProgressHUD.setLabel("重新上传图片").show();
                    presenter.upLoadRepairPhoto(RevisionId, repairImgFile);
                }

                break;

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the superclass teardown.
        unbinder.unbind();
    }

    /**
     * 描述：查询房屋后弹出地址选择框
     */
    private void selectAddress() {
        // Runs asynchronously; the picker is built and shown in the queryHouseByPersonIdYDD
        // callback when the result arrives.
        presenter.queryHouseByPersonIdYDD(userId, housingId);
    }

    @Override
    public void OnAddressItemClick(String address, int position) {
        KLog.d("OnElevatorItemClick", address);
        tvRepairAddress.setText(address);
        tvRepairAddress.setTextSize(16);
        tvRepairAddress.setTextColor(getResources().getColor(R.color.text_33));
    }

    @Override
    public void error() {
        // Returns without touching the HUD or showing a toast once the activity has no context or
        // its fragment manager is gone or destroyed.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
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
        // Same guard as error(); on failure the HUD is hidden and the server message is shown as
        // is.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍照获取图片
     */
    private void takeCamera() {
        //用于保存调用相机拍照后所生成的文件
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否有相机
        if (intent.resolveActivity(getPackageManager()) != null) {
            // If the file cannot be created, no camera intent is sent and nothing happens.
            File photofile =createImageFile();
            // mCurrentPhotoPath is the path of this file. That is the file tempUri points to and the
            // camera writes into. The authority must match the one declared for the FileProvider,
            // or getUriForFile throws.
            if (photofile != null) {
                // A content URI from FileProvider lets the camera app write to a file owned by
                // this app.
                tempUri = FileProvider.getUriForFile(PropertyRepairActivity.this, getApplicationContext().getPackageName() + ".fileProvider", photofile);
                //将文件转换成Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                // The result arrives in onActivityResult under REQUEST_TAKE_PICTURE, where the
                // bitmap is read back from tempUri.
                startActivityForResult(intent, REQUEST_TAKE_PICTURE);
            }
        }
    }

    private File createImageFile() {
        // The temp file goes into the public DCIM folder.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File image = null;
        try {
            image = File.createTempFile(generateFileName(),  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns null when the temp file could not be created.
        if (image == null) {
            return null;
        }
        // Saved so the camera result handler can record this path for the photo after the camera
        // returns.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so no slot, path or count changes.
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                case REQUEST_TAKE_PICTURE:
                    try {
                        // The camera returns no bitmap in data; the image is read from the file
                        // that tempUri points to.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                        // Counted once the image is decoded. The counter is what decides whether
                        // another empty slot is added.
                        imgNum++;
                        ivRepairImg.setImageBitmap(bitmap);
                        ivDeleteImg.setVisibility(View.VISIBLE);
                        repairImgPath.add(mCurrentPhotoPath);
                        // The tag ties the slot to its path so the delete handler can remove the
                        // right entry from repairImgPath.
                        ivRepairImg.setTag(mCurrentPhotoPath);
                        // Adds the next empty slot, unless this was the fifth photo.
                        initImageView2();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_SELECT_PICTURE:
                    imgNum++;
                    if (data != null) {
                        // Turns the content URI returned by the gallery into a file path, which is
                        // then stored and later compressed.
                        mCurrentPhotoPath = StringUtils.getAbsoluteImagePath(PropertyRepairActivity.this, data.getData());
                        Bitmap bitmap = BitmapUtil.decodeFileAsBitmap(this, mCurrentPhotoPath);
                        ivRepairImg.setImageBitmap(bitmap);
                        ivDeleteImg.setVisibility(View.VISIBLE);
                        repairImgPath.add(mCurrentPhotoPath);
                        ivRepairImg.setTag(mCurrentPhotoPath);
                        initImageView2();

                    }
                    break;
                case REQUEST_SELECET_PICTURE_AFTER_KIKAT:
                    imgNum++;
                    if (null != data) {
                        // Same steps as the pre-KitKat case, but the path is resolved through
                        // StringUtils.getPath.
                        mCurrentPhotoPath = StringUtils.getPath(getApplicationContext(), data.getData());
                        Bitmap bitmap = BitmapUtil.decodeFileAsBitmap(this, mCurrentPhotoPath);
                        ivRepairImg.setImageBitmap(bitmap);
                        ivRepairImg.setTag(mCurrentPhotoPath);
                        ivDeleteImg.setVisibility(View.VISIBLE);
                        repairImgPath.add(mCurrentPhotoPath);
                        initImageView2();
                    }
                    break;
                default:
                    break;
            }
        }
    }/**
     * 初始化添加图片的ImageView2
     */
    private void initImageView2() {
        // Inflated with the grid as parent for layout params but not attached yet; attaching is
        // decided below.
        View itemView1 = LayoutInflater.from(this).inflate(R.layout.property_repair_img_layout, glRepairImg, false);
        ivRepairImg = itemView1.findViewById(R.id.img);
        ivRepairImg.setScaleType(ImageView.ScaleType.FIT_XY);
        ivDeleteImg = itemView1.findViewById(R.id.delete_img);

        // Tapping any slot, filled or empty, opens the photo-source chooser, and the result always
        // fills the latest slot.
        itemView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置弹出PopupWindow
                showPopupWindow(v);
            }
        });
        // Trace: with photos 1 to 4 imgNum goes 1 to 4 and each adds a slot. After the fifth,
        // imgNum is 5, so the inflated view is not added and the grid holds five filled slots.
        if (imgNum < 5) {
            //添加到GridLayout
            glRepairImg.addView(itemView1);
        }

        ivDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's parent is the slot view, which holds both the image and the
                // delete button.
                View itemView=(View)v.getParent();
                ImageView imageView= itemView.findViewById(R.id.img);
                String path = (String) imageView.getTag();
                repairImgPath.remove(path);
                glRepairImg.removeView(itemView);
                imgNum--;
                // A count of 4 after a delete means there were five photos and no empty slot, so
                // one is added back. At lower counts an empty slot already exists.
                if (imgNum == 4) {
                    initImageView2();
                }
            }
        });
    }


    /**
     * 弹出图片来源选择框
     */
    private void showPopupWindow(View view) {
        // The popup and its content are built once and reused on later taps.
        if (mPopWindow == null) {
            if (popupView == null) {
                initPopupView();
            }
            // Full-screen and focusable, with a background drawable set so that touches outside
            // can dismiss it.
            mPopWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopWindow.setContentView(popupView);
            mPopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            // 是否具有获取焦点的能力
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(true);
            // 设置允许在外点击消失，点击外面后就会消失
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void initPopupView() {
        // Inflated without a parent because it becomes the PopupWindow's content.
        popupView = getLayoutInflater().inflate(R.layout.pop_select_photo, null);
        //分别获取按钮并设置点击事件
        TextView takePhotoView = popupView.findViewById(R.id.popup_take_photo);
        TextView albumsView = popupView.findViewById(R.id.popup_albums);
        TextView cancelView = popupView.findViewById(R.id.popup_cancel);
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed right after the camera intent is sent.
                takeCamera();
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
        albumsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 4.4 and later ACTION_PICK on the media store is used; older versions
                // use ACTION_GET_CONTENT.
                if (mIsKitKat) {
                    selectImageUriAfterKikat();
                } else {
                    cropImageUri();
                }
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
    }
    /**
     * 4.4以上版本
     */
    private void selectImageUriAfterKikat() {
        // Picks from the external images collection; the result is routed under
        // REQUEST_SELECET_PICTURE_AFTER_KIKAT.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_SELECET_PICTURE_AFTER_KIKAT);
    }

    /**
     * 4.4以下版本
     */
    private void cropImageUri() {
        // Sends ACTION_GET_CONTENT for any image type along with crop-style extras; the result is
        // routed under REQUEST_SELECT_PICTURE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat",Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_SELECT_PICTURE);
    }


    @Override
    public void queryHouseByPersonIdYDD(UserHousesResponse body) {
        // When the code is not "200" or the list is empty, the previous houses are kept and the
        // picker still opens.
        if ("200".equals(body.getCode()) && body.getHouses().size() > 0) {
            mMyhouses.clear();
            mMyhouses.addAll(body.getHouses());
        }
        // A new picker is built on each query and anchored to the bottom of the root layout.
        SelectAddressPopupWindow menuWindow = new SelectAddressPopupWindow(PropertyRepairActivity.this, mMyhouses);
        menuWindow.setOnAddressItemClickListener(this);
        //显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.propertyrepair),
                Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    @Override
    public void addRevisionList(AddRevisionsResponse body) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
            // A non-200 reply shows the server message and hides the HUD, and RevisionId stays
            // empty, so the next submit creates the revision again.
            if ("200".equals(body.getCode())) {
                // Clearing first keeps files from an earlier compression out of this upload.
                repairImgFile.clear();
                //有图片，进入图片上传步骤
                if (repairImgPath.size()>0){
                    // Kept only when photos exist, so that a later submit can retry just the
                    // upload.
                    RevisionId = body.getObj().getRevisionId();
                    kProgressHUD.setLabel("压缩图片中").show();
                    Luban.with(this)
                            .load(repairImgPath)                                   //传人要压缩的图片列表
                            .ignoreBy(1)                                  //忽略不压缩图片的大小
                            .setTargetDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath())                        //设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用
                                }
                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    repairImgFile.add(file);
                                }

                                @Override public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                }

                                @Override
                                public void onDone() {
                                    kProgressHUD.setLabel("图片上传中").show();
                                    presenter.upLoadRepairPhoto(body.getObj().getRevisionId(), repairImgFile);
                                }
                            }).launch();                        //启动压缩
                }else {//无图片只执行报修
                    // Without photos, a successful creation is final, so the user goes straight to
                    // the record screen.
                    kProgressHUD.dismiss();
                    XToast.show(body.getMsg());
                    toRecord();
                }
            } else {
                XToast.show(body.getMsg());
                kProgressHUD.dismiss();
            }


    }

    @Override
    public void upLoadRepairPhoto(BaseResponse body) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // A 200 reply hides the HUD, shows the server message and moves on to the record screen.
        if ("200".equals(body.getCode())) {
            kProgressHUD.dismiss();
            XToast.show(body.getMsg());
            toRecord();
        }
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
        // The right title-bar button opens the repair record screen and closes this form.
        toRecord();
    }

    /**
     * Finishing after starting the record screen means back from there does not return to this
     * form.
     */
    private void toRecord() {
        startActivity(new Intent(getContext(), PropertyRepairRecordMvpActivity.class));
        finish();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the presenter and the intents in this class use as
        // their context.
        return PropertyRepairActivity.this;
    }

}
