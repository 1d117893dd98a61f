/*
 * Collects a personal repair request: contacts (pre-filled with the bound user), an address picked
 * from the user's houses, immediate or scheduled handling, a description and up to four photos.
 * onResume re-reads the cached ids and asks the presenter for the appointment-time list and the
 * house list, and the view callbacks fill in the dialogs and state. On commit, toCommit builds an
 * AddRevisionsBean and calls presenter.addRevision. The returned revisionId is stored, then the
 * photos are compressed with Luban and uploaded under that id, which ends on the repair record
 * screen. mCompressedFiles is created in onActivityResult, so compressAndUpload relies on a
 * picked-image result having arrived first.
 */
package com.melreza.xch.mvpImpl.ui.property.repair.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.LinearLayout;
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
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.property.PropertyAddContactAdapter;
import com.melreza.xch.adapter.homepage.property.PropertyPosterBean;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairPostPersonalContact;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairPostPersonalPresenter;
import com.melreza.xch.mvpImpl.ui.property.SelectPreTimeDialog;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairRecordMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.widget.SelectAddressPopupWindow;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.network.tool.GsonUtils;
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
 * description:个人报单
 */
public class PropertyRepairPostPersonalMvpFragment extends LifecycleBaseFragment<PropertyRepairPostPersonalContact.presenter> implements PropertyRepairPostPersonalContact.view, SelectAddressPopupWindow.OnAddressItemClickListener, AddEditContactDialog.OnAddContactListener, RadioGroup.OnCheckedChangeListener, SelectPreTimeDialog.OnPreTimeClickListener {
    /**
     * Sent as the revision type on every request built by toCommit.
     */
    private static final String REVISIONTYPE = "1";
    /**
     * Tags are passed to each presenter call and handed back to the matching callback; the
     * callbacks here do not branch on them.
     */
    private static final String TAG_GET_USER_HOUSEINFO = "TAG_GET_USER_HOUSEINFO";

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rcv_add_imgs)
    RecyclerView rcvAddImgs;

    @BindView(R.id.rb_instance)
    RadioButton rbInstance;

    @BindView(R.id.rb_order)
    RadioButton rbOrder;

    @BindView(R.id.rg_deal_way)
    RadioGroup rgDealWay;

    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_desc)
    EditText etDesc;

    @BindView(R.id.tv_add_contact)
    TextView tvAddContact;
    @BindView(R.id.rcv_add_contact)
    RecyclerView rcvAddContact;

    /**
     * Index 0 of its data is the primary contact, sent as revisionName and revisionPhone; any
     * later entries are serialized as othersContacts.
     */
    PropertyAddContactAdapter addAdapter;
    private SelectPreTimeDialog preTimeDialog;

    private AddEditContactDialog addDialog;
    private ArrayList<PropertyPosterBean> contacts;

    private final static String TAG_REPAIR_TYPE = "TAG_REPAIR_TYPE";

    private final static String TAG_PRETIME_LIST = "TAG_PRETIME_LIST";
    private final static String TAG_ADD_REVISION = "TAG_ADD_REVISION";
    private final static String TAG_UPLOAD_PHOTO = "TAG_UPLOAD_PHOTO";
    private static final int REQUEST_TAKE_PICTURE = 0x101;
    private static final int REQUEST_SELECT_PICTURE = 0x102;
    private static final int REQUEST_SELECET_PICTURE_AFTER_KIKAT = 0x103;
    private final boolean mIsKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    ImagePathGridAdapter mImgAdapter;
    private int rowCount = 2;
    private int columnCount = 3;

    private Unbinder unbinder;

    private int imgNum = 0;


    @BindView(R.id.rl_address_personal)
    RelativeLayout rlAddressPersonal;

    /**
     * Stores the given int under the argument key "type".
     */
    public static PropertyRepairPostPersonalMvpFragment newInstance(int type) {
        PropertyRepairPostPersonalMvpFragment fragment = new PropertyRepairPostPersonalMvpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initData runs here, again in onCreateView and again in onResume. Each run re-reads the
     * cached user and housing ids and replaces mMyhouses with a new empty list, which the house
     * query started by refresh later refills.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("POST_PERSONAL", "onCreate");
        initData();
    }

    @Override
    public PropertyRepairPostPersonalContact.presenter initPresenter() {
        return new PropertyRepairPostPersonalPresenter(this, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KLog.d("POST_PERSONAL", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_post_personal, null);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("POST_PERSONAL", "onViewCreated");
    }

    /**
     * Every return to the fragment reloads the appointment times and the houses, with a loading
     * dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        KLog.d("POST_PERSONAL", "onResume");
        initData();
        refresh(true);
    }

    private String userId;
    private String housingId;
    /**
     * Holds the time string picked in the scheduling dialog; toCommit parses it with the pattern
     * "yyyy-MM-dd HH:mm".
     */
    private String preTimeChoosen;
    private ArrayList<RepairPreTimeResponse.PreBean.PreTime> prelist;
    /**
     * Minutes added to the current time to show the earliest immediate service time.
     */
    private int timeLong;
    /**
     * Latest time of day, as "HH:mm", at which an immediate appointment is still offered.
     */
    private String endTime;
    private ArrayList<UserHousesResponse.HouseBean> mMyhouses;

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        mMyhouses = new ArrayList<UserHousesResponse.HouseBean>();
    }

    /**
     * Wires the contact list and the photo grid. A tap on a contact opens the edit dialog for that
     * position, and a long press asks for confirmation and then removes that entry.
     */
    protected void initView() {
        rgDealWay.setOnCheckedChangeListener(this);
        addAdapter = new PropertyAddContactAdapter(getContext(), new ArrayList<>());
        rcvAddContact.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvAddContact.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getActivity()), LinearLayout.VERTICAL));
        rcvAddContact.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                showEditDialog(position, addAdapter.getData().get(position));
            }
        });
        rcvAddContact.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                new AlertDialog(getContext()).builder()
                        .setTitle("删除联系人")
                        .setMsg("确认删除此联系人吗?")
                        .setPositiveButton("确定", v -> {
                                    addAdapter.remove(position);

                                }
                        )
                        .setNegativeButton("取消", v -> {

                        }).show();

            }
        });
        rcvAddContact.setAdapter(addAdapter);

        // Re-reads the bound user id, and takes the bound name and phone to seed the first
        // contact.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        String name = MMkvHelper.INSTANCE.getBoundRealname();
        String phone = MMkvHelper.INSTANCE.getBoundTelephone();
        // The seeded entry becomes index 0, so by default the bound user is the primary contact
        // sent by toCommit.
        addAdapter.addData(new PropertyPosterBean(0, name, phone));
        // maxCount is a field initializer, which runs before any method, so the grid is capped at
        // 4 here.
        mImgAdapter = new ImagePathGridAdapter(getContext(), new ArrayList<>(), maxCount);
        mImgAdapter.setImgStr("");
        rcvAddImgs.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvAddImgs.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        // the trailing " " item is the add-picture placeholder
                        if (position == mImgAdapter.getData().size() - 1 && mImgAdapter.getData().get(position).equals(" ")) {
                            // The picker is asked only for the free slots: with 1 image already in
                            // the grid, it may return at most 4 - 1 = 3.
                            MyImagePicker.takePhoto(PropertyRepairPostPersonalMvpFragment.this, maxCount - mImgAdapter.getImageCount(), false);
                        }
                        break;
                    case R.id.iv_del:
                        // Removes only that grid entry; the placeholder item is managed by
                        // ImagePathGridAdapter.
                        mImgAdapter.remove(position);
                        break;
                    default:
                        break;
                }
            }
        });

        rcvAddImgs.setAdapter(mImgAdapter);

    }
    RequestOptions requestOptions = new RequestOptions().placeholder(new ColorDrawable(Color.WHITE)).error(new ColorDrawable(Color.TRANSPARENT))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fallback(new ColorDrawable(Color.TRANSPARENT));
    private int maxCount = 4;

    /**
     * Both queries start together. queryHouseByPersonIdYDD or errorData dismisses the loading
     * dialog, while queryPreTimeList does not.
     */
    private void refresh(boolean showLoading) {
        if (showLoading) {
            showLoadingDialog("加载中...");
        }
        presenter.queryPreTimeList(userId,housingId,TAG_PRETIME_LIST);
        presenter.queryHouseByPersonIdYDD(userId, housingId, TAG_GET_USER_HOUSEINFO);
    }

    private ArrayList<File> mCompressedFiles;
    private ArrayList<String> imagePaths;

    /**
     * Reacts only to ImagePicker's result code together with MyImagePicker's request code. It
     * reads the ImageItem list from "extra_result_items" and appends their paths to the grid. It
     * also creates a fresh mCompressedFiles list, which compressAndUpload later clears and fills.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==ImagePicker.RESULT_CODE_ITEMS){
            if (data!=null&&requestCode==MyImagePicker.REQUEST_CODE){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imagePaths = new ArrayList<>();
                mCompressedFiles = new ArrayList<>();
                for (ImageItem image :images){
                    imagePaths.add(image.path);
                }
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
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Releases the views bound in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.tv_address, R.id.tv_add_contact, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                toCommit();
                break;
            case R.id.tv_add_contact:
                addContact();
                break;
            case R.id.tv_address:
                toChooseAddress();
                break;
        }
    }

    /**
     * Checks run in this order: at least one contact, a non-empty address, a non-empty
     * description, then the immediate-time limit. The first check that fails shows a toast and
     * nothing is sent.
     */
    private void toCommit() {
        AddRevisionsBean addRevisionsBean = new AddRevisionsBean();
        addRevisionsBean.setRevisionType(REVISIONTYPE);
        addRevisionsBean.setHandleType("1");
        addRevisionsBean.setHousingId(housingId);
        addRevisionsBean.setPersonId(userId);

        // This call replaces the person id set just above with a fresh read of the cached bound
        // user id.
        addRevisionsBean.setPersonId(MMkvHelper.INSTANCE.getBoundUserIdUuid());
        List<PropertyPosterBean> datas = addAdapter.getData();
        if (datas.size() == 0) {
            XToast.show("请添加报修联系人");
            return;
        } else if (datas.size() == 1) {
            addRevisionsBean.setRevisionName(datas.get(0).getName());
            addRevisionsBean.setRevisionPhone(datas.get(0).getPhone());
        } else {
            int count = datas.size();
            addRevisionsBean.setRevisionName(datas.get(0).getName());
            addRevisionsBean.setRevisionPhone(datas.get(0).getPhone());
            List<PropertyPosterBean> others = new ArrayList<>(datas.subList(1, count));
            addRevisionsBean.setOthersContacts(GsonUtils.toJson(others));
        }
        // Disposition "1" means immediate, with an empty wantTime. Any other checked id, including
        // -1 when nothing is checked, is treated as scheduled with disposition "0".
        int checkedid = rgDealWay.getCheckedRadioButtonId();
        if (checkedid == R.id.rb_instance) {
            addRevisionsBean.setDispositionWay("1");
            addRevisionsBean.setWantTime("");
        } else {
            addRevisionsBean.setDispositionWay("0");
            String time=null;
            try {
                // The picked time is reformatted from the minutes pattern to the seconds pattern.
                // If parsing throws ParseException, wantTime is sent as an empty string.
                Date date=TimeUtil.stringToDate("yyyy-MM-dd HH:mm",preTimeChoosen);
                time = TimeUtil.dateToString(date,"yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                time = "";
                e.printStackTrace();
            }
            addRevisionsBean.setWantTime(time);
        }
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            XToast.show("请选择报修地址");
            return;
        }
        addRevisionsBean.setRevisionAddress(tvAddress.getText().toString());
        if (TextUtils.isEmpty(etDesc.getText().toString())) {
            XToast.show("请输入报修内容");
            return;
        }
        addRevisionsBean.setRevisionContent(etDesc.getText().toString());
        // The immediate-time limit is enforced only while no revision has been created yet.
        if (TextUtils.isEmpty(revisionId) && checkedid == R.id.rb_instance && !isInstanceAvailable) {
            XToast.show("已超过当日立即预约最终时间,无法选择立即预约!");
            return;
        }
        // An empty revisionId means no revision exists yet, so one is created first. Once
        // addRevision has stored an id, a later commit only compresses and uploads the current
        // photos again for that revision.
        if (TextUtils.isEmpty(revisionId)) {
            showLoadingDialog("图片上传中");
            presenter.addRevision(addRevisionsBean, TAG_ADD_REVISION);
        } else {
            showLoadingDialog("重新上传图片");
            compressAndUpload(mImgAdapter.getImgList());
        }


    }

    /**
     * Set from the addRevision response. Once it is non-empty, toCommit skips creating a revision
     * and only uploads the photos again.
     */
    private String revisionId;

    /**
     * Uploads fileList under the stored field revisionId rather than the parameter of the same
     * name.
     */
    private void uploadImage(String revisionId, ArrayList<File> fileList) {
        showLoadingDialog("图片上传中");
        presenter.upLoadRepairPhoto(this.revisionId, fileList, TAG_UPLOAD_PHOTO);
    }

    /**
     * Finishing the host activity keeps the back button from returning to the submitted form.
     */
    private void toRecord() {
        startActivity(new Intent(getContext(), PropertyRepairRecordMvpActivity.class));
        getActivity().finish();
    }

    private void addContact() {
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        showAddDialog();
    }

    /**
     * Position -1 marks an add, which onConfirm turns into an append.
     */
    private void showAddDialog() {
        if (addDialog != null) {
            addDialog = null;
        }
        addDialog = AddEditContactDialog.newInstance("", -1, null);
        addDialog.setAddContactListener(this);
        addDialog.show(Objects.requireNonNull(getFragmentManager()), "addContact");
    }

    /**
     * The real position is passed so that onConfirm replaces the entry at that index.
     */
    private void showEditDialog(int position, PropertyPosterBean bean) {
        if (addDialog != null) {
            addDialog = null;
        }
        addDialog = AddEditContactDialog.newInstance("", position, bean);
        addDialog.setAddContactListener(this);
        addDialog.show(Objects.requireNonNull(getFragmentManager()), "editContact");
    }

    /**
     * The popup is anchored at the bottom of ll_root. With no houses loaded yet, the house query
     * is sent again so that a later tap can show the list.
     */
    private void toChooseAddress() {
        if (mMyhouses != null && mMyhouses.size() > 0) {
            SelectAddressPopupWindow selectAddressPopupWindow = new SelectAddressPopupWindow(getContext(), mMyhouses);
            selectAddressPopupWindow.setOnAddressItemClickListener(this);
            selectAddressPopupWindow.showAtLocation((View) Objects.requireNonNull(getView()).findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
        } else {
            XToast.show("未能获取地址信息");
            presenter.queryHouseByPersonIdYDD(userId, housingId, TAG_GET_USER_HOUSEINFO);
        }
    }

    /**
     * The selected text is what toCommit checks for emptiness and sends as the revision address.
     * The size and color change switch it from hint style to normal text.
     */
    @Override
    public void OnAddressItemClick(String address, int position) {
        KLog.d("onAddressClick", address);
        tvAddress.setText(address);
        tvAddress.setTextSize(16);
        tvAddress.setTextColor(getResources().getColor(R.color.text_33));
    }

    /**
     * A new bean with id 0 is made each time. Position -1 appends it, and any other position
     * overwrites that index.
     */
    @Override
    public void onConfirm(int position, String name, String phone) {
        PropertyPosterBean bean = new PropertyPosterBean(0, name, phone);
        if (position == -1) {
            addAdapter.addData(bean);
        } else {
            addAdapter.setData(position, bean);
        }
    }


    @Override
    public void onCanceled() {
        KLog.d("取消添加联系人");
    }


    /**
     * Scheduled mode only opens the time dialog; the picked time is written by OnPickTime.
     */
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
     * Stays true until queryPreTimeList compares the current time with endTime.
     */
    private boolean isInstanceAvailable = true;

    /**
     * Example: with timeLong 30 and the current time 14:10, the text shows 14:40. The
     * multiplication by 60 * 1000L turns minutes into milliseconds.
     */
    private void showInstance() {
        if (isInstanceAvailable) {
            String time = TimeUtil.dateToString(new Date(new Date().getTime() + timeLong * 60 * 1000L), "HH:mm");
            tvDesc.setText("我们最快将在今日" + time + "为您服务！");
        } else {
            tvDesc.setText("已超过当日立即预约最终时间,无法选择立即预约!");
        }

    }

    /**
     * The dialog exists only after queryPreTimeList succeeds. Until then the choice falls back to
     * immediate and the list is requested again, so a later tap can open the dialog.
     */
    private void showPreOrder() {
        if (preTimeDialog == null) {
            rbInstance.setChecked(true);
            presenter.queryPreTimeList(userId, housingId, TAG_PRETIME_LIST);
            return;
        }
        preTimeDialog.show(Objects.requireNonNull(getFragmentManager()), "preTime");
    }


    /**
     * The same string is later parsed by toCommit, so its format must match "yyyy-MM-dd HH:mm".
     */
    @Override
    public void OnPickTime(String time, int position) {
        preTimeChoosen = time;
        tvDesc.setText("我们最快将在" + time + "为您服务！");
    }

    /**
     * Cancelling the picker switches the choice back to immediate handling.
     */
    @Override
    public void OnCancel() {
        rbInstance.setChecked(true);
    }


    /**
     * Acts only on code "200" with a non-null preBean, and each success replaces the stored list,
     * timeLong, endTime and dialog.
     */
    @Override
    public void queryPreTimeList(RepairPreTimeResponse repairPreTimeResponse, String tag) {
        if ("200".equals(repairPreTimeResponse.getCode()) && repairPreTimeResponse.getPreBean() != null) {
            prelist = new ArrayList<>();
            prelist.addAll(repairPreTimeResponse.getPreBean().getPrelist());
            timeLong = repairPreTimeResponse.getPreBean().getTimeLong();
            endTime = repairPreTimeResponse.getPreBean().getEndTime();
            preTimeDialog = SelectPreTimeDialog.newInstance(prelist);
            preTimeDialog.setTimeClickListener(this);
            preTimeDialog.setCancelable(true);
            // endTime is "HH:mm", the latest time of day for an immediate appointment
            String[] strs = endTime.split(":");
            // Example: endTime "18:30" sets today's calendar hour to 18 and minute to 30, and
            // keeps the current seconds.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY,Integer.valueOf(strs[0]));
            calendar.set(Calendar.MINUTE,Integer.valueOf(strs[1]));
            Date date = calendar.getTime();
            // Stores the result of TimeUtil.dateCompareDates between the current time and today's
            // endTime. toCommit and showInstance read this flag.
            isInstanceAvailable = TimeUtil.dateCompareDates(Calendar.getInstance().getTime(), date);
            // A scheduled choice with a picked time survives the reload that onResume triggers;
            // otherwise the form resets to immediate.
            if (rbOrder.isChecked() && !TextUtils.isEmpty(preTimeChoosen)) {
                return;
            }
            rbInstance.setChecked(true);
            if (isInstanceAvailable) {
                String time = TimeUtil.dateToString(new Date(new Date().getTime() + timeLong * 60 * 1000L), "HH:mm");
                tvDesc.setText("我们最快将在今日" + time + "为您服务！");
            } else {
                tvDesc.setText("已超过当日立即预约最终时间,无法选择立即预约!");

            }
        }
    }

    /**
     * On success with no photos, the activity finishes with a success toast and the record screen
     * is not opened. Otherwise the revision id is stored and the photos go through
     * compressAndUpload.
     */
    @Override
    public void addRevision(AddRevisionsResponse response, String tag) {
        if ("200".equals(response.getCode()) && response.getObj() != null) {


            if (mImgAdapter.getImageCount() == 0) {
                dismissLoadingDialog();
                XToast.show("反馈成功!");
                getActivity().finish();
                return;
            }
            revisionId = response.getObj().getRevisionId();
            if (StringUtils.isEmpty(revisionId)) {
                return;
            }


            List<String> imgList = mImgAdapter.getImgList();
            if (imgList.size() == 0) {
                toRecord();
                return;
            }
            compressAndUpload(imgList);
        }
    }

    /**
     * Luban writes the compressed files into the public DCIM directory and reports each one
     * through onSuccess. onDone uploads only when every path produced a file: with 3 paths and 2
     * files, it shows a partial-failure toast and sends nothing.
     */
    private void compressAndUpload(final List<String> imgList) {
            mCompressedFiles.clear();
            showLoadingDialog("图片压缩中");
            Luban.with(getContext())
                    .load(imgList)
                    .setTargetDir(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM).getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            mCompressedFiles.add(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error only closes the dialog and shows a toast.
                            dismissLoadingDialog();
                            XToast.show("压缩图片失败");
                        }

                        @Override
                        public void onDone() {
                            dismissLoadingDialog();
                            if (mCompressedFiles.size() == imgList.size()) {
                                showLoadingDialog("图片上传中");
                                presenter.upLoadRepairPhoto(revisionId, mCompressedFiles, TAG_UPLOAD_PHOTO);
                            } else {
                                XToast.show("部分图片上传失败");
                            }
                        }
                    }).launch();
    }

    /**
     * On code "200", the server message is shown and the record screen is opened.
     */
    @Override
    public void upLoadRepairPhoto(BaseResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            XToast.show(response.getMsg());
            toRecord();
        }
    }


    /**
     * Shared failure callback for every presenter call, whatever the tag.
     */
    @Override
    public void errorData(String errorMsg, String tag) {
        dismissLoadingDialog();
        XToast.show(errorMsg);
    }

    /**
     * On code "200", the list contents are replaced rather than appended, so repeated queries
     * leave no duplicates.
     */
    @Override
    public void queryHouseByPersonIdYDD(UserHousesResponse userHousesResponse, String tag) {
        dismissLoadingDialog();
        if ("200".equals(userHousesResponse.getCode())) {
            mMyhouses.clear();
            mMyhouses.addAll(userHousesResponse.getHouses());
        }
    }
}
