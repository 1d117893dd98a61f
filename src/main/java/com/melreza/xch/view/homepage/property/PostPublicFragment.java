/*
 * Screen for reporting a public-facility repair: the user picks one repair type from tags loaded
 * from the server, fills in contact, address and description, may add up to four photos, and
 * submits. onCreateView binds the views, creates the presenter and asks it for the booking-time
 * data and the repair types; the presenter answers through the PropertyRepairPublicView callbacks
 * in this class. Submitting sends an AddRevisionsBean; on a 200 reply with no photos the activity
 * finishes, otherwise the returned revisionId is kept and the picked images are compressed with
 * Luban and uploaded, and a successful upload opens the repair record screen. Each non-empty
 * callback first returns when the fragment has no context or its fragment manager is destroyed.
 */
package com.melreza.xch.view.homepage.property;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;
import com.melreza.xch.bean.homepage.property.RepairTypeResponse;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairRecordMvpActivity;
import com.melreza.xch.presenter.homepage.property.PropertyPrepairPublicPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.property.view.PropertyRepairPublicView;
import com.melreza.xch.widget.upload.ImagePathGridAdapter;
import com.melreza.xch.widget.upload.MyImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PostPublicFragment extends Fragment implements PropertyRepairPublicView {

  private static final String REVISIONTYPE = "2";//反馈的类型--公共设施
  @BindView(R.id.tag_group)
  SuperTagGroup tagGroup;
  @BindView(R.id.rb_instance)
  RadioButton rbInstance;
  @BindView(R.id.rb_order)
  RadioButton rbOrder;
  @BindView(R.id.rg_deal_way)
  RadioGroup rgDealWay;
  @BindView(R.id.tv_desc)
  TextView tvDesc;
  @BindView(R.id.et_address)
  EditText etAddress;
  @BindView(R.id.rl_address_personal)
  RelativeLayout rlAddressPersonal;
  @BindView(R.id.et_input_name)
  EditText etInputName;
  @BindView(R.id.et_input_phone)
  EditText etInputPhone;
  @BindView(R.id.et_desc)
  EditText etDesc;
  @BindView(R.id.rcv_add_imgs)
  RecyclerView rcvAddImgs;
  @BindView(R.id.btn_commit)
  Button btnCommit;
  /**
   * Holds the picked image paths; an entry equal to a single space acts as the add-photo tile.
   */
  ImagePathGridAdapter mImgAdapter;
  private Unbinder unbinder;
  private KProgressHUD kProgressHUD;
  private View popupView;
  private PopupWindow mPopWindow;

  /**
   * prelist, timeLong and endTime are filled by queryPreTimeList; timeLong is used as minutes and
   * endTime as an "hour:minute" text.
   */
  private ArrayList<RepairPreTimeResponse.PreBean.PreTime> prelist;
  private int timeLong;
  private String endTime;
  RequestOptions requestOptions = new RequestOptions()
      .placeholder(new ColorDrawable(Color.WHITE))
      .error(new ColorDrawable(Color.TRANSPARENT))
      .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
      .fallback(new ColorDrawable(Color.TRANSPARENT));
  /**
   * The repair type of the selected tag, or null when none is selected; toCommit refuses to submit
   * while it is null.
   */
  private RepairTypeResponse.RepairType repairType;
  PropertyPrepairPublicPresenter presenter;
  private List<RepairTypeResponse.RepairType> repairTypes;
  private ArrayList<String> selectedPhotos = new ArrayList<>();
  /**
   * Replaced on every accepted picker result.
   */
  private ArrayList<String> imagePaths;
  /**
   * First created in onActivityResult; compressAndUpload clears it and collects the compressed
   * files into it.
   */
  private ArrayList<File> mCompressedFiles;
  /**
   * Set once the server has accepted a revision that has photos; while non-empty, toCommit skips
   * sending the revision again and only retries the photo upload.
   */
  private String revisionId;//反馈的Id
  private boolean isInstanceAvailable = true;
  private String userId;
  private String housingId;

  /**
   * The position is stored under "type" in the arguments; this class never reads it back.
   */
  public static PostPublicFragment newInstance(int position) {
    PostPublicFragment fragment = new PostPublicFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", position);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    KLog.d("POST_PUBLIC", "onCreate");
    // initData also runs in onCreateView and onResume, so the user and housing ids follow whatever
    // MMkvHelper holds most recently.
    initData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    KLog.d("POST_PUBLIC", "onCreateView");
    // Inflated without a parent, so the root's layout parameters are not resolved against the
    // container.
    View view = inflater.inflate(R.layout.fragment_post_public, null);
    // Binding must come before initView, which uses the bound fields; the unbinder is kept for
    // onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    // The presenter has to exist before refresh sends its queries.
    presenter = new PropertyPrepairPublicPresenter(this);
    initData();
    initView();
    // Both replies arrive later through queryPreTimeList and queryRepairTypeList.
    refresh(true);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    KLog.d("POST_PUBLIC", "onViewCreated");
  }

  @Override
  public void onResume() {
    super.onResume();
    KLog.d("POST_PUBLIC", "onResume");
    initData();
  }

  private void initData() {
    userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
    housingId = MMkvHelper.INSTANCE.getHousingId();
  }


  protected void initView() {

    tagGroup.setOnTagClickListener(new SimpleTagListener() {
      @Override
      public void onSelected(SparseArray<View> selectedTags) {
        super.onSelected(selectedTags);
        if (selectedTags.size() > 0) {
          int flag = selectedTags.keyAt(0);
          repairType = repairTypes.get(flag);
        } else {
          repairType = null;
        }
      }

      @Override
      public void onNormalTagClick(int position, ITag iTag) {

      }

      @Override
      public void onAppendTagClick(int position, ITag iTag) {

      }
    });
    tagGroup.setMaxSelectedNum(1);
    // The adapter starts empty and is capped at maxCount; the field initializer has already set it
    // to 4 when this runs.
    mImgAdapter = new ImagePathGridAdapter(getContext(), new ArrayList<>(),
        maxCount);
    mImgAdapter.setImgStr("");
    // Images are laid out four to a row.
    rcvAddImgs.setLayoutManager(new GridLayoutManager(getContext(), 4));
    rcvAddImgs.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.iv_del:
            mImgAdapter.remove(position);
            break;
          case R.id.iv_pic:
            //点击添加照片
            //maxCount 看做最大张数， 所以已经选择过的就减去
            if (position == mImgAdapter.getData().size() - 1
                && mImgAdapter.getData().get(position).equals(" ")) {
              MyImagePicker.takePhoto(PostPublicFragment.this,
                  maxCount - mImgAdapter.getImageCount(), false);
            }
          default:
            break;
        }
      }
    });
    rcvAddImgs.setAdapter(mImgAdapter);
    // The progress dialog can be cancelled by the user and uses a 300 ms grace time.
    kProgressHUD = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).setGraceTime(300)
        .setAnimationSpeed(2).setDimAmount(0.5f);
    //首先从MMkv中取出用户信息
    userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
    // The contact fields are prefilled from the stored bound user, and the user can still edit
    // them before submitting.
    String boundRealname = MMkvHelper.INSTANCE.getBoundRealname();
    String boundTelephone = MMkvHelper.INSTANCE.getBoundTelephone();
    etInputName.setText(boundRealname);
    etInputPhone.setText(boundTelephone);
  }

  private void refresh(boolean isManual) {
    // Both requests are sent whatever isManual is.
    presenter.queryPreTimeList(userId, housingId);
    presenter.queryRepairTypeList(userId);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    KLog.d("POST_PUBLIC", "onActivityResult");
    // Only a result carrying both expected codes and data is taken; any other result is ignored.
    if (resultCode == 1004 && data != null && requestCode == 100) {
      ArrayList<ImageItem> images = (ArrayList<ImageItem>) data
          .getSerializableExtra("extra_result_items");
      imagePaths = new ArrayList<>();
      mCompressedFiles = new ArrayList<>();
      // Each picked ImageItem contributes just its path to the adapter.
      for (ImageItem item : images) {
        imagePaths.add(item.path);
      }
      mImgAdapter.addImgList(imagePaths);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    KLog.d("POST_PUBLIC", "onPause");
  }

  @Override
  public void onStart() {
    super.onStart();
    KLog.d("POST_PUBLIC", "onStart");
  }

  @Override
  public void onStop() {
    super.onStop();
    KLog.d("POST_PUBLIC", "onStop");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    KLog.d("POST_PUBLIC", "onDestroy");
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields, so the callbacks below check the fragment's state before
    // touching views.
    unbinder.unbind();
  }

  @Override
  public void indentifyNoData(int successCode, String message) {

  }

  @Override
  public void queryHouseByPersonIdYDD(UserHousesResponse userHousesResponse) {

  }

  @Override
  public void error() {
    // Returns when the fragment is detached or its manager destroyed, so a late network reply does
    // not touch the UI; any exception from the dialog or toast is only printed.
    if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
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
  public void errorResult(String response) {
    if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
      return;
    }
    try {
      kProgressHUD.dismiss();
      XToast.show(response);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void queryRepairTypeList(RepairTypeResponse repairTypeResponse) {
    if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
      return;
    }
    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    // Tags are rebuilt only for code "200" with a non-null list; removeAllViews first keeps
    // repeated loads from stacking duplicate tags.
    if ("200".equals(repairTypeResponse.getCode())
        && repairTypeResponse.getRepairTypes() != null) {
      tagGroup.removeAllViews();
      repairTypes = repairTypeResponse.getRepairTypes();
      for (int i = 0; i < repairTypes.size(); i++) {
        // With a null root the attach flag has no effect, and the inflated tag view itself is
        // returned.
        SuperTagView tagView = (SuperTagView) layoutInflater
            .inflate(R.layout.layout_module_tag, null, true);
        tagView.setText(repairTypes.get(i).getTypeName());
        tagGroup.addView(tagView);
      }
    }
  }

  @Override
  public void queryPreTimeList(RepairPreTimeResponse repairPreTimeResponse) {
    if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
      return;
    }
    if ("200".equals(repairPreTimeResponse.getCode())
        && repairPreTimeResponse.getPreBean() != null) {
      prelist = new ArrayList<>();
      prelist.addAll(repairPreTimeResponse.getPreBean().getPrelist());
      timeLong = repairPreTimeResponse.getPreBean().getTimeLong();
      endTime = repairPreTimeResponse.getPreBean().getEndTime();
      // Only hour and minute are set on today's calendar, so seconds come from the current time.
      // Example: "18:30" gives today at 18:30.
      String[] split = endTime.split(":");
      Calendar instance1 = Calendar.getInstance();
      instance1.set(Calendar.HOUR_OF_DAY, Integer.valueOf(split[0]));
      instance1.set(Calendar.MINUTE, Integer.valueOf(split[1]));
      Date dateEnd = instance1.getTime();
      Calendar instance = Calendar.getInstance();
      Date now = instance.getTime();
      // true==未超过当日预约时间
      isInstanceAvailable = TimeUtil.dateCompareDates(now, dateEnd);
      // The instant-booking option is checked only when today's cut-off has not passed.
      rbInstance.setChecked(isInstanceAvailable);
      if (isInstanceAvailable) {
        //当前时间加上服务所需时长
        Date goalTime = new Date(new Date().getTime() + timeLong * 60 * 1000L);
        String time = TimeUtil.dateToString(goalTime, "HH:mm");
        tvDesc.setText("我们最快将在今日" + time + "为您服务！");
      } else {
        tvDesc.setText("已超过当日立即预约最终时间,无法选择立即预约!");

      }
    }
  }

  @Override
  public void addRevisionList(AddRevisionsResponse response) {
    if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
      return;
    }
    if (response == null) {
      return;
    }
    // Anything but code "200" with a body is ignored here.
    if ("200".equals(response.getCode()) && response.getObj() != null) {
      //没有图片的时候直接返回上个页面
      if (mImgAdapter.getImageCount() == 0) {
        XToast.show("反馈成功!");
        kProgressHUD.dismiss();
        this.getActivity().finish();
        return;
      }
      //有图片的时候记录报修Id,进行文件上传
      revisionId = response.getObj().getRevisionId();
      // Without an id the photos cannot be attached, so nothing is uploaded.
      if (StringUtils.isEmpty(revisionId)) {
        return;
      }
      compressAndUpload();
    }
  }

  private void compressAndUpload() {
      //进行图片压缩,在图片压缩成功后进行图片的上传
      List<String> imgList = mImgAdapter.getImgList();
      if (imgList.size() == 0) {
       toRecord();
        return;
      }
      mCompressedFiles.clear();//压缩前清空之前的文件
      // Compressed files are written to the public DCIM directory; the listener collects each one
      // and onDone compares the counts before uploading.
      Luban.with(getContext()).load(imgList).setTargetDir(
          Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
              .getAbsolutePath())
          .setCompressListener(new OnCompressListener() {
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
            public void onDone() {
              kProgressHUD.dismiss();
              // Uploads only when every picked image compressed. For example, with 3 picked and 2
              // compressed nothing is sent, but revisionId stays set, so the next commit compresses
              // and uploads the current pictures.
              if (mCompressedFiles.size() == imgList.size()) {
                presenter.upLoadRepairPhoto(revisionId, mCompressedFiles);
              } else {
                XToast.show("部分图片上传失败");
              }
            }
          }).launch();
  }

  @Override
  public void upLoadRepairPhoto(BaseResponse response) {
    if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
      return;
    }
    // Only code "200" moves on to the record screen.
    if ("200".equals(response.getCode())) {
      kProgressHUD.dismiss();
      XToast.show(response.getMsg());
      //跳转到报修记录
      toRecord();
    }
  }

  /**
   * Used both as the adapter's cap and to work out how many more images the picker may return.
   */
  private int maxCount = 4;//最多上传图片的数量

  @OnClick({R.id.btn_commit})
  public void onViewClicked(View view) {
    // Only the commit button is handled; other ids do nothing.
    switch (view.getId()) {
      case R.id.btn_commit:
        toCommit();
        break;
    }
  }

  /**
   * Checks run in order (repair type, name and phone, phone format, address, description), and the
   * first failure shows a toast and returns without any request. Handling type and disposition are
   * always "1", and the wanted time is empty.
   */
  private void toCommit() {
    AddRevisionsBean addRevisionsBean = new AddRevisionsBean();
    addRevisionsBean.setRevisionType(REVISIONTYPE);
    //取出房屋
    String housingId = MMkvHelper.INSTANCE.getHousingId();
    addRevisionsBean.setHandleType("1");
    addRevisionsBean.setHousingId(housingId);
    addRevisionsBean.setPersonId(userId);
    // Re-read so the latest bound user id replaces the value set just before.
    userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
    addRevisionsBean.setPersonId(userId);
    if (repairType == null) {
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
    if (!StringUtils.checkPhone(phone)) {
      XToast.show("请填写合法的电话号码");
      return;
    }
    addRevisionsBean.setRevisionName(name);
    addRevisionsBean.setRevisionPhone(phone);
    addRevisionsBean.setDispositionWay("1");//立即预约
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
    //一切ok,上传数据并上传图片
    if (TextUtils.isEmpty(revisionId)) {
      presenter.addRevisionList(addRevisionsBean);
      kProgressHUD.setLabel("上传中").show();
    } else {
      kProgressHUD.setLabel("重新上传图片").show();
      compressAndUpload();
    }
  }

  private void toRecord() {
    Intent intent = new Intent(getContext(), PropertyRepairRecordMvpActivity.class);
    startActivity(intent);
    // Finishing the host activity keeps Back from returning to the submitted form.
    this.getActivity().finish();
  }

  public void callPhone(String number) {
    // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    Uri data = Uri.parse("tel:" + number);
    intent.setData(data);
    startActivity(intent);
  }
}
