/*
 * A feedback form: onCreate reads the bound user id, real name and housing id from MMkvHelper,
 * then requests the question categories that fill the type picker. Images chosen through
 * MyImagePicker appear in a four-column grid limited to maxCount. Submitting sends the text
 * through addQueRefer. When no images are attached, the activity finishes on success. Otherwise
 * the uuid in the response is used: the images are compressed with Luban and sent with
 * upLoadQuestionPhoto, whose success finishes the activity. Failures of any presenter call arrive
 * in errorData, which closes the loading dialog and shows the message.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.smtx.lib.dialog.ActionSheetDialog;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.mine.question.FeedbackResponse;
import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.FeedbackContact;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.FeedbackPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.upload.ImagePathGridAdapter;
import com.melreza.xch.widget.upload.MyImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 提建议
 */
public class FeedbackMvpActivity extends LifecycleBaseActivity<FeedbackContact.presenter> implements FeedbackContact.view, OnTitleBarListener {
    private Unbinder unbinder;
    @BindView(R.id.rcv_add_imgs)
    RecyclerView rcvAddImgs;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * The click handler treats a last item equal to " " as the add-picture tile; getImageCount
     * counts only the real images.
     */
    ImagePathGridAdapter mImgAdapter;
    private String userId;
    private String housingId;
    private String username;

    private static final String TAG_QUESTIONS = "TAG_QUESTIONS";
    private static final String TAG_SUBMIT = "TAG_SUBMIT";
    private static final String TAG_UPLOAD_FILE = "TAG_UPLOAD_FILE";

    private List<QuestionGroupResponse.QuestionGroupBean> questionGroups;


    private ActionSheetDialog mSheetDialog;

    /**
     * Category names for the action sheet. The list starts empty, so the sheet shows no rows until
     * queryQueManW has filled it.
     */
    private ArrayList<String> types;
    /**
     * imagePaths is replaced on each picker result. imageFiles is created on the first result and
     * reused to collect compression output.
     */
    private ArrayList<String> imagePaths;
    private ArrayList<File> imageFiles;

    /**
     * Upper limit on attached images, shared by the grid adapter and the picker request.
     */
    private int maxCount = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundRealname();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        types = new ArrayList<>();
        initView();
        // Runs after initView. The loading dialog it opens is closed by queryQueManW or errorData.
        refresh();
    }

    private void refresh() {
        presenter.queryQueManW(TAG_QUESTIONS);
        showLoadingDialog("加载中");
    }

    @Override
    public FeedbackContact.presenter initPresenter() {
        return new FeedbackPresenter(this, this);
    }

    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);
        mImgAdapter = new ImagePathGridAdapter(this, new ArrayList<>(), maxCount);
        mImgAdapter.setImgStr("");
        rcvAddImgs.setLayoutManager(new GridLayoutManager(this, 4));
        rcvAddImgs.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        // Only the add tile opens the picker, asking for the slots still free:
                        // with one image already chosen it requests 3 − 1 = 2.
                        if (position == (mImgAdapter.getData().size() - 1) && (mImgAdapter.getData().get(position).equals(" "))) {
                            MyImagePicker.takePhoto(FeedbackMvpActivity.this, maxCount - mImgAdapter.getImageCount(), false);
                        }
                        break;
                    case R.id.iv_del:
                        // Removes the tapped image from the adapter, which frees one picker slot.
                        mImgAdapter.remove(position);
                        break;
                }
            }
        });

        rcvAddImgs.setAdapter(mImgAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker returned selected items
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == MyImagePicker.REQUEST_CODE) {
                // The picker's selected items come back as a serializable list under
                // "extra_result_items".
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imagePaths = new ArrayList<>();
                imageFiles = new ArrayList<>();
                for (ImageItem item : images) {
                    imagePaths.add(item.path);
                }
                // addImgList adds the newly picked paths to the grid's image list.
                mImgAdapter.addImgList(imagePaths);
            }
        }
    }

    @OnClick({R.id.tv_type, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                chooseType();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void chooseType() {
        // The sheet is rebuilt on every tap from the current types, so it reflects the latest
        // category response.
        mSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (String type : types) {
            // Each row's lambda captures its own type name and writes it into tvType, where commit
            // reads it.
            mSheetDialog.addSheetItem(type, ActionSheetDialog.SheetItemColor.Blue, which -> {
                tvType.setText(type);
            });
        }
        mSheetDialog.show();
    }

    private void toMyFeedbacks() {
        startActivity(new Intent(this, MyFeedbackNewMvpActivity.class));
    }

    private void commit() {
        String type = tvType.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String desc = etDesc.getText().toString().trim();

        // Only the description is required; an empty type or phone is sent as an empty string.
        if (StringUtils.isEmpty(desc)) {
            XToast.show("请输入问题描述");
            return;
        }

        showLoadingDialog("提交中");
        // The response is delivered to addQueRefer under TAG_SUBMIT; "" and "2" are passed as
        // fixed arguments.
        presenter.addQueRefer("", type, userId, username, housingId, phone, "2", desc, TAG_SUBMIT);
    }

    private void uploadImage(String uuid, ArrayList<File> files) {
        showLoadingDialog("上传中");

        presenter.upLoadQuestionPhoto(uuid, files, TAG_UPLOAD_FILE);
    }

    @Override
    public void errorData(String str, String tag) {
        // Exceptions while dismissing the dialog or showing the message are caught and printed, so
        // an error report cannot crash the activity.
        try {
            dismissLoadingDialog();
            XToast.show(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryQueManW(QuestionGroupResponse resBody, String tag) {
        dismissLoadingDialog();
        questionGroups = resBody.getQuestionGroups();

        // Clearing first keeps a repeated response from adding duplicate rows.
        types.clear();

        // A null or empty category list leaves a single fallback option, so the sheet is never
        // empty after a response.
        if (questionGroups == null || questionGroups.size() == 0) {
            types.add("其他类型");
        } else {
            for (QuestionGroupResponse.QuestionGroupBean bean : questionGroups) {
                types.add(bean.getQmName());
            }
        }
    }

    @Override
    public void addQueRefer(FeedbackResponse resBody, String tag) {
        dismissLoadingDialog();
        // With no attached images the submission is complete, and the activity finishes straight
        // away.
        if (mImgAdapter.getImageCount() == 0) {
            XToast.show("反馈成功!");
            finish();
            return;
        }

        String uuid = resBody.getObj().getUuid();
        // Without a uuid the method returns after closing the dialog, so the activity stays open
        // and nothing is uploaded.
        if (StringUtils.isEmpty(uuid)) return;

        List<String> imgList = mImgAdapter.getImgList();
        // Clears output from any earlier run, so the count check in onDone covers this run only.
        imageFiles.clear();

        // Compresses every attached path into the app's private cache directory. onSuccess adds
        // one file per image, and onDone compares the totals.
        Luban.with(this).load(imgList)
                .setTargetDir(getCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        showLoadingDialog("图片压缩中");
                    }

                    @Override
                    public void onSuccess(File file) {
                        imageFiles.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToast.show("压缩图片失败");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onDone() {
                        dismissLoadingDialog();
                        // Uploads only when every path produced a file. For example, 3 paths but 2
                        // compressed files shows the partial-failure toast and sends nothing.
                        if (imageFiles.size() == imgList.size()) {
                            uploadImage(uuid, imageFiles);
                        } else {
                            XToast.show("部分图片上传失败");
                        }
                    }
                }).launch();
    }

    @Override
    public void upLoadQuestionPhoto(BaseResponse resBody, String tag) {
        // A successful upload ends the flow the same way a submission without images does.
        dismissLoadingDialog();
        XToast.show("反馈成功!");
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public Context getContext() {
        // Hands the activity itself to the presenter as its context.
        return this;
    }
}
