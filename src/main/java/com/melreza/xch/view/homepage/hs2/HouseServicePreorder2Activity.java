/*
 * Runs the booking screen for a housekeeping service. It reads the chosen service, spec and prepay
 * amount from the launching intent and the bound user and housing ids from MMKV storage, then asks
 * the presenter for the default address and the bookable time slots. The user picks a slot in a
 * dialog, may replace the address through a separate screen, and may attach photos. On submit, any
 * photos are compressed with Luban and uploaded, and their URLs go into the order request; without
 * photos the order is sent at once. A returned pay URL opens a payment web view, and a successful
 * return from it opens the order list and closes this screen.
 */
package com.melreza.xch.view.homepage.hs2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.common.OrderPaymentResponse;
import com.melreza.xch.bean.common.UploadFileResponse;
import com.melreza.xch.bean.common.UserAddrBean;
import com.melreza.xch.bean.homepage.houseservice.QueryHousePretimeResponse;
import com.melreza.xch.bean.homepage.houseservice.QueryUserDefaultAddrResponse;
import com.melreza.xch.bean.homepage.houseservice2.ServicePrepayOrder2Response;
import com.melreza.xch.mvpImpl.ui.property.payment.PaymentWvActivity;
import com.melreza.xch.presenter.homepage.houseservice2.HouseServicePreorder2Presenter;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.ManageAddress2Activity;
import com.melreza.xch.view.homepage.hs.SelectHousePretimeDialog;
import com.melreza.xch.view.homepage.hs2.view.HouseServicePreorder2View;
import com.melreza.xch.widget.upload.ImagePathGridAdapter;
import com.melreza.xch.widget.upload.MyImagePicker;

import java.io.File;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * Acts as the view for HouseServicePreorder2Presenter, which reports results through the callbacks
 * below, and also listens to the title bar and to the time-slot dialog.
 */
public class HouseServicePreorder2Activity extends BaseActivity implements HouseServicePreorder2View, OnTitleBarListener, SelectHousePretimeDialog.OnPreTimeClickListener {
    private static final int REQUEST_SELECT_ADDRESS = 1001;
    /**
     * Handled in onActivityResult exactly like REQUEST_TOPAY: open the order list, report
     * RESULT_OK and finish.
     */
    private static final int QUEST_PAY_ORDER = 2001;
    private static final int REQUEST_TOPAY = 2002;
    private Unbinder unbinder;

    /**
     * A value of 1 selects the prepaid label and notice, and any other value selects the
     * fixed-price ones; it defaults to 1 when the intent omits it.
     */
    private int prepayType;
    /**
     * Set by OnPickTime in yyyy-MM-dd HH:mm:ss form; while it is empty or null, toMakeOrder
     * refuses to submit.
     */
    private String wantTime;
    /**
     * These contact fields are filled by whichever arrives last, the default-address query or the
     * address screen result, and all three must be non-empty before an order can be made.
     */
    private String name;
    private String phone;
    private String areaCode;
    private String areaName;
    private String address;

    /**
     * The prepay amount is formatted by MathHelper.formatMoney for both price labels; it is 0 when
     * the intent carries no value.
     */
    private int prepay;
    private String serviceId;
    private String serviceName;
    private String serviceSpecsId;
    private String serviceSpecsName;
    private String userId;
    private String userCenterId;
    private String username;
    private String housingId;

    private SelectHousePretimeDialog preTimeDialog;
    private ArrayList<QueryHousePretimeResponse.PretimeBean> pretimes;
    ImagePathGridAdapter mImgAdapter;
    private ArrayList<String> imagePaths;
    /**
     * Receives Luban's output files. It is created anew each time the picker returns images and
     * cleared before every compression run.
     */
    private ArrayList<File> mCompressedFiles;
    private int maxCount = 3;//附件照片最大可以选择的张数
    private UserAddrBean userAddr;

    private KProgressHUD kProgressHUD;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_service_brief)
    TextView tvServiceBrief;
    @BindView(R.id.tv_pretime)
    TextView tvPretime;
    @BindView(R.id.tv_max_input)
    TextView tvMaxInput;
    @BindView(R.id.et_input_desc)
    EditText etInputDesc;
    @BindView(R.id.rcv_add_imgs)
    RecyclerView rcvAddImgs;
    @BindView(R.id.tv_prepay_amount)
    TextView tvPrepayAmount;
    @BindView(R.id.tv_prepay_type)
    TextView tvPrepayType;
    @BindView(R.id.tv_prepay)
    TextView tvPrepay;
    @BindView(R.id.tv_prepaytype)
    TextView tvPrepaytype;
    @BindView(R.id.tv_bottom_notice)
    TextView tvBottomNotice;

    HouseServicePreorder2Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the focused
        // description field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_house_service_preorder2);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);
        presenter=new HouseServicePreorder2Presenter(this);
        // initData must run before initView and before both queries, because they read the service
        // names, prepay values and ids that it sets.
        initData();

        initView();

        // Both requests are asynchronous; their results come back through queryDefaultAddress and
        // queryHousePreTimeList.
        presenter.queryDefaultAddress(userCenterId);
        presenter.queryHousePreTimeList(userId, housingId);
    }

    private void initData() {
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("serviceId");
        serviceName = intent.getStringExtra("serviceName");
        serviceSpecsId = intent.getStringExtra("serviceSpecsId");
        serviceSpecsName = intent.getStringExtra("serviceSpecsName");
        prepay = intent.getIntExtra("prepay",0);
        prepayType = intent.getIntExtra("prepayType",1);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        tvServiceBrief.setText(MessageFormat.format("{0}-{1}", serviceName, serviceSpecsName));

        // With a 300 ms grace time the HUD only appears if it is still shown after that delay, so
        // quick requests show no spinner.
        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        String bottomNotice="此价格包含人工费、材料费、难度附加费等所有费用";
        String typeName="固定款";
        // For example, prepayType 1 shows the prepaid label with the notice that the final charge
        // follows the service, while 2 keeps the fixed-price label and the all-inclusive notice.
        if(prepayType==1){
            bottomNotice="实际产生费用，以服务后的结果为准";
            typeName="预付费";
        }
        String money= MathHelper.INSTANCE.formatMoney(prepay);
        tvPrepayAmount.setText(MessageFormat.format("¥{0}", money));
        tvPrepay.setText(MessageFormat.format("¥{0}", money));
        tvBottomNotice.setText(bottomNotice);
        tvPrepayType.setText(MessageFormat.format("{0}:", typeName));
        tvPrepaytype.setText(typeName);

        // The adapter starts empty with a limit of maxCount; the click handler below treats a
        // trailing single-space entry as the add tile.
        mImgAdapter = new ImagePathGridAdapter(getContext(), new ArrayList<String>(), maxCount);
        mImgAdapter.setImgStr("");
        rcvAddImgs.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvAddImgs.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        // Only the trailing single-space entry opens the picker, which is asked
                        // for the free slots: with one image added and maxCount 3, up to two more
                        // can be chosen.
                        if (position == mImgAdapter.getData().size() - 1 && mImgAdapter.getData().get(position).equals(" ")) {
                            MyImagePicker.takePhoto(HouseServicePreorder2Activity.this, maxCount - mImgAdapter.getImageCount(), false);
                        }
                        break;
                    case R.id.iv_del:
                        mImgAdapter.remove(position);
                        break;
                }
            }
        });
        rcvAddImgs.setAdapter(mImgAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful payment opens the order list, reports RESULT_OK to the caller and closes
        // this screen.
        if (requestCode == QUEST_PAY_ORDER && resultCode == RESULT_OK) {
            toHouseServiceOrders();
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        // There is no return here, so execution continues into the RESULT_OK switch below, which
        // has no case for this code and does nothing more.
        if (requestCode == REQUEST_TOPAY && resultCode == RESULT_OK) {
            toHouseServiceOrders();
            setResult(Activity.RESULT_OK);
            finish();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_ADDRESS:  //地址
                    if (data != null) {
                        UserAddrBean daoAddr = data.getParcelableExtra("result");
                        setViewAddress(daoAddr);
                    }
                    break;
            }
        } else if (resultCode == com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == MyImagePicker.REQUEST_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS);

                // Only the images just picked are collected here; addImgList appends them to
                // whatever the adapter already holds.
                imagePaths = new ArrayList<>();
                mCompressedFiles = new ArrayList<>();
                for (ImageItem bean : images) {
                    imagePaths.add(bean.path);
                }
                mImgAdapter.addImgList(imagePaths);
            }
        }
    }

    /**
     * 设置界面地址显示
     */
    private void setViewAddress(UserAddrBean daoAddr) {
        userAddr = daoAddr;
        name = daoAddr.getContactName();
        phone = daoAddr.getContactPhone();
        // Verified addresses (auths 1) use the contact address as it is; others get the area name,
        // with hyphens removed, in front, so area A-B and address C become ABC.
        address = daoAddr.getAuths() == 1 ? daoAddr.getContactAddr() : daoAddr.getAreaName().replace("-", "") + daoAddr.getContactAddr();
        areaCode = daoAddr.getAreaCode() ;
        areaName = daoAddr.getAreaName();

        tvAddress.setText(address);
        tvName.setText(name);
        tvPhone.setText(phone);
        tvName.setVisibility(View.VISIBLE);
        tvPhone.setVisibility(View.VISIBLE);
        if (daoAddr.getAuths() == 1) {
            tvAuth.setVisibility(View.VISIBLE);
        } else {
            tvAuth.setVisibility(View.GONE);
        }
    }

    @Override
    public void addHousekeepingOrder2(ServicePrepayOrder2Response orders) {
        // Ignores results that arrive after the activity's fragment manager is gone, so no views
        // are touched on a finished screen.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // The HUD is dismissed before the null check, so the spinner stops even when the response
        // is empty.
        kProgressHUD.dismiss();
        if (orders == null) {
            return;
        }
        // Only code 200 is acted on; any other code leaves the screen unchanged with the HUD
        // already gone.
        if ("200".equals(orders.getCode())) {
            KLog.d("提交家政服务预支付订单:" + orders.getMsg());
            String payUrl = orders.getOrderPayUrl();
            // An empty pay URL means the booking needs no payment, so it goes straight to the
            // order list.
            if(StringUtils.isEmpty(payUrl)){
                XToast.show("家政服务预约成功!");
                toHouseServiceOrders();
                finish();
            }else {
                XToast.show("家政服务预约需要支付,请支付!");
                toPayOrder(payUrl);
            }
        }
    }


    /** 跳转到家政服务订单界面 */
    private void toHouseServiceOrders() {
        Intent intent = new Intent(this, HouseServiceOrderCategory2Activity.class);
        startActivity(intent);
    }

    private void toPayOrder(String payUrl) {
        Intent intent = new Intent(this.getContext(), PaymentWvActivity.class);
        intent.putExtra("url", payUrl);
        intent.putExtra("name", "确认支付");
        // The payment result comes back in onActivityResult under REQUEST_TOPAY.
        startActivityForResult(intent, REQUEST_TOPAY);
    }

    @Override
    public void getOrderInfo(OrderPaymentResponse orderBean) {}

    @Override
    public void commonUploadFile(UploadFileResponse uploadFile) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        String code = uploadFile.getCode();
        // The upload reports success with code "0", unlike the "200" checked by the other
        // callbacks.
        if ("0".equals(code)) {
            ArrayList<UploadFileResponse.FileBean> fileBeans = new ArrayList<>(uploadFile.getFiles());
            ArrayList<String> pics=new ArrayList<>();
            for(UploadFileResponse.FileBean fileBean:fileBeans){
                pics.add(fileBean.getFileUrl());
            }
            String img="";
            // The URLs are joined with commas: two URLs u1 and u2 give "u1,u2", one URL is passed
            // as it is, and none leaves an empty string.
            if(pics.size()>1){
                img= org.apache.commons.lang.StringUtils.join(pics.toArray(), ",");
            }else if(pics.size()==1){
                img=pics.get(0);
            }
            KLog.d("pics >>"+img);

            String reason = etInputDesc.getText().toString().trim();
            // The HUD was dismissed above, so it is shown again to cover the order request that
            // follows.
            kProgressHUD.show();
            presenter.addHousekeepingOrder2(userId, housingId, serviceId, serviceSpecsId, reason, name, phone, address, wantTime, img, "");
        }
    }

    @Override
    public void queryDefaultAddress(QueryUserDefaultAddrResponse result) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        if (result == null) {
            return;
        }
        if ("200".equals(result.getCode())) {
            KLog.d("获取默认地址:" + result.getMsg());
            userAddr = result.getAddrBean();
            name = userAddr.getContactName();
            phone = userAddr.getContactPhone();
            areaCode = userAddr.getAreaCode();
            areaName = userAddr.getAreaName();
            // Uses the same rule as setViewAddress: verified addresses keep the contact address,
            // and others get the hyphen-free area name in front.
            address = userAddr.getAuths() == 1 ? userAddr.getContactAddr() : userAddr.getAreaName().replace("-", "") + userAddr.getContactAddr();


            tvAddress.setText(address);
            tvName.setText(name);
            tvPhone.setText(phone);
            tvName.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            if (userAddr.getAuths() == 1) {
                tvAuth.setVisibility(View.VISIBLE);
            } else {
                tvAuth.setVisibility(View.GONE);
            }
        } else if ("300".equals(result.getCode())) {
            XToast.show("没有获取到默认地址,请点击地址栏添加/选取");
            tvAddress.setHint("请选取收货地址");
            tvName.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
        }

    }

    @Override
    public void queryHousePreTimeList(QueryHousePretimeResponse result) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        if (result == null) {
            return;
        }
        // The dialog is built once here and reused on every tap of the time field.
        if ("200".equals(result.getCode()) && result.getPreTimeBean() != null) {//有预约时间段
            pretimes = new ArrayList<>(result.getPreTimeBean());
            preTimeDialog=SelectHousePretimeDialog.newInstance(pretimes);
            preTimeDialog.setTimeClickListener(this);
            preTimeDialog.setCancelable(true);
        } else if ("300".equals(result.getCode())) {
            // With no dialog, tapping the time field only repeats the failure toast.
            preTimeDialog=null;
            XToast.show("获取预约时间段选项失败");
            tvPretime.setText("获取预约时间段选项失败");
        }
    }


    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // Dismissing the HUD and showing the toast are wrapped so that an exception from either is
        // printed rather than thrown.
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String errorMsg) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_pretime, R.id.rl_choose_address,R.id.btn_make_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pretime://选取预约时间
                // Guards against taps before the slot query has answered or after it has failed.
                if(preTimeDialog==null){
                    XToast.show("获取预约时间段选项失败");
                    return;
                }
                preTimeDialog.show(this.getSupportFragmentManager(),"pretime");
                break;
            case R.id.rl_choose_address://选取地址
                toChooseAddress();
                break;
            case R.id.btn_make_order://下单
                toMakeOrder();
                break;
        }
    }

    private void toChooseAddress() {
        Intent intent = new Intent(this, ManageAddress2Activity.class);
        startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
    }

    private void toMakeOrder() {
        String reason = etInputDesc.getText().toString().trim();
        // The checks run in order (description, then time, then address), and only the first
        // failing one shows its toast.
        if (StringUtils.isEmpty(reason)) {
            XToast.show("请输入问题描述");
            return;
        }
        if (StringUtils.isEmpty(wantTime)) {
            XToast.show("请选择预约时间");
            return;
        }
        // The order is refused if any one of name, phone or address is empty.
        if (StringUtils.isEmpty(name) | StringUtils.isEmpty(phone) |StringUtils.isEmpty(address) ) {
            XToast.show("请选择收货地址");
            return;
        }
        // Without attached images the order is sent directly; otherwise it waits for compression
        // and upload, which continue in commonUploadFile.
        if (mImgAdapter.getImgList().size() == 0 ) {
            makeOrder();
        } else {
            upLoadImages();
        }
    }

    /**
     * 压缩上传图片
     */
    private void upLoadImages() {
        kProgressHUD.show();

        // Kept final so the completion callback can compare the number of compressed files against
        // the number of images submitted.
        final List<String> imagePaths = mImgAdapter.getImgList();
        mCompressedFiles.clear();
        Luban.with(this.getContext())
                .load(imagePaths)                                   // 传入要压缩的图片列表
                .setTargetDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath())
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        kProgressHUD.setLabel("图片压缩中").show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        mCompressedFiles.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToast.show("压缩图片失败");
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onDone() {//所有图片压缩完成
                        // The upload starts only when every image has compressed; for example,
                        // three picked and two compressed shows the partial-failure toast and
                        // nothing is uploaded.
                        if (mCompressedFiles.size() == imagePaths.size()) {//上传图片
                            presenter.commonUploadFile(mCompressedFiles);
                        } else {
                            XToast.show("部分图片上传失败");
                        }
                    }
                }).launch();
    }

    /** 提交家政服务订单 */
    private void makeOrder() {
        kProgressHUD.show();
        String reason = etInputDesc.getText().toString().trim();
        // Sends empty image text, because this path only runs when no images are attached.
        presenter.addHousekeepingOrder2(userId, housingId, serviceId, serviceSpecsId, reason, name, phone, address, wantTime, "", "");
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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }

    @Override
    public void OnPickTime(String time, int position) {
        // Reset first, so a slot that fails to parse leaves wantTime empty and the order is
        // blocked until a valid slot is picked.
        wantTime="";
        try {
            // Reformats the slot from yyyy-MM-dd HH:mm to yyyy-MM-dd HH:mm:ss, which adds a
            // seconds field of 00.
            wantTime= TimeUtil.dateToString(TimeUtil.stringToDate("yyyy-MM-dd HH:mm",time), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing fails, this clears the label instead of showing the raw slot.
        tvPretime.setText(wantTime);

    }

    @Override
    public void OnCancel() {

    }


    @Override
    public Context getContext() {
        // Returns the activity itself, so the HUD, the adapter, the intents and Luban all use this
        // activity as their context.
        return this;
    }
}
