/*
 * Collects a feedback report made of a type, a phone number, a description and up to three photos,
 * and submits it through FeedbackPresenter. On create it requests the question types behind a
 * spinner, and the reply fills the list that the type picker offers. Commit sends the text fields
 * first. With no photos, a successful reply closes the screen at once. With photos and a reply
 * uuid, the photos are compressed with Luban into the cache dir and uploaded under that uuid, and
 * the upload reply closes the screen. One progress HUD is shared by every step and dismissed in
 * each reply and error path.
 */
package com.melreza.xch.view.mine.question;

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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.smtx.lib.dialog.ActionSheetDialog;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.mine.question.FeedbackResponse;
import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.mvpImpl.ui.mine.feedback.MyFeedbackMvpActivity;
import com.melreza.xch.presenter.mine.question.FeedbackPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.mine.question.view.FeedbackView;
import com.melreza.xch.widget.upload.ImagePathGridAdapter;
import com.melreza.xch.widget.upload.MyImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class FeedbackActivity extends BaseActivity implements FeedbackView, OnTitleBarListener {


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

    private Unbinder unbinder;

    ImagePathGridAdapter mImgAdapter;
    private ArrayList<String> imagePaths;
    private ArrayList<File> imageFiles;
    private KProgressHUD kProgressHUD;

    private String userId;
    private String username;

    /**
     * Caps the photo count. The picker is asked for the remainder, so with one photo already
     * picked it allows two more.
     */
    private int maxCount = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        unbinder = ButterKnife.bind(this);
        feedbackPresenter = new FeedbackPresenter(this);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundRealname();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        // Not cancellable, so the back button cannot hide it. The 300 ms grace time keeps it from
        // appearing when a reply comes back faster than that.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Must exist before the first chooseType or reply. Until a reply fills it, the picker
        // sheet has no items.
        types = new ArrayList<>();

        initView();
        feedbackPresenter.queryQueManW();
        kProgressHUD.show();

    }

    private String housingId;
    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);
        mImgAdapter = new ImagePathGridAdapter(this, new ArrayList<>(), maxCount);
        mImgAdapter.setImgStr("");
        rcvAddImgs.setLayoutManager(new GridLayoutManager(this, 4));
        rcvAddImgs.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del:
                        mImgAdapter.remove(position);
                        break;
                    case R.id.iv_pic:
                        // A trailing single-space entry in the adapter data acts as the add tile.
                        // Only tapping that last entry opens the picker.
                        if (position == mImgAdapter.getData().size() - 1 && mImgAdapter.getData().get(position).equals(" ")) {
                            MyImagePicker.takePhoto(FeedbackActivity.this, maxCount - mImgAdapter.getImageCount(), false);
                        }
                        break;
                }
            }
        });
        rcvAddImgs.setAdapter(mImgAdapter);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // picked images come back with result code 1004 for request code 100
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>)
                        data.getSerializableExtra("extra_result_items");
                // imageFiles is first created here. addQueRefer touches it only when the adapter
                // holds photos, and photos reach the adapter only through this path.
                imagePaths = new ArrayList<>();
                imageFiles = new ArrayList<>();
                for (ImageItem item : imageItems) {
                    imagePaths.add(item.path);
                }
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

    private ArrayList<String> types;
    private ActionSheetDialog mSheetDialog;

    /**
     * Builds a new sheet on every tap from the current types. Picking an item writes its text into
     * tvType, which commit later reads as qmName.
     */
    private void chooseType() {
        mSheetDialog = new ActionSheetDialog(this)
                .builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (String str : types) {
            mSheetDialog.addSheetItem(str, ActionSheetDialog.SheetItemColor.Blue,
                    position -> tvType.setText(str));
        }
        mSheetDialog.show();
    }

    private void toMyFeedbacks() {
        startActivity(new Intent(this, MyFeedbackMvpActivity.class));
    }


    private void commit() {
        String qmName = tvType.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String feedDesc = etDesc.getText().toString().trim();
        // Only the description is required. The type and the phone may be empty.
        if (StringUtils.isEmpty(feedDesc)) {
            XToast.show("请输入问题描述");
            return;
        }
        feedbackPresenter.addQueRefer("", qmName, userId, username, housingId, phone, "2", feedDesc);
        kProgressHUD.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private FeedbackPresenter feedbackPresenter;

    private List<QuestionGroupResponse.QuestionGroupBean> questionGroups;

    @Override
    public void queryQueManW(QuestionGroupResponse response) {
        kProgressHUD.dismiss();
        // A null or non-"200" reply leaves types unchanged, so after a failed first load the
        // picker is empty. A "200" reply with no groups gives the single fallback item.
        if (response != null && "200".equals(response.getCode())) {
            questionGroups = response.getQuestionGroups();
            types.clear();
            if (questionGroups != null && questionGroups.size() != 0) {
                for (QuestionGroupResponse.QuestionGroupBean bean : questionGroups) {
                    types.add(bean.getQmName());
                }
            } else {
                types.add("其他类型");
            }
        }
    }

    @Override
    public void addQueRefer(FeedbackResponse response) {
        kProgressHUD.dismiss();
        // A reply without "200" or without obj only dismisses the spinner and leaves the form open
        // for another try.
        if (response != null && "200".equals(response.getCode()) && response.getObj() != null) {
            if (mImgAdapter.getImageCount() == 0) {
                kProgressHUD.dismiss();
                XToast.show("反馈成功!");
                finish();
                return;
            }
            // The uuid from the reply keys the photo upload. An empty uuid stops here silently
            // with the screen still open.
            String petNo = response.getObj().getUuid();
            if(StringUtils.isEmpty(petNo)){
                return;
            }
            List<String> imgList = mImgAdapter.getImgList();
            // Cleared so that a second commit does not carry files from an earlier compression
            // run.
            imageFiles.clear();
            Luban.with(this)
                    .load(imgList)
                    .setTargetDir(getCacheDir().getAbsolutePath())                        // 设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                            kProgressHUD.setLabel("图片压缩中").show();
                        }

                        @Override
                        public void onSuccess(File file) {
                            imageFiles.add(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToast.show("压缩图片失败");
                            kProgressHUD.dismiss();
                        }

                        @Override
                        public void onDone() {
                            kProgressHUD.dismiss();
                            // Uploads only when the number of compressed files equals the number
                            // of picked paths. For example, with 3 paths and 2 successes it shows
                            // the partial-failure toast, skips the upload and keeps the screen
                            // open.
                            if (imageFiles.size() == imgList.size()) {
                                uploadImage(petNo, imageFiles);
                            } else {
                                XToast.show("部分图片上传失败");
                            }
                        }
                    }).launch();
        }
    }

    /**
     * The reply arrives in upLoadQuestionPhoto on success, or in error or errorResult otherwise.
     */
    private void uploadImage(String petNo, ArrayList<File> imageFiles) {
        kProgressHUD.setLabel("上传中").show();
        feedbackPresenter.upLoadQuestionPhoto(petNo, imageFiles);
    }

    /**
     * Reached only for a "200" reply (other replies go to errorResult); it closes the screen.
     */
    @Override
    public void upLoadQuestionPhoto(BaseResponse response) {
        kProgressHUD.dismiss();
        XToast.show("反馈成功!");
        finish();
    }

    @Override
    public void error() {
        // The same destroyed-screen guard as errorResult. It also dismisses the HUD so a failed
        // request does not leave the spinner up.
        if(getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()){
            return;
        } else {
            try{
                kProgressHUD.dismiss();
                XToast.show("网络访问失败,请重试!");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String message) {
        if(getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()){
            return;
        } else {
            try{
                kProgressHUD.dismiss();
                XToast.show(message);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        toMyFeedbacks();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public Context getContext() {
        return this;
    }


}
