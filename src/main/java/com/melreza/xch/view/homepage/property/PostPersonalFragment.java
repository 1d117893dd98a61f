/*
 * Runs the personal repair request form: the resident picks an address, lists contacts, chooses
 * immediate or scheduled service, adds photos and a description, then submits. Lifecycle methods
 * load the stored account and housing ids and ask PropertyPrepairPersonalPresenter for appointment
 * times and the user's houses, and the presenter answers through the PropertyRepairPersonalView
 * callbacks. Submitting first creates the repair record, keeps the returned revisionId, then
 * compresses the chosen photos with Luban and uploads them against that id. The record screen
 * opens after a successful upload, and the host activity finishes.
 */
package com.melreza.xch.view.homepage.property;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.property.PropertyAddContactAdapter;
import com.melreza.xch.adapter.homepage.property.PropertyPosterBean;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;
import com.melreza.xch.bean.homepage.property.RepairTypeResponse;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.mvpImpl.ui.property.SelectPreTimeDialog;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairRecordMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.widget.SelectAddressPopupWindow;
import com.melreza.xch.presenter.homepage.property.PropertyPrepairPersonalPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.network.tool.GsonUtils;
import com.melreza.xch.view.homepage.property.view.PropertyRepairPersonalView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;
import com.melreza.xch.widget.property.AddEditContactDialog;
import com.melreza.xch.widget.upload.ImagePathGridAdapter;
import com.melreza.xch.widget.upload.MyImagePicker;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the presenter's view and as the listener for the address popup, the contact dialog, the
 * service-type radio group and the appointment-time dialog, so all of their results land in this
 * one instance.
 */
public class PostPersonalFragment extends Fragment implements PropertyRepairPersonalView,
        SelectAddressPopupWindow.OnAddressItemClickListener,
        AddEditContactDialog.OnAddContactListener, RadioGroup.OnCheckedChangeListener, SelectPreTimeDialog.OnPreTimeClickListener {
    private static final int REQUEST_TAKE_PICTURE = 257;
    private static final int REQUEST_SELECT_PICTURE = 258;
    private static final int REQUEST_SELECET_PICTURE_AFTER_KIKAT = 259;//4.4以上选择图片

    /**
     * True on API level 19 (Android 4.4) and above.
     */
    private final boolean mIsKitKat = Build.VERSION.SDK_INT >= 19;

    @BindView(R.id.rl_address_personal)
    RelativeLayout rlAddressPersonal;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rcv_add_contact)
    RecyclerView rcvAddContact;
    @BindView(R.id.tv_add_contact)
    TextView tvAddContact;
    @BindView(R.id.rcv_add_imgs)
    RecyclerView rcvAddImgs;

    @BindView(R.id.rg_deal_way)
    RadioGroup rgDealWay;
    @BindView(R.id.rb_instance)
    RadioButton rbInstance;
    @BindView(R.id.rb_order)
    RadioButton rbOrder;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private Unbinder unbinder;

    private String userId;//当前账号Id
    private String housingId;//当前小区Id
    /**
     * Houses of the current user, filled by queryHouseByPersonIdYDD and fed to the address popup;
     * it starts empty, and each initData call replaces it with a new empty list.
     */
    private ArrayList<UserHousesResponse.HouseBean> mMyhouses;
    PropertyPrepairPersonalPresenter presenter;
    private KProgressHUD kProgressHUD;
    /**
     * Id of the created repair record; empty until addRevisionList stores it, and toCommit uses it
     * to tell a first submit from a photo-only retry.
     */
    private String revisionId;
    /**
     * Revision type sent with every request built by toCommit.
     */
    private static final String REVISIONTYPE = "1";
    private AddEditContactDialog addDialog;
    PropertyAddContactAdapter addAdapter;
    ImagePathGridAdapter mImgAdapter;
    private ArrayList<PropertyPosterBean> contacts;
    private SelectPreTimeDialog preTimeDialog;
    private int rowCount = 2;
    private int columnCount = 3;
    private int imgNum = 0;
    private ArrayList<String> imagePaths;
    private ArrayList<File> mCompressedFiles;
    /**
     * Appointment slots, filled by queryPreTimeList and passed to the time dialog.
     */
    private ArrayList<RepairPreTimeResponse.PreBean.PreTime> prelist;
    /**
     * Minutes from now to the earliest immediate service, used to build the "earliest today at
     * HH:mm" message.
     */
    private int timeLong;
    /**
     * Daily cut-off for immediate service as an "HH:mm" string, taken from the pre-time response.
     */
    private String endTime;
    RequestOptions requestOptions = new RequestOptions().placeholder(new ColorDrawable(Color.WHITE))
            .error(new ColorDrawable(Color.TRANSPARENT))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));

    /**
     * Cap on attached photos; it sizes the image grid adapter and limits how many more the picker
     * may add.
     */
    private int maxCount = 4;//最大上传图片数量
    private String preTimeChoosen;//选择的截至天+时间
    /**
     * Stays true until the pre-time response has been checked against the daily cut-off.
     */
    private boolean isInstanceAvailable = true;//判断当前是否可以立即预约
    public PostPersonalFragment() {

    }

    /**
     * Builds the fragment with the given int stored in its arguments under "type".
     */
    public static PostPersonalFragment newInstance(int type) {
        PostPersonalFragment commonProblemFragment = new PostPersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        commonProblemFragment.setArguments(bundle);
        return commonProblemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("POST_PERSONAL", "onCreate");

        // Reads the stored user and housing ids early, so they are set before the view is built.
        initData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        KLog.d("POST_PERSONAL", "onCreateView");
        // The layout is inflated with a null parent, so layout params from the container are not
        // applied to its root.
        View view = inflater.inflate(R.layout.fragment_post_personal, null);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created here, before onResume calls refresh, because refresh and every
        // later request go through it.
        presenter = new PropertyPrepairPersonalPresenter(this);
        initData();
        initView();//初始化视图并设置监听
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("POST_PERSONAL", "onViewCreated");
    }


    @Override
    public void onResume() {
        super.onResume();
        KLog.d("POST_PERSONAL", "onResume");
        // Ids are read again on each resume, and both lists are requested again, so changes to the
        // account or community show up when the user returns.
        initData();
        refresh(true);
    }


    /**
     * Pulls the bound user id and the current housing id from MMKV storage and resets the house
     * list, which waits for the next house query.
     */
    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        mMyhouses = new ArrayList<>();
    }

    protected void initView() {
        rgDealWay.setOnCheckedChangeListener(this);
        // Shared spinner for create, compress and upload; its label is changed before each show,
        // and the callbacks dismiss it.
        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        addAdapter = new PropertyAddContactAdapter(getContext(), new ArrayList<>());

        rcvAddContact.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvAddContact.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getActivity()), 1));
        // Tapping a contact row opens the same dialog in edit mode, with the row's position and
        // data.
        rcvAddContact.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                int i1 = position;
                //编辑联系人
                showEditDialog(i1, addAdapter.getData().get(i1));
            }
        });
        // A long press asks for confirmation before removing the contact, and the position is
        // captured for the dialog callback.
        rcvAddContact.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                int i1 = position;
                new AlertDialog(getContext()).builder()
                        .setTitle("删除联系人")
                        .setMsg("确认删除此联系人吗?")
                        .setPositiveButton("确定", v -> {
                            addAdapter.remove(i1);
                        })
                        .setNegativeButton("取消", v -> {
                        }).show();
            }
        });
        rcvAddContact.setAdapter(addAdapter);
        //初始化固定联系人
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        String name = MMkvHelper.INSTANCE.getBoundRealname();
        String phone = MMkvHelper.INSTANCE.getBoundTelephone();
        // The logged-in user is always added first, so the list starts with one entry, and unless
        // it is removed that entry becomes the primary contact in toCommit.
        addAdapter.addData(new PropertyPosterBean(0, name, phone));

        // The grid adapter is given maxCount, so it holds at most four photos.
        mImgAdapter = new ImagePathGridAdapter(getContext(), new ArrayList<>(), maxCount);
        mImgAdapter.setImgStr("");
        // Four columns, matching maxCount, so every photo fits on a single row.
        rcvAddImgs.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvAddImgs.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        //选择图片
                        if (position == mImgAdapter.getData().size() - 1 && mImgAdapter.getData().get(position).equals(" ")) {//拍照添加
                            MyImagePicker.takePhoto(PostPersonalFragment.this, maxCount - mImgAdapter.getImageCount(), false);
                        }
                        break;
                    case R.id.iv_del:
                        // Removes the photo at the tapped position from the grid.
                        int i1 = position;
                        mImgAdapter.remove(i1);
                        break;
                }
            }
        });
        rcvAddImgs.setAdapter(mImgAdapter);
    }

    /**
     * Starts both requests at once; their answers arrive separately in queryPreTimeList and
     * queryHouseByPersonIdYDD, in either order, and the argument is not read.
     */
    private void refresh(boolean isRefresh) {
        presenter.queryPreTimeList(userId, housingId);
        presenter.queryHouseByPersonIdYDD(userId, housingId);
    }


    /**
     * 拍照及相册
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: 图片选择器返回的结果码, 100: 选择图片的请求码
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imagePaths = new ArrayList<>();
                // The compressed-file list is allocated here, so it exists before
                // compressAndUpload clears and refills it.
                mCompressedFiles = new ArrayList<>();
                for (ImageItem imageItem : images) {
                    imagePaths.add(imageItem.path);
                }
                // The new paths go to the grid adapter, and toCommit later reads the images from
                // there, not from imagePaths.
                mImgAdapter.addImgList(imagePaths);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        KLog.d("POST_PERSONAL", "onPause");
    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.d("POST_PERSONAL", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        KLog.d("POST_PERSONAL", "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("POST_PERSONAL", "onDestroy");
    }

    /**
     * 拨打电话
     *
     * @param PhoneNum
     */
    public void callPhone(String PhoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + PhoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void error() {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        try {
            kProgressHUD.dismiss();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void indentifyNoData(int switchFlag, String switchMsg) {
    }

    @Override
    public void queryRepairTypeList(RepairTypeResponse repairTypeResponse) {
    }

    @Override
    public void queryHouseByPersonIdYDD(UserHousesResponse houseListResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        if ("200".equals(houseListResponse.getCode())) {
            mMyhouses.clear();
            mMyhouses.addAll(houseListResponse.getHouses());
        }
    }

    @Override
    public void queryPreTimeList(RepairPreTimeResponse preTimeResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        if ("200".equals(preTimeResponse.getCode()) && preTimeResponse.getPreBean() != null) {
            prelist = new ArrayList<>();
            prelist.addAll(preTimeResponse.getPreBean().getPrelist());
            timeLong = preTimeResponse.getPreBean().getTimeLong();
            endTime = preTimeResponse.getPreBean().getEndTime();
            // The dialog is rebuilt on each response, and showPreOrder depends on it being
            // non-null.
            preTimeDialog = SelectPreTimeDialog.newInstance(prelist);//初始化选择时间的Dialog
            preTimeDialog.setTimeClickListener(this);
            preTimeDialog.setCancelable(true);

            // endTime is split on ":", e.g. "18:30" gives hour 18 and minute 30 on today's date,
            // with seconds taken from the current time.
            String[] s = endTime.split(":");//当日截至时间的时分
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.HOUR_OF_DAY, Integer.valueOf(s[0]));
            instance.set(Calendar.MINUTE, Integer.valueOf(s[1]));
            Date timeLimitEnd = instance.getTime();
            // TimeUtil.dateCompareDates, called with the current time and the cut-off, sets the
            // flag that showInstance and toCommit read.
            isInstanceAvailable = TimeUtil.dateCompareDates(Calendar.getInstance().getTime(), timeLimitEnd);//判断立即预约是否可用
            // Keeps a scheduled slot the user already picked, so a resume does not switch the form
            // back to immediate.
            if (rbOrder.isChecked() && !TextUtils.isEmpty(preTimeChoosen)) {
                return;
            }
            // Switches the form to immediate service, and the description is set directly below.
            rbInstance.setChecked(true);//默认选择立即预约

            if (isInstanceAvailable) {//如果可以立即预约
                String msg = "";
                // timeLong is in minutes; e.g. 90 at 10:15 gives 10:15 + 90 × 60 × 1000 ms, shown
                // as "11:45", and the 1000L makes the product a long.
                String s2 = TimeUtil.dateToString(new Date(new Date().getTime() + timeLong * 60 * 1000L), "HH:mm");
                msg = "我们最快将在今日" + s2 + "为您服务！";
                tvDesc.setText(msg);
            } else {
                tvDesc.setText("已超过当日立即预约最终时间,无法选择立即预约!");
            }
        }
    }


    @Override
    public void addRevisionList(AddRevisionsResponse addEducateListResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        if (addEducateListResponse == null || !"200".equals(addEducateListResponse.getCode())) {
            return;
        }
        if (addEducateListResponse.getObj() == null) return;
        // With no photos in the grid, creation is the whole submit, so the spinner is dismissed
        // and the activity finishes.
        if (mImgAdapter.getImageCount() == 0) {
            //提交成功
            kProgressHUD.dismiss();
            XToast.show("反馈成功!");
            getActivity().finish();
            return;
        }
        // The id is kept in the field, so a later commit press only retries the photo upload.
        revisionId = addEducateListResponse.getObj().getRevisionId();
        if (StringUtils.isEmpty(revisionId)) return;
        List<String> imgList = mImgAdapter.getImgList();
        if (imgList.size() == 0) {
            //无图片直接返回,
            toRecord();
            return;
        }
        compressAndUpload(imgList);
    }

    /**
     * Compresses each path into the public DCIM directory, collects the results, and uploads only
     * when every image succeeded.
     */
    private void compressAndUpload(List<String> imgList) {
        // Clearing first stops files from an earlier attempt from being counted again or uploaded
        // twice.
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
                        // Called once for each image that compresses, so the list grows toward
                        // imgList.size().
                        mCompressedFiles.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToast.show("压缩图片失败");
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onDone() {
                        //压缩完并开始上传图片
                        kProgressHUD.dismiss();
                        // The counts are compared to find any image that failed, e.g. 3 paths with
                        // 2 files means no upload, and revisionId stays set so commit can try
                        // again.
                        if (mCompressedFiles.size() == imgList.size()) {
                            presenter.upLoadRepairPhoto(revisionId, mCompressedFiles);
                        } else {
                            XToast.show("部分图片上传失败");
                        }
                    }
                }).launch();
    }

    @Override
    public void upLoadRepairPhoto(BaseResponse baseResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        if ("200".equals(baseResponse.getCode())) {
            kProgressHUD.dismiss();
            XToast.show(baseResponse.getMsg());
            toRecord();
        }
    }

    /**
     * One ButterKnife click handler for the address field, the add-contact link and the commit
     * button, routed by view id.
     */
    @OnClick({R.id.tv_address, R.id.tv_add_contact, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                toChooseAddress();
                break;
            case R.id.tv_add_contact:
                addContact();
                break;
            case R.id.btn_commit:
                toCommit();
                break;
        }
    }

    /**
     * 提交
     */
    private void toCommit() {
        // Fills the request bean, then checks contacts, service type, address and description in
        // that order, stopping at the first missing field with a toast.
        AddRevisionsBean revisionsBean = new AddRevisionsBean();
        revisionsBean.setRevisionType(REVISIONTYPE);
        revisionsBean.setHandleType("1");
        revisionsBean.setHousingId(housingId);
        revisionsBean.setPersonId(userId);
        revisionsBean.setPersonId(MMkvHelper.INSTANCE.getBoundUserIdUuid());
        List<PropertyPosterBean> contacts = addAdapter.getData();
        if (contacts.size() == 0) {
            XToast.show("请添加报修联系人");
            return;
        } else if (contacts.size() == 1) {
            revisionsBean.setRevisionName(contacts.get(0).getName());
            revisionsBean.setRevisionPhone(contacts.get(0).getPhone());
        } else {
            // With more contacts, the first fills the primary fields and the rest are sent as
            // JSON, e.g. 3 contacts give 1 primary plus an array of 2.
            int other = contacts.size();
            revisionsBean.setRevisionName(contacts.get(0).getName());
            revisionsBean.setRevisionPhone(contacts.get(0).getPhone());
            // 其余联系人单独序列化, 不改动列表中显示的联系人
            List<PropertyPosterBean> others = new ArrayList<>(contacts);
            others.remove(0);
            revisionsBean.setOthersContacts(GsonUtils.toJson(others));
        }

        // Service type is read from the radio group at submit time: "1" with an empty wanted time
        // for immediate, "0" with the picked slot for scheduled.
        if (rgDealWay.getCheckedRadioButtonId() == R.id.rb_instance) {
            revisionsBean.setDispositionWay("1");
            revisionsBean.setWantTime("");
        } else {
            //时间都字符串,需要改格式
            revisionsBean.setDispositionWay("0");
            String preTime = "";
            try {
                // The picked slot is converted from "yyyy-MM-dd HH:mm" to the same time with ":ss"
                // added; if parsing throws ParseException, wantTime is sent as an empty string.
                preTime = TimeUtil.dateToString(TimeUtil.stringToDate("yyyy-MM-dd HH:mm", preTimeChoosen), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            revisionsBean.setWantTime(preTime);
        }
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            XToast.show("请选择报修地址");
            return;
        } else {
            // The address is read from the TextView text, which OnAddressItemClick sets, so that
            // text is the only record of the chosen address.
            revisionsBean.setRevisionAddress(tvAddress.getText().toString());
        }

        if (TextUtils.isEmpty(etDesc.getText().toString())) {
            XToast.show("请输入报修内容");
            return;
        } else {
            revisionsBean.setRevisionContent(etDesc.getText().toString());
        }
        // The cut-off is checked only before the record exists, so a photo-only retry is still
        // allowed after the cut-off has passed.
        if (TextUtils.isEmpty(revisionId) && rgDealWay.getCheckedRadioButtonId() == R.id.rb_instance && !isInstanceAvailable) {
            XToast.show("已超过当日立即预约最终时间,无法选择立即预约!");
            return;
        }


        // An empty revisionId means the repair record has not been created yet. Once
        // addRevisionList has stored an id, another press of commit only compresses and uploads
        // the current photos again and does not create a second record.
        if (TextUtils.isEmpty(revisionId)) {
            presenter.addRevisionList(revisionsBean);//提交保存
            kProgressHUD.setLabel("上传中").show();
        } else {//提交图片
            kProgressHUD.setLabel("重新上传图片").show();
            // The current images are compressed again before they are uploaded.
            compressAndUpload(mImgAdapter.getImgList());
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(String id, ArrayList<File> files) {
        // Shows the upload spinner and sends the files to the presenter under the stored
        // revisionId, not the id argument.
        kProgressHUD.setLabel("上传中").show();
        presenter.upLoadRepairPhoto(revisionId, files);
    }

    /**
     * 跳转到报修记录
     */
    private void toRecord() {
        Intent intent = new Intent(getContext(), PropertyRepairRecordMvpActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Makes sure the contacts list exists, then opens the add dialog.
     */
    private void addContact() {
        if (contacts == null) {
            contacts = new ArrayList<PropertyPosterBean>();
        }
        showAddDialog();
    }

    //弹出添加联系人的Dialog
    private void showAddDialog() {
        if (addDialog != null) {
            addDialog = null;
        }
        // Index -1 marks add mode, which onConfirm uses to append instead of replace.
        addDialog = AddEditContactDialog.newInstance("", -1, null);
        addDialog.setAddContactListener(this);
        addDialog.show(Objects.requireNonNull(getFragmentManager()), "addContact");
    }

    //打开编辑联系人
    private void showEditDialog(int i, PropertyPosterBean contact) {
        if (addDialog != null) {
            addDialog = null;
        }
        // Passes the row position and its contact, so onConfirm replaces that row.
        addDialog = AddEditContactDialog.newInstance("", i, contact);
        addDialog.setAddContactListener(this);
        addDialog.show(Objects.requireNonNull(getFragmentManager()), "editContact");
    }

    /**
     * 选择地址
     */
    private void toChooseAddress() {
        // The popup needs the house list; when it is empty the user gets a toast and a new house
        // query, so a later tap can succeed.
        if (mMyhouses != null && mMyhouses.size() > 0) {
            SelectAddressPopupWindow addressPopupWindow = new SelectAddressPopupWindow(getContext(), mMyhouses);
            addressPopupWindow.setOnAddressItemClickListener(this);
            // The popup is anchored at the bottom of the ll_root view, so it needs getView() to be
            // non-null.
            addressPopupWindow.showAtLocation((View) Objects.requireNonNull(getView()).findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
        } else {
            XToast.show("未能获取地址信息");
            presenter.queryHouseByPersonIdYDD(userId, housingId);
        }
    }

    @Override
    public void OnAddressItemClick(String address, int addressId) {
        KLog.d("onAddressClick", address);
        tvAddress.setText(address);
        tvAddress.setTextSize(16f);
        tvAddress.setTextColor(getResources().getColor(R.color.text_33));
    }

    //添加或修改一条联系人
    @Override
    public void onConfirm(int index, String name, String phone) {
        // Each saved contact gets id 0, and index -1 appends a row while any other index replaces
        // the row at that position.
        PropertyPosterBean contact = new PropertyPosterBean(0, name, phone);
        if (index == -1) {
            addAdapter.addData(contact);
        } else {
            addAdapter.setData(index, contact);
        }
    }

    @Override
    public void onCanceled() {
        KLog.d("取消添加联系人");
    }

    //处理方式
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_instance:
                showInstance();
                break;
            case R.id.rb_order:
                showPreOrder();
                break;
        }
    }

    /**
     * 设置立即预约的说明
     */
    private void showInstance() {
        // Uses the same message and timeLong calculation as queryPreTimeList, with the flag from
        // the last pre-time response.
        String msg = "";
        if (isInstanceAvailable) {
            String s = TimeUtil.dateToString(new Date(new Date().getTime() + timeLong * 60 * 1000L), "HH:mm");
            msg = "我们最快将在今日" + s + "为您服务！";
            tvDesc.setText(msg);
        } else {
            tvDesc.setText("已超过当日立即预约最终时间,无法选择立即预约!");
        }

    }




    /**
     * 显示可以预约的时间
     */
    private void showPreOrder() {
        // Without pre-time data the form goes back to immediate, because no slot could be chosen.
        if (preTimeDialog == null) {
            XToast.show("未能获取预约时间");
            rbInstance.setChecked(true);
            return;
        }
        preTimeDialog.show(Objects.requireNonNull(getFragmentManager()), "preTime");
    }

    //回调预约时间选择
    @Override
    public void OnPickTime(String time, int postion) {
        // Keeps the picked slot for toCommit and for the early return in queryPreTimeList.
        preTimeChoosen = time;
        String msg = "";
        msg = "我们最快将在" + time + "为您服务！";
        tvDesc.setText(msg);
    }

    @Override
    public void OnCancel() {
        // Closing the dialog without a pick sets immediate service again, so the scheduled option
        // is not left checked with no new slot.
        rbInstance.setChecked(true);
    }


}
