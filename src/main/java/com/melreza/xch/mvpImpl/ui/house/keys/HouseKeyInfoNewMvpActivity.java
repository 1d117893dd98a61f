/*
 * Shows one door key card passed in through the launching intent, with a switch for the common
 * (shortcut) flag, a switch for pinning it to the top, and a share row. init fills in the address
 * and sets both switches from the entity's isCommon and isTop. A switch click sets the switch and
 * the entity at once and sends the change through the presenter. When the presenter reports
 * success, the activity posts a sticky DoorCardsEvent; errorData reverses the flag its tag names,
 * then shows a toast. onResume asks the presenter for the house each time the screen comes back.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.response.myhome.HouseResponse;
import com.melreza.xch.event.DoorCardsEvent;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.house.keys.HouseKeyInfoContact;
import com.melreza.xch.mvpImpl.presenter.house.keys.HouseKeyInfoPresenter;
import com.melreza.xch.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HouseKeyInfoNewMvpActivity extends LifecycleBaseActivity<HouseKeyInfoContact.presenter> implements HouseKeyInfoContact.view,OnTitleBarListener {

  /**
   * Each presenter request carries a tag, and the tag comes back in the callbacks. Only TAG_MODIFY
   * and TAG_TOP trigger a rollback in errorData.
   */
  private static final String TAG_HOUSE_INFO = "TAG_HOUSE_INFO";
  private static final String TAG_MODIFY = "TAG_MODIFY";
  @BindView(R.id.tb_titlebar)
  MainTitleBar tbTitlebar;
  @BindView(R.id.switch_top)
  SwitchCompat switchTop;
  @BindView(R.id.switch_frontpage_shortcut)
  SwitchCompat switchShortcut;
  @BindView(R.id.tv_key_address)
  TextView tvKeyAddress;
  private Unbinder unbinder;

  /**
   * Values for mCardType, forwarded to the share screen: 1 when the facilities type is "0",
   * otherwise 2.
   */
  public static final int CARD_TYPE_HOME = 1;
  public static final int CARD_TYPE_WALL = 2;

  public static final String HOME_DETAIL = "home_detail";
  public static final String CARD_TYPE = "card_type";
  private int mCardType = 0;
  private String houseId = "";

  /**
   * The card being edited. Switch clicks and errorData change its isCommon and isTop in place, and
   * toShare forwards it with those changes.
   */
  private QueryDoorkeysResponse.KeyCardEntity mkeyCard;

  private static final String TAG_TOP = "TAG_TOP";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tab_home_doorkeyinfo);
    setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    // Must come before init, which writes to the bound switches and TextView.
    unbinder = ButterKnife.bind(this);

    tbTitlebar.setOnTitleBarListener(this);

    init();
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Repeats on every resume; the guard skips the query when there is no entity.
    if (null != mkeyCard) {
      presenter.queryHouseByHouseId(mkeyCard.getHouseId(), TAG_HOUSE_INFO);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  @Override
  public HouseKeyInfoContact.presenter initPresenter() {
    return new HouseKeyInfoPresenter(this, this);
  }

  private void init() {
    // The extra and its facilities type are dereferenced without null checks, so the caller must
    // supply a KeyCardEntity under HOME_DETAIL.
    mkeyCard = (QueryDoorkeysResponse.KeyCardEntity) getIntent().getSerializableExtra(HOME_DETAIL);
    if (mkeyCard.getFacilitiesType().equals("0")) {
      mCardType = CARD_TYPE_HOME;
      houseId = mkeyCard.getHouseId();
    } else {
      mCardType = CARD_TYPE_WALL;
    }

    //houseaddr
    tvKeyAddress.setText(StringUtils.isEmpty(mkeyCard.getHomeaddr()) ? "--" : mkeyCard.getHomeaddr());

    // A null flag counts as "0" (off); any value other than "0" turns the switch on.
    if (null != mkeyCard.getIsCommon()) {
      if (mkeyCard.getIsCommon().equals("0")) {
        setSwtich(switchShortcut, false);
      } else {
        setSwtich(switchShortcut, true);
      }
    } else {
      setSwtich(switchShortcut, false);
    }

    if (null != mkeyCard.getIsTop()) {
      if (mkeyCard.getIsTop().equals("0")) {
        setSwtich(switchTop, false);
      } else {
        setSwtich(switchTop, true);
      }
    } else {
      setSwtich(switchTop, false);
    }
  }

  /**
   * Sets the checked state directly. It is used both when loading the screen and to reassert a
   * switch after a click.
   */
  private void setSwtich(SwitchCompat switchCompat, boolean flg) {
    switchCompat.setChecked(flg);
  }

  /**
   * A SwitchCompat has already flipped itself by the time its click listener runs. Each branch
   * therefore sets the switch again from the entity's previous flag, which keeps the switch and
   * the entity in step.
   */
  @OnClick({R.id.switch_frontpage_shortcut, R.id.switch_top})
  public void onSwitchClicked(View view) {
    switch (view.getId()) {
      case R.id.switch_frontpage_shortcut:
        // The switch and entity change before the server answers; an error shows a toast and
        // restores them.
        if (null == mkeyCard.getIsCommon() || "0".equals(mkeyCard.getIsCommon())) {
          setSwtich(switchShortcut, true);
          presenter.modifyDoorKeys(mkeyCard.getUuid(), "1", TAG_MODIFY);
          mkeyCard.setIsCommon("1");
        } else {
          setSwtich(switchShortcut, false);
          presenter.modifyDoorKeys(mkeyCard.getUuid(), "0", TAG_MODIFY);
          mkeyCard.setIsCommon("0");
        }
        break;
      case R.id.switch_top:
        // Same toggle for the top flag, tagged TAG_TOP so that a failure reverses isTop only.
        if (null == mkeyCard.getIsTop() || "0".equals(mkeyCard.getIsTop())) {
          presenter.modifyIsTopWx(mkeyCard.getUuid(), "1", TAG_TOP);
          setSwtich(switchTop, true);
          mkeyCard.setIsTop("1");
        } else {
          setSwtich(switchTop, false);
          presenter.modifyIsTopWx(mkeyCard.getUuid(), "0", TAG_TOP);
          mkeyCard.setIsTop("0");
        }
        break;
    }
  }

  /**
   * The share row has its own handler, separate from the two switches.
   */
  @OnClick({R.id.rl_share})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_share:
        toShare();
        break;
    }
  }

  private void toShare() {
    Intent intent1 = new Intent(HouseKeyInfoNewMvpActivity.this, ShareKeysMvpActivity.class);
    intent1.putExtra(HOME_DETAIL, mkeyCard);
    intent1.putExtra(CARD_TYPE, mCardType);
    startActivity(intent1);
  }

  @Override
  public void onLeftClick(View v) {
    finish();
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void onTitleClick(View v) {

  }

  @Override
  public void onRightClick(View v) {

  }


  @Override
  public void queryHouseByHouseId(HouseResponse response, String Tag) {
    if ("200".equals(response.getCode())) {

    }
  }

  @Override
  public void modifyDoorKeys(BaseResponse response, String Tag) {
    // EventBus holds on to a sticky post, so a subscriber that registers later still receives the
    // latest event; a top change posts the same event.
    EventBus.getDefault().postSticky(new DoorCardsEvent(true));
  }

  @Override
  public void modifyIsTopWx(BaseResponse response, String Tag) {
    EventBus.getDefault().postSticky(new DoorCardsEvent(true));
  }

  @Override
  public void errorData(final String msg, String Tag) {
    // Rollback and toast share one try, so an exception in either is only logged. For example, if
    // a pin request fails after isTop became "1", isTop turns back to "0" and switchTop goes off.
    try {
      // With no entity, neither branch runs, but the toast still shows.
      if (TAG_MODIFY.equals(Tag) && null != mkeyCard) {
        mkeyCard.setIsCommon("1".equals(mkeyCard.getIsCommon()) ? "0" : "1");
        setSwtich(switchShortcut, "1".equals(mkeyCard.getIsCommon()));
      } else if (TAG_TOP.equals(Tag) && null != mkeyCard) {
        mkeyCard.setIsTop("1".equals(mkeyCard.getIsTop()) ? "0" : "1");
        setSwtich(switchTop, "1".equals(mkeyCard.getIsTop()));
      }
      XToast.show(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


}
