/*
 * Lets a resident file a repair request for a public facility. The form shows the bound user's
 * name and phone, the repair types as single-select tags, today's booking window, a description,
 * an address and up to four photos. onCreateView binds the views and builds the tag group and
 * photo grid, then asks the presenter for the time slots and repair types, which come back through
 * queryPreTimeList and queryRepairTypeList. Submitting runs toCommit, then presenter.addRevision,
 * then addRevision, which stores the returned revisionId and hands any photos to
 * compressAndUpload; that method compresses them with Luban before calling upLoadRepairPhoto.
 * Presenter failures arrive in errorData.
 */
package com.melreza.xch.mvpImpl.ui.property.repair.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import com.jacksen.taggroup.ITag;
import com.jacksen.taggroup.SimpleTagListener;
import com.jacksen.taggroup.SuperTagGroup;
import com.jacksen.taggroup.SuperTagView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;
import com.melreza.xch.bean.homepage.property.RepairTypeResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairPostPublicContact;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairPostPublicPresenter;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairRecordMvpActivity;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.upload.ImagePathGridAdapter;
import com.melreza.xch.widget.upload.MyImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The presenter answers each request through one of the view callbacks below. It passes back the
 * tag string that was sent with the request.
 */
public class PropertyRepairPostPublicMvpFragment extends LifecycleBaseFragment<PropertyRepairPostPublicContact.presenter> implements PropertyRepairPostPublicContact.view {
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.rcv_add_imgs)
    RecyclerView rcvAddImgs;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rb_instance)
    RadioButton rbInstance;
    @BindView(R.id.rb_order)
    RadioButton rbOrder;
    @BindView(R.id.rg_deal_way)
    RadioGroup rgDealWay;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_address_personal)
    RelativeLayout rlAddressPersonal;
    private Unbinder unbinder;
    private PopupWindow mPopWindow;
    private View popupView;
    private String userphone;
    ImagePathGridAdapter mImgAdapter;
    /**
     * These tags go with each presenter call and come back to the callbacks, which do not branch
     * on them.
     */
    private static final String TAG_PRETIME_LIST = "TAG_PRETIME_LIST";
    private static final String TAG_UPLOAD_PHOTO = "TAG_UPLOAD_PHOTO";
    private static final String TAG_REPAIR_TYPE = "TAG_REPAIR_TYPE";
    private static final String TAG_ADD_REVISION = "TAG_ADD_REVISION";
    /**
     * Minutes added to the current time to get the earliest service time shown in tvDesc.
     */
    private int timeLong;
    /**
     * Latest time of day for an immediate booking, as "HH:mm"; queryPreTimeList splits it on ':'.
     */
    private String endTime;
    /**
     * Revision type sent with every request from this screen; the inline comment in toCommit marks
     * it as public facilities.
     */
    private static final String REVISIONTYPE = "2";
    private String housingId;
    /**
     * Entry for the selected tag, or null when none is selected; toCommit refuses to submit while
     * it is null.
     */
    private RepairTypeResponse.RepairType repairType;
    private String realname;

    private ArrayList<RepairPreTimeResponse.PreBean.PreTime> prelist;
    /**
     * Index i matches the tag at position i in tagGroup, because queryRepairTypeList adds the tags
     * in list order.
     */
    private List<RepairTypeResponse.RepairType> repairTypes;
    private String userId;//用户id

    /**
     * Puts type into the arguments bundle under the key "type".
     */
    public static PropertyRepairPostPublicMvpFragment newInstance(int type) {
        PropertyRepairPostPublicMvpFragment f = new PropertyRepairPostPublicMvpFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    public PropertyRepairPostPublicContact.presenter initPresenter() {
        return new PropertyRepairPostPublicPresenter(this, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("POST_PUBLIC","onCreate");
        // The account values are re-read in onCreate, onCreateView and onResume. The onCreateView
        // read matters because initView copies realname and userphone into the inputs right
        // afterwards.
        refreshData();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KLog.d("POST_PUBLIC","onCreateView");
        View view = inflater.inflate(R.layout.fragment_post_public, null);
        unbinder = ButterKnife.bind(this, view);
        refreshData();
        initView();
        // Called after initView because the query callbacks write into tagGroup, rbInstance and
        // tvDesc, which must already be bound.
        refresh(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("POST_PUBLIC","onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("POST_PUBLIC","onResume");
        refreshData();
    }


    private void refreshData() {
        userId= MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId=MMkvHelper.INSTANCE.getHousingId();
        realname= MMkvHelper.INSTANCE.getBoundRealname();
        userphone= MMkvHelper.INSTANCE.getBoundTelephone();
    }

    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(new ColorDrawable(Color.TRANSPARENT))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));
    protected void initView() {
        tagGroup.setOnTagClickListener(new SimpleTagListener() {
            @Override
            public void onAppendTagClick(int position, ITag tag) {
            }

            @Override
            public void onNormalTagClick(int position, ITag tag) {
            }

            @Override
            public void onSelected(SparseArray<View> array) {
                super.onSelected(array);
                // With at most one selection allowed, keyAt(0) is the only selected position and
                // indexes repairTypes directly; tapping the third tag gives key 2 and
                // repairTypes.get(2).
                if (array.size() > 0) {
                    int position = array.keyAt(0);
                    KLog.d("position", "position:" + position);
                    repairType = repairTypes.get(position);
                } else {
                    repairType = null;
                }
            }
        });
        tagGroup.setMaxSelectedNum(1);
        //图片上传适配器
        mImgAdapter = new ImagePathGridAdapter(getContext(), new ArrayList<String>(), maxCount);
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
                        //判断是添加路径图片还是实际图片
                        if (position == mImgAdapter.getData().size() - 1 && mImgAdapter.getData().get(position).equals(" ")) {
                            //使用框架自带的拍照
                            MyImagePicker.takePhoto(PropertyRepairPostPublicMvpFragment.this, maxCount - mImgAdapter.getImageCount(), false);
                        }
                        break;
                }
            }
        });
        rcvAddImgs.setAdapter(mImgAdapter);
        etInputName.setText(realname);
        etInputPhone.setText(userphone);
    }

    /**
     * Both queries are sent together and each callback dismisses the dialog, so the first response
     * to arrive hides it.
     */
    private void refresh(boolean isRefresh) {
        if (isRefresh) {
            showLoadingDialog("加载中");
        }
        //获取今日立即预约时间段
        presenter.queryPreTimeList(userId, housingId, TAG_PRETIME_LIST);
        //获取维修类型列表
        presenter.queryRepairTypeList(userId, TAG_REPAIR_TYPE);

    }

    private ArrayList<String> imagePaths;
    private ArrayList<File> mCompressedFiles;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("POST_PUBLIC","onActivityResult");
        // Only results that carry the picker's RESULT_CODE_ITEMS and MyImagePicker.REQUEST_CODE
        // are handled; other results are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == MyImagePicker.REQUEST_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Both lists are rebuilt on each picker result, so imagePaths holds only this
                // batch; mCompressedFiles is the list that compressAndUpload later clears and
                // fills.
                imagePaths = new ArrayList<>();
                mCompressedFiles = new ArrayList<>();
                for (ImageItem item : images) {
                    imagePaths.add(item.path);
                }
                mImgAdapter.addImgList(imagePaths);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.d("POST_PUBLIC","onPause");
    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.d("POST_PUBLIC","onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        KLog.d("POST_PUBLIC","onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("POST_PUBLIC","onDestroy");
    }

    /**
     * 打电话
     *
     * @param phone
     */
    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; no call is placed until the user
        // confirms.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife throws if unbind runs twice, so this must stay the only unbind call for this
        // binding.
        unbinder.unbind();
    }
    /**
     * Set by queryPreTimeList from the deadline check; it also sets rbInstance's checked state.
     */
    private boolean isInstanceAvailable=true;//立即预约是否可用

    @OnClick({R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                //提交保存
                toCommit();
                break;

        }
    }

    /**
     * The checks run in order: repair type, then name and phone present, phone format, address and
     * description. The first failure shows a toast and returns before any request is sent. The
     * local housingId shadows the field and is re-read from MMkvHelper at submit time.
     */
    private void toCommit() {
        //提交保存
        userId=MMkvHelper.INSTANCE.getBoundUserIdUuid();
        String housingId=MMkvHelper.INSTANCE.getHousingId();
        AddRevisionsBean addRevisionsBean = new AddRevisionsBean();
        addRevisionsBean.setRevisionType(REVISIONTYPE);//公共设施
        addRevisionsBean.setHandleType("1");
        addRevisionsBean.setHousingId(housingId);
        addRevisionsBean.setPersonId(userId);
        addRevisionsBean.setPersonId(userId);
        if (repairType==null){
            XToast.show("请选择维修类型!");
            return;
        }
        addRevisionsBean.setRepairType(repairType.getTypeId());
        String name = etInputName.getText().toString().trim();
        String phone = etInputPhone.getText().toString().trim();
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(phone)) {
            XToast.show("请填写报修联系人和联系电话");
            return;
        }
        if (!StringUtils.checkPhone(phone)){
            XToast.show("请填写合法的电话号码");
            return;
        }

        addRevisionsBean.setRevisionName(name);
        addRevisionsBean.setRevisionPhone(phone);
        //目前默认设置为立即处理
        addRevisionsBean.setDispositionWay("1");
        // No desired time is sent, because the disposition is fixed to immediate handling.
        addRevisionsBean.setWantTime("");
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            XToast.show("请填写报修地址");
            return;
        }
        addRevisionsBean.setRevisionAddress(etAddress.getText().toString().trim());
        if (TextUtils.isEmpty(etDesc.getText().toString().trim())) {
            XToast.show("请输入报修内容");
            return;
        }
        addRevisionsBean.setRevisionContent(etDesc.getText().toString().trim());

        // With no revisionId, the first submit creates the revision. Once addRevision has stored
        // an id, later submits skip creation and only compress and upload the current photos again.
        if (TextUtils.isEmpty(revisionId)) {
            showLoadingDialog("图片上传中");
            presenter.addRevision(addRevisionsBean, TAG_ADD_REVISION);
        } else {
            showLoadingDialog("重新上传图片");
            compressAndUpload(mImgAdapter.getImgList());

        }

    }


    private void toRecord() {
        Intent intent = new Intent(getContext(), PropertyRepairRecordMvpActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void queryPreTimeList(RepairPreTimeResponse repairPreTimeResponse, String tag) {
        dismissLoadingDialog();
        // Only code "200" with a non-null body updates the view; any other response just closes
        // the dialog.
        if ("200".equals(repairPreTimeResponse.getCode())) {
            if (repairPreTimeResponse.getPreBean() != null) {
                prelist = new ArrayList<>();
                prelist.addAll(repairPreTimeResponse.getPreBean().getPrelist());
                timeLong = repairPreTimeResponse.getPreBean().getTimeLong();
                //15:00 11:30
                endTime = repairPreTimeResponse.getPreBean().getEndTime();
                // For "15:00" the split gives ["15","00"], so calendar becomes today at 15:00 with
                // seconds taken from now; TimeUtil.dateCompareDates(now, that time) decides which
                // message is shown.
                String[] split = endTime.split(":");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(split[0]));
                calendar.set(Calendar.MINUTE, Integer.valueOf(split[1]));
                Date time = calendar.getTime();
                Date date = Calendar.getInstance().getTime();
                //判断当前时间和结束时间
                isInstanceAvailable = TimeUtil.dateCompareDates(date, time);
                rbInstance.setChecked(isInstanceAvailable);
                if (isInstanceAvailable) {
                    // With timeLong 30 and the time now 10:05, realDate is 10:35 and the text
                    // offers service today at 10:35.
                    Date realDate = new Date(new Date().getTime() + timeLong * 60 * 1000L);
                    String timeStr = TimeUtil.dateToString(realDate, "HH:mm");
                    tvDesc.setText("我们最快将在今日" + timeStr + "为您服务！");
                } else {
                    tvDesc.setText("已超过当日立即预约最终时间,无法选择立即预约!");
                }

            }
        }
    }

    @Override
    public void queryRepairTypeList(RepairTypeResponse repairTypeResponse, String tag) {
        dismissLoadingDialog();
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        if (repairTypeResponse != null && "200".equals(repairTypeResponse.getCode())) {
            if (repairTypeResponse.getRepairTypes() != null) {
                // Clearing first keeps a repeated load from duplicating tags and keeps tag
                // positions aligned with repairTypes indices.
                tagGroup.removeAllViews();
                repairTypes = repairTypeResponse.getRepairTypes();
                SuperTagView mTag;
                for (int i = 0; i < repairTypes.size(); i++) {
                    // With a null root the attach flag has no effect, so each tag is attached only
                    // by the addView below.
                    mTag = (SuperTagView) mInflater.inflate(R.layout.layout_module_tag, null, true);
                    mTag.setText(repairTypes.get(i).getTypeName());
                    tagGroup.addView(mTag);
                }
            }
        }

    }

    /**
     * Empty until addRevision stores the id from the server; toCommit uses it to choose between
     * creating a revision and uploading photos again.
     */
    private String revisionId;

    @Override
    public void addRevision(AddRevisionsResponse addRevisionsResponse, String tag) {
        dismissLoadingDialog();
        // Needs code "200" and a non-null body; in any other case nothing happens after the dialog
        // is dismissed.
        if ("200".equals(addRevisionsResponse.getCode()) && addRevisionsResponse.getObj() != null) {
            //上传图片
            //报修id
            if (mImgAdapter.getImageCount()==0){
                XToast.show("反馈成功!");
                dismissLoadingDialog();
                getActivity().finish();
                return;
            }

            revisionId = addRevisionsResponse.getObj().getRevisionId();
            // If the id is empty nothing further happens, and revisionId stays empty, so the next
            // submit tries to create the revision again.
            if (StringUtils.isEmpty(revisionId)) {

            } else {
                List<String> imgList = mImgAdapter.getImgList();
                if (imgList.size() == 0) {
                    //没有图片,不需要进行图片上传
                    toRecord();
                } else {
                    compressAndUpload(imgList);
                }
            }
        }
    }

    /**
     * Luban compresses each path into the public DCIM directory and calls onSuccess once per
     * output file. Upload starts only if the file count equals the path count: for 3 photos with
     * one failure, 2 != 3, so the user sees a toast and nothing is sent.
     */
    private void compressAndUpload(final List<String> imgList) {
        //压缩图片
        mCompressedFiles.clear();
        showLoadingDialog("图片压缩中");
        Luban.with(getContext()).load(imgList).setTargetDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                mCompressedFiles.add(file);
            }

            @Override
            public void onError(Throwable e) {
                XToast.show("压缩图片失败");
                dismissLoadingDialog();

            }

            @Override
            public void onDone() {
                dismissLoadingDialog();
                if (mCompressedFiles.size() == imgList.size()) {
                    //上传图片
                    showLoadingDialog("图片上传中");
                    // The upload is tied to the revisionId that addRevision stored.
                    presenter.upLoadRepairPhoto(revisionId, mCompressedFiles, TAG_UPLOAD_PHOTO);
                } else {
                    XToast.show("部分图片上传失败");
                }
            }
        }).launch();
    }

    @Override
    public void upLoadRepairPhoto(BaseResponse baseResponse, String tag) {
        dismissLoadingDialog();
        // On code "200" the server's message is shown, then the record screen opens and this
        // activity finishes.
        if ("200".equals(baseResponse.getCode())) {
            XToast.show(baseResponse.getMsg());
            toRecord();
        }
    }


    private int maxCount = 4;//照片拍摄可以选择中照片最大数目

    @Override
    public void errorData(String error, String tag) {
        // Any exception from closing the dialog or showing the toast is printed and swallowed, so
        // this callback does not throw.
        try {
            dismissLoadingDialog();
            XToast.show(error);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ArrayList<String> selectedPhotos = new ArrayList<>();

}
