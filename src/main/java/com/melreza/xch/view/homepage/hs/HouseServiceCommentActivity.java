/*
 * Screen where the user rates a house-service order and submits a written comment. onCreate binds
 * the views, hooks the title bar and creates the presenter, then initData reads the user from
 * MMkvHelper and the order id from the launching intent. Tapping the commit button sends the
 * rating, the trimmed text and both ids to the presenter. The presenter answers through
 * commitHouseServiceComment, which on code "200" sets RESULT_OK and closes the screen, or through
 * error and errorResult, which only show a toast.
 */
package com.melreza.xch.view.homepage.hs;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.presenter.homepage.houseservice.HouseServiceCommentPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs.view.HouseServiceCommentView;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HouseServiceCommentActivity extends BaseActivity implements HouseServiceCommentView, OnTitleBarListener {

  @BindView(R.id.tb_titlebar) MainTitleBar tbTitlebar;
  @BindView(R.id.rating_house_service) DrawableRatingBar ratingHouseService;
  @BindView(R.id.et_input_comment) EditText etInputComment;

  private String orderId;
  private Unbinder unbinder;
  private String userId;
  private String username;
  private String housingId;
  /**
   * Created in onCreate after binding; commitComment relies on it being set before any click
   * arrives.
   */
  HouseServiceCommentPresenter presenter;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_house_service_comment);
    setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    unbinder = ButterKnife.bind(this);


    tbTitlebar.setOnTitleBarListener(this);
    presenter = new HouseServiceCommentPresenter(this);
    initData();
  }

  private void initData() {
    userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
    username = MMkvHelper.INSTANCE.getBoundUsername();
    housingId = MMkvHelper.INSTANCE.getHousingId();

    // Stays null if the launcher passed no "orderId" extra; the value goes to the presenter
    // unchecked.
    orderId = getIntent().getStringExtra("orderId");
  }


  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void commitHouseServiceComment(BaseResponse info) {
    // Skips the update when the fragment manager is gone or destroyed, so a reply that arrives
    // after the screen has closed does nothing.
    if (getContext() != null && getFragmentManager() != null
        && !getFragmentManager().isDestroyed()) {
      if (info != null && "200".equals(info.getCode())) {
        KLog.d("评价家政服务订单:" + info.getMsg());
        XToast.show(info.getMsg());
        // RESULT_OK tells the screen that started this one for a result that the comment was
        // accepted.
        setResult(RESULT_OK);
        finish();

      } else {
        // Covers both a null response and any code other than "200"; the screen stays open so the
        // user can retry.
        XToast.show("评价失败!");
      }
    }
  }

  @Override
  public void error() {
    if (getContext() != null && getSupportFragmentManager() != null
        && !getSupportFragmentManager().isDestroyed()) {
      try {
        XToast.show("网络访问失败,请重试!");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void errorResult(String info) {
    if (getContext() != null && getSupportFragmentManager() != null
        && !getSupportFragmentManager().isDestroyed()) {
      try {
        XToast.show(info);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  // /////// view event
  @Override
  public void onLeftClick(View view) {
    finish();
  }

  @Override
  public void onTitleClick(View view) {

  }

  @Override
  public void onRightClick(View view) {

  }

  @OnClick(R.id.btn_commit_comment)
  public void onViewClicked() {
    commitComment();
  }

  private void commitComment() {
    // getRating returns an int, so the score is sent as a whole number.
    int advice = ratingHouseService.getRating();
    String input = etInputComment.getText().toString().trim();
    // Input is already trimmed, so blank text is sent as an empty string.
    String content = StringUtils.isEmpty(input) ? "" : input;
    presenter.commitHouseServiceComment(orderId, 6, userId, advice, content);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding nulls the bound views, so no later callback may touch the title bar, rating bar or
    // comment box.
    unbinder.unbind();
  }



}
