/*
 * Lets the user book a housekeeping service: it shows the chosen service and prepayment amount,
 * loads the default address and the bookable time slots through the presenter, and collects a
 * description, a time slot, an address and up to four pictures. On submit, any pictures are first
 * compressed with Luban and uploaded, and the returned URLs are joined into the order request.
 * Presenter results come back through the view callbacks. A successful order either opens the
 * payment screen, when it carries an order number and a nonzero amount, or goes straight to the
 * housekeeping order list. The order list is also opened once payment reports RESULT_OK.
 */
package com.melreza.xch.view.homepage.hs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.melreza.xch.bean.homepage.houseservice.ServicePrepayOrderResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.presenter.homepage.houseservice.HouseServicePreorderPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.ManageAddressActivity;
import com.melreza.xch.view.common.OrderPaymentActivity;
import com.melreza.xch.view.homepage.hs.view.HouseServicePreorderView;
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
 * 家政服务预定界面
 */

public class HouseServicePreorderActivity extends BaseActivity implements HouseServicePreorderView, OnTitleBarListener
        , SelectHousePretimeDialog.OnPreTimeClickListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_pretime)
    TextView tvPretime;
    @BindView(R.id.tv_service_brief)
    TextView tvServiceBrief;
    @BindView(R.id.tv_prepay_amount)
    TextView tvPrepayAmount;
    @BindView(R.id.et_input_desc)
    EditText etInputDesc;
    @BindView(R.id.rcv_add_imgs)
    RecyclerView rcvAddImgs;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, after which the bound
     * view fields are null.
     */
    private Unbinder unbinder;
    /**
     * Amount passed in by the starting intent as text; initView parses it as a double, so "0" or
     * "0.00" shows the no-prepayment label.
     */
    private String prepay;
    private String serviceId;
    private String serviceName;
    private String serviceSpecsName;
    private String serviceSpecsId;
    private String userId;
    private String userCenterId;
    private String username;
    private CommunityBean mCommunity;
    private String housingId;

    /**
     * name, phone and address come either from the default-address response or from an address
     * picked in the address screen; toMakeOrder refuses to submit while any of the three is empty.
     */
    private String name;
    private String phone;
    private String address;
    /**
     * Only set by the default-address response; a picked address is shown and copied into the
     * fields above but not stored here.
     */
    private UserAddrBean userAddr;

    /**
     * The payment result is checked before the result-code switch, so these two request codes
     * never collide with the picker's codes.
     */
    private static final int REQUEST_SELECT_ADDRESS = 1001;
    private static final int QUEST_PAY_ORDER = 2001;

    /**
     * Stays null until the time-slot query succeeds, and is reset to null on a "300" reply; a
     * click on the time field then shows a failure toast instead of the dialog.
     */
    private SelectHousePretimeDialog preTimeDialog;
    private ArrayList<QueryHousePretimeResponse.PretimeBean> pretimes;
    /**
     * Chosen slot reformatted with seconds by OnPickTime; an empty value blocks submission.
     */
    private String wantTime;

    HouseServicePreorderPresenter presenter;

    private KProgressHUD kProgressHUD;

    /**
     * Replaced with a fresh list on each picker result, and those paths are appended to the
     * adapter.
     */
    private ArrayList<String> imagePaths; //选择后传进来的真实路径
    /**
     * Created on the first picker result and cleared before each compression run, so a list is
     * only there once pictures have been picked.
     */
    private ArrayList<File> mCompressedFiles;

    /**
     * Limit on pictures; it sets the adapter capacity and how many the picker may still add.
     */
    private int maxCount = 4;  //图片最多数量
    ImagePathGridAdapter mImgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_service_preorder);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new HouseServicePreorderPresenter(this);
        // initData must run before initView and the queries, because both read the intent extras
        // and cached ids it loads.
        initData();
        initView();

        //获取用户默认地址
        presenter.queryDefaultAddress(userCenterId);
        //获取用户可预约时段列表
        presenter.queryHousePreTimeList(userId, housingId);
    }

    private void initData() {
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("serviceId");
        serviceName = intent.getStringExtra("serviceName");
        serviceSpecsId = intent.getStringExtra("serviceSpecsId");
        serviceSpecsName = intent.getStringExtra("serviceSpecsName");
        prepay = intent.getStringExtra("prepay");

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        tvServiceBrief.setText(MessageFormat.format("{0}-{1}", serviceName, serviceSpecsName));

        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Any nonzero text, for example "30", shows as "30元".
        if (0.0 == Double.valueOf(prepay)) {
            tvPrepayAmount.setText("无预付费");
        } else {
            tvPrepayAmount.setText(MessageFormat.format("{0}元", prepay));
        }

        mImgAdapter = new ImagePathGridAdapter(getContext(), new ArrayList<String>(), maxCount);
        // The picture grid uses four columns, matching maxCount, so at most one row of pictures is
        // shown.
        mImgAdapter.setImgStr("");
        rcvAddImgs.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvAddImgs.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del:
                        mImgAdapter.remove(position);
                        break;
                    case R.id.iv_pic:
                        //加号被点击
                        if (position == mImgAdapter.getData().size() - 1 && mImgAdapter.getData().get(position).equals(" ")) {
                            MyImagePicker.takePhoto(HouseServicePreorderActivity.this, maxCount - mImgAdapter.getImageCount(), false);
                        }
                        break;
                }
            }
        });
        rcvAddImgs.setAdapter(mImgAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A paid order closes this screen with RESULT_OK and opens the order list instead of
        // showing the form again.
        if (requestCode == QUEST_PAY_ORDER && resultCode == RESULT_OK) { //付款成功后,跳转到我的家政服务订单页面去查看
            setResult(RESULT_OK);
            toHouseServiceOrders();
            finish();
            return;
        }

        switch (resultCode) {
            // The picker's result is recognised by result code 1004 together with request code
            // 100, matched as literal values.
            case 1004: //拍照以及图片选择界面返回
                if (data != null && requestCode == 100) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    imagePaths = new ArrayList<>();
                    mCompressedFiles = new ArrayList<>();

                    for (ImageItem bean: images) {
                        imagePaths.add(bean.path);
                    }

                    mImgAdapter.addImgList(imagePaths);
                }
                break;

            // An address picked in the address screen comes back as a parcelable under "result"
            // and replaces the shown contact.
            case RESULT_OK:
                if (data != null && requestCode == REQUEST_SELECT_ADDRESS) {
                    UserAddrBean userAddr = data.getParcelableExtra("result");
                    setViewAddress(userAddr);
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void setViewAddress(UserAddrBean userAddr) {
        name = userAddr.getContactName();
        phone = userAddr.getContactPhone();

        // An address with auths 1 uses the contact address alone. Otherwise the area name, with
        // its hyphens removed, is put in front, so "A-B" plus "Room 1" becomes "ABRoom 1".
        if (userAddr.getAuths() == 1) {
            address = userAddr.getContactAddr();
        } else {
            address = userAddr.getAreaName().replace("-","") + userAddr.getContactAddr();
        }

        tvAddress.setText(address);
        tvName.setText(name);
        tvPhone.setText(phone);
    }

    @Override
    public void addHousekeepingOrder(ServicePrepayOrderResponse response) {
        // Skips the callback once the fragment manager reports it is destroyed, so a late network
        // reply doesn't touch views that were released in onDestroy.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        //提交预支付订单成功
        if (response != null && "200".equals(response.getCode())) {
            KLog.d("提交家政服务预支付订单:" + response.getMsg());
            ServicePrepayOrderResponse.PrepayOrder order = response.getPrepayOrder();
            // Payment is needed only when an order number is present and the amount is nonzero; a
            // zero-amount order is finished right away.
            if (order != null && !StringUtils.isEmpty(order.getOrderNo()) && order.getOrderAmount() != 0) {
                XToast.show("家政服务预约需要支付,请支付!");
                toPayOrder(order.getOrderNo());
            } else {
                XToast.show("家政服务预约成功!");
                toHouseServiceOrders();
                finish();
            }
        }
    }

    private void toHouseServiceOrders() {
        Intent intent = new Intent(this, HouseServiceOrderCategoryActivity.class);
        startActivity(intent);
    }

    private void toPayOrder(String orderId) {
        Intent intent = new Intent(this, OrderPaymentActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    @Override
    public void getOrderInfo(OrderPaymentResponse response) {

    }

    @Override
    public void commonUploadFile(UploadFileResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        //图片上传成功后,调用预约房屋服务接口
        if ("0".equals(response.getCode())) {
            //将上传图片成功后返回的路径拼接成字符串,进行房屋服务的预约...
            ArrayList<UploadFileResponse.FileBean> files = new ArrayList<>(response.getFiles());
            ArrayList<String> fileUrls = new ArrayList<>();

            for (UploadFileResponse.FileBean bean: files) {
                fileUrls.add(bean.getFileUrl());
            }

            String pics;
            // Several URLs are joined with commas, for example two files give "u1,u2"; one URL is
            // used as is and none gives an empty string.
            if (fileUrls.size() > 1) {
                pics = org.apache.commons.lang.StringUtils.join(fileUrls.toArray(), ","); //遍历集合获取到一个以逗号分隔的字符串
            } else if (fileUrls.size() == 1) { //只有1张图片，直接获取到对应的uri
                pics = fileUrls.get(0);
            } else {
                pics = "";
            }
            KLog.d("pics >>" + pics);
            String remarks = etInputDesc.getText().toString().trim(); //备注
            // The HUD was dismissed above and is shown again here while the order request runs;
            // addHousekeepingOrder dismisses it when the reply arrives.
            kProgressHUD.show();
            presenter.addHousekeepingOrder(userId, serviceId, serviceSpecsId, remarks, name, phone, address, wantTime, pics, "");
        }
    }

    @Override
    public void queryDefaultAddress(QueryUserDefaultAddrResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        if (response == null) {
            return;
        }
        // Builds the contact the same way as setViewAddress, but also keeps the bean in userAddr.
        if ("200".equals(response.getCode())) {
            KLog.d("获取默认地址:" + response.getMsg());
            userAddr = response.getAddrBean();
            name = userAddr.getContactName();
            phone = userAddr.getContactPhone();

            if (userAddr.getAuths() == 1) {
                address = userAddr.getContactAddr();
            } else {
                address = userAddr.getAreaName().replace("-","") + userAddr.getContactAddr();
            }

            tvAddress.setText(address);
            tvName.setText(name);
            tvPhone.setText(phone);
        } else if ("300".equals(response.getCode())) {
            XToast.show("没有获取到默认地址,请点击地址栏添加/选取");
            tvAddress.setHint("请选取收货地址");
        }
    }

    @Override
    public void queryHousePreTimeList(QueryHousePretimeResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        if (response == null) return;
        // A "200" reply without a slot list leaves any earlier dialog in place. The dialog is
        // built once here and reused for every click on the time field.
        if ("200".equals(response.getCode()) && response.getPreTimeBean() != null) {
            pretimes = new ArrayList<>(response.getPreTimeBean());
            preTimeDialog = SelectHousePretimeDialog.newInstance(pretimes);
            preTimeDialog.setTimeClickListener(this);
            preTimeDialog.setCancelable(true);
        } else if ("300".equals(response.getCode())) {
            preTimeDialog = null;
            XToast.show("获取预约时间段选项失败");
            tvPretime.setText("获取预约时间段选项失败");
        }
    }

    @Override
    public void error() {
        // These two error paths check the support fragment manager, while the success callbacks
        // check getFragmentManager.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // Dismissing and toasting are wrapped so that a failure while the screen is closing is
        // only logged.
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String s) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_choose_address, R.id.btn_make_order, R.id.tv_pretime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_address:
                toChooseAddress();
                break;
            case R.id.btn_make_order:
                toMakeOrder();
                break;
            case R.id.tv_pretime:
                //点击时间选择框,弹出选择时间段的dialog
                if (preTimeDialog == null) {
                    XToast.show("获取预约时间段选项失败");
                    return;
                }
                preTimeDialog.show(getSupportFragmentManager(), "pretime");
                break;
        }
    }

    private void toChooseAddress() {
        //打开地址管理界面
        Intent intent = new Intent(this, ManageAddressActivity.class);
        startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
    }

    /**
     * Checks run in this order: description, time, then address. The first one missing shows its
     * toast and stops the submission.
     */
    private void toMakeOrder() {
        //预约家政之前,先上传图片,再根据图片返回的file地址进行下一步的预约工作

        String wantDesc = etInputDesc.getText().toString().trim(); //预约问题描述
        if (StringUtils.isEmpty(wantDesc)) {
            XToast.show("请输入问题描述");
            return;
        }
        if (StringUtils.isEmpty(wantTime)) {
            XToast.show("请选择预约时间");
            return;
        }

        // The non-short-circuit OR evaluates all three checks; any single empty value is enough to
        // block.
        if (StringUtils.isEmpty(name) | StringUtils.isEmpty(phone) | StringUtils.isEmpty(address)) {
            XToast.show("请选择收货地址");
            return;
        }

        //服务的图片不是必选项,所以在这里做分流:用户选择了图片再进行上传图片的工作
        if (mImgAdapter.getImgList().size() == 0) {
            //未选择图片,直接提交预约订单
            makeOrder();
        } else {
            //上传图片
            upLoadImages();
        }
    }

    private void upLoadImages() {
        kProgressHUD.show();
        //通过Luban组件对图片进行压缩
        final List<String> imgList = mImgAdapter.getImgList();
        mCompressedFiles.clear();

        Luban.with(getContext())
                .load(imgList)
                .setTargetDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        kProgressHUD.setLabel("图片压缩中").show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Called once per picture that compresses; only these files are uploaded.
                        mCompressedFiles.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToast.show("压缩图片失败");
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onDone() {
                        // The upload runs only when every picture compressed; a shortfall shows a
                        // toast and no order is placed. After upload, commonUploadFile places the
                        // order.
                        if (mCompressedFiles.size() == imgList.size()) {
                            presenter.commonUploadFile(mCompressedFiles);
                        } else {
                            XToast.show("部分图片上传失败");
                        }
                    }
                }).launch();
    }

    private void makeOrder() {
        //预约房屋服务
        kProgressHUD.show();
        String remarks = etInputDesc.getText().toString().trim(); //备注
        // The order is sent with an empty picture string when no picture was chosen.
        presenter.addHousekeepingOrder(userId, serviceId, serviceSpecsId, remarks, name, phone, address, wantTime, "", "");
    }

    @Override
    public void onLeftClick(View sender) {
        finish();
    }

    @Override
    public void onRightClick(View sender) {

    }

    @Override
    public void onTitleClick(View sender) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound views; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public void OnPickTime(String time, int position) {
        // Cleared first, so a time that fails to parse leaves wantTime empty and submission is
        // blocked until a valid slot is picked.
        wantTime = "";
        try {
            // Converts a "yyyy-MM-dd HH:mm" slot into the same date with ":00" seconds added, the
            // format the order request is sent with.
            wantTime = TimeUtil.dateToString(TimeUtil.stringToDate("yyyy-MM-dd HH:mm",time), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvPretime.setText(wantTime);
    }

    @Override
    public void OnCancel() {

    }
}
