/*
 * Shows one door key card passed in through the launching intent and lets the user mark it as
 * common, pin it to the top, or open the share screen. onCreate binds the views, then init fills
 * in the address, phone, holder name and status text and sets both radio-style buttons from the
 * entity. A click updates the button and the entity at once and sends the change through the
 * presenter. When the presenter reports success, the activity posts a sticky DoorCardsEvent;
 * errorData shows the message and reverses whichever flag its tag names. onResume asks the
 * presenter for the house each time the screen returns.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.melreza.xch.utils.cache.MMkvHelper;

import org.greenrobot.eventbus.EventBus;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HouseKeyInfoMvpActivity extends LifecycleBaseActivity<HouseKeyInfoContact.presenter> implements HouseKeyInfoContact.view,OnTitleBarListener {

    /**
     * Each presenter request carries a tag, and the tag comes back in the callbacks. errorData
     * only reverses state for TAG_MODIFY and TAG_TOP, so a failed TAG_HOUSE_INFO query only shows
     * its toast.
     */
    private static final String TAG_HOUSE_INFO = "TAG_HOUSE_INFO";
    private static final String TAG_MODIFY = "TAG_MODIFY";
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.btn_usual)
    Button btnUsual;
    @BindView(R.id.btn_top)
    Button btnTop;
    @BindView(R.id.tv_key_address)
    TextView tvKeyAddress;
    @BindView(R.id.tv_key_status)
    TextView tvKeyStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private Unbinder unbinder;

    /**
     * Values for mCardType, which is forwarded to the share screen under CARD_TYPE: 1 when the
     * entity's facilities type is "0", 2 for any other value.
     */
    public static final int CARD_TYPE_HOME = 1;
    public static final int CARD_TYPE_WALL = 2;


    /**
     * Intent extra keys, used both to read the entity here and to pass it on in toShare.
     */
    public static final String HOME_DETAIL = "home_detail";
    public static final String CARD_TYPE = "card_type";
    /**
     * Holds 0 only until init runs from onCreate.
     */
    private int mCardType = 0;
    private String houseId = "";

    /**
     * The key card this screen edits. Clicks and errorData change its isCommon and isTop in place,
     * and toShare sends it on with those changes.
     */
    private  QueryDoorkeysResponse.KeyCardEntity mkeyCard;

    private static final String TAG_TOP = "TAG_TOP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_home_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must come before init, which writes to the bound TextViews and Buttons. The
        // Unbinder is kept for onDestroy.
        unbinder=ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);

        init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just the first time; the guard skips the
        // query when there is no entity.
        if (null != mkeyCard) {
            presenter.queryHouseByHouseId(mkeyCard.getHouseId(), TAG_HOUSE_INFO);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and removes the three click listeners; calling it a second
        // time throws.
        unbinder.unbind();
    }

    @Override
    public HouseKeyInfoContact.presenter initPresenter() {
        // Passes the activity as both context and view, so presenter results arrive in the
        // callbacks below.
        return new HouseKeyInfoPresenter(this,this);
    }

    private void init() {
        // The extra is read without a null check and getFacilitiesType is dereferenced directly,
        // so the caller must put a KeyCardEntity with a facilities type under HOME_DETAIL.
        mkeyCard = (QueryDoorkeysResponse.KeyCardEntity) getIntent().getSerializableExtra(HOME_DETAIL);
        if (mkeyCard.getFacilitiesType().equals("0")){
            mCardType = CARD_TYPE_HOME;
            houseId = mkeyCard.getHouseId();
        }else {
            mCardType = CARD_TYPE_WALL;
        }
        // Status codes "0" through "3" each get their own label; any other code shows "--".
        switch (mkeyCard.getStatus()) {
            case "0":
                tvKeyStatus.setText("待审核");
                break;
            case "1":
                tvKeyStatus.setText("已启用");
                break;
            case "2":
                tvKeyStatus.setText("已驳回");
                break;
            case "3":
                tvKeyStatus.setText("已禁用");
                break;
            default:
                tvKeyStatus.setText("--");
                break;
        }
        // Values that StringUtils.isEmpty reports as empty fall back to "--".
        tvKeyAddress.setText(StringUtils.isEmpty(mkeyCard.getHomeaddr()) ? "--" : mkeyCard.getHomeaddr());
        tvPhone.setText(StringUtils.isEmpty(mkeyCard.getTel()) ? "--" : mkeyCard.getTel());
        // The keys listed are the bound person's, so the holder's name is that person's.
        tvName.setText(StringUtils.isEmpty(MMkvHelper.INSTANCE.getBoundRealname()) ? "--" : MMkvHelper.INSTANCE.getBoundRealname());

        // A null flag counts as "0", so the button starts unchecked; any value other than "0"
        // checks it.
        if (null != mkeyCard.getIsCommon()) {
            if (mkeyCard.getIsCommon().equals("0")) {
                setBtnChecked(btnUsual, false);
            } else {
                setBtnChecked(btnUsual, true);
            }
        } else {
            setBtnChecked(btnUsual, false);
        }


        // Same rule for the top flag: null or "0" leaves it unchecked, anything else checks it.
        if (null != mkeyCard.getIsTop()) {
            if (mkeyCard.getIsTop().equals("0")) {
                setBtnChecked(btnTop, false);
            } else {
                setBtnChecked(btnTop, true);
            }
        } else {
            setBtnChecked(btnTop, false);
        }
    }

    /**
     * Shows the checked or unchecked radio icon to the left of the button text.
     */
    private void setBtnChecked(Button btn, boolean isChecked) {
        btn.setCompoundDrawables(null, null, null, null);
        Drawable drawable=null;
        if (isChecked){
            drawable = getResources().getDrawable(R.mipmap.ic_radio_checked);
        }else {
            drawable = getResources().getDrawable(R.mipmap.ic_radio);
        }

        // setCompoundDrawables draws a drawable at its own bounds. Without this sizing to its
        // minimum width and height, the icon would have empty bounds and would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());

        btn.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The toggle reads the entity's current flag, not the button, and treats null like "0": null
     * or "0" sends "1", anything else sends "0".
     */
    @OnClick({R.id.btn_usual, R.id.btn_top, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_usual: {
                // The button and the local entity flip at once, before the server replies.
                // errorData flips them back when the request fails.
                if (null == mkeyCard.getIsCommon() || "0".equals(mkeyCard.getIsCommon())) {
                    setBtnChecked(btnUsual, true);
                    presenter.modifyDoorKeys(mkeyCard.getUuid(), "1", TAG_MODIFY);
                    mkeyCard.setIsCommon("1");
                } else {
                    setBtnChecked(btnUsual, false);
                    // 取消
                    presenter.modifyDoorKeys(mkeyCard.getUuid(), "0", TAG_MODIFY);
                    mkeyCard.setIsCommon("0");
                }
                break;
            }
            // Pinning uses the same toggle, tagged TAG_TOP so that a failure reverses the top flag
            // rather than the common one.
            case R.id.btn_top: {
                if (null == mkeyCard.getIsTop() || "0".equals(mkeyCard.getIsTop())) {
                    presenter.modifyIsTopWx(mkeyCard.getUuid(), "1", TAG_TOP);
                    setBtnChecked(btnTop, true);
                    mkeyCard.setIsTop("1");
                } else {
                    setBtnChecked(btnTop, false);
                    // 取消
                    presenter.modifyIsTopWx(mkeyCard.getUuid(), "0", TAG_TOP);
                    mkeyCard.setIsTop("0");
                }
                break;
            }
            case R.id.btn_share:
                toShare();
                break;
        }
    }

    /**
     * Hands the entity, including any flags changed on this screen, and the card type to the share
     * screen.
     */
    private void toShare() {
        Intent intent1 = new Intent(HouseKeyInfoMvpActivity.this, ShareKeysMvpActivity.class);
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
        if ("200".equals(response.getCode())){

        }
    }

    @Override
    public void modifyDoorKeys(BaseResponse response, String Tag) {
        // EventBus holds on to a sticky post, so a subscriber that registers after this call still
        // receives the latest event.
        EventBus.getDefault().postSticky(new DoorCardsEvent(true));
    }

    @Override
    public void modifyIsTopWx(BaseResponse response, String Tag) {
        // A successful top change posts the same sticky event as a successful common change.
        EventBus.getDefault().postSticky(new DoorCardsEvent(true));
    }

    @Override
    public void errorData(final String msg, String Tag) {
      // The toast is guarded so that an exception from it does not stop the rollback below.
      try {
          XToast.show(msg);
      }catch (Exception e){
          e.printStackTrace();
      }
      // Inverts the flag named by the tag and redraws its button. For example, clicking an
      // unchecked usual button sets isCommon to "1". If that request fails, "0".equals("1") is
      // false, so isCommon returns to "0" and the button becomes unchecked.
      if (TAG_MODIFY.equals(Tag)) {
          String isCommon = "0".equals(mkeyCard.getIsCommon()) ? "1" : "0";
          mkeyCard.setIsCommon(isCommon);
          setBtnChecked(btnUsual, "1".equals(isCommon));
      } else if (TAG_TOP.equals(Tag)) {
          String isTop = "0".equals(mkeyCard.getIsTop()) ? "1" : "0";
          mkeyCard.setIsTop(isTop);
          setBtnChecked(btnTop, "1".equals(isTop));
      }
    }


}
