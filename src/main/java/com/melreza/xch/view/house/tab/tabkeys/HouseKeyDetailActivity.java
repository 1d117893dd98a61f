/*
 * Shows one door key that arrives as a serialized KeyCardEntity under "home_detail". It displays
 * the key's address, status label, phone and the bound person's name, plus two toggles that mark
 * the key as common or pin it to the top. A toggle tap flips the button icon, sends the new value
 * through KeyDetailPresenter and writes it back into the same entity, so later taps and the share
 * screen see it. On a "200" reply the presenter callbacks post a sticky DoorCardsEvent. The share
 * button opens SharePwdActivity with the entity and its card type.
 */
package com.melreza.xch.view.house.tab.tabkeys;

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
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.response.myhome.HouseResponse;
import com.melreza.xch.event.DoorCardsEvent;
import com.melreza.xch.presenter.myhome.tabhome.KeyDetailPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.house.view.KeyDetailView;

import org.greenrobot.eventbus.EventBus;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HouseKeyDetailActivity extends BaseActivity implements KeyDetailView, OnTitleBarListener {

    /**
     * Extra keys and card-type values that toShare puts into the intent for SharePwdActivity.
     */
    public static final String HOME_DETAIL = "home_detail";
    public static final String CARD_TYPE = "card_type";
    public static final int CARD_TYPE_HOME = 1;
    public static final int CARD_TYPE_WALL = 2;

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

    private QueryDoorkeysResponse.KeyCardEntity mkeyCard;
    /**
     * Stays 0 until init sets it to CARD_TYPE_HOME or CARD_TYPE_WALL.
     */
    private int mCardType = 0;
    private Unbinder unbinder;
    KeyDetailPresenter presenter;
    /**
     * Filled only for home cards; wall cards keep the empty string.
     */
    private String houseId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_home_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new KeyDetailPresenter(this);
        // init reads the intent and fills every label, so it needs the views bound a few lines
        // above.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init sets mkeyCard during onCreate, which runs before onResume; the house query repeats
        // each time the screen comes back into view.
        if (mkeyCard != null) {
            presenter.queryHouseByHouseId(mkeyCard.getHouseId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void init() {
        // The intent must carry this extra; if it is missing, mkeyCard is null and the next line
        // throws.
        mkeyCard = (QueryDoorkeysResponse.KeyCardEntity) getIntent().getSerializableExtra(HOME_DETAIL);
        // Facilities type "0" marks a home card; any other value, for example "1", marks a wall
        // card.
        if (mkeyCard.getFacilitiesType().equals("0")) {
            mCardType = CARD_TYPE_HOME;
            houseId = mkeyCard.getHouseId();
        } else {
            mCardType = CARD_TYPE_WALL;
        }

        // Placeholder shown for an unknown status and for an empty address, name or phone.
        String record = "--";
        String status = mkeyCard.getStatus();
        // Status codes "0" to "3" map to four fixed labels; anything else, such as "4", shows the
        // "--" placeholder.
        switch (status) {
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
                tvKeyStatus.setText(record);
                break;
        }

        tvKeyAddress.setText(StringUtils.isEmpty(mkeyCard.getHomeaddr()) ? record : mkeyCard.getHomeaddr());
        tvPhone.setText(StringUtils.isEmpty(mkeyCard.getTel()) ? record : mkeyCard.getTel());
        // The keys listed are the bound person's, so the holder's name is that person's.
        tvName.setText(StringUtils.isEmpty(MMkvHelper.INSTANCE.getBoundRealname()) ? record : MMkvHelper.INSTANCE.getBoundRealname());


        // Null and "0" show the unchecked icon; any other value, such as "1", shows it checked.
        // The top flag below follows the same rule.
        if (mkeyCard.getIsCommon() != null) {
            if (mkeyCard.getIsCommon().equals("0")) {
                setBtnChecked(btnUsual, false);
            } else {
                setBtnChecked(btnUsual, true);
            }
        } else {
            setBtnChecked(btnUsual, false);
        }

        if (mkeyCard.getIsTop() != null) {
            if (mkeyCard.getIsTop().equals("0")) {
                setBtnChecked(btnTop, false);
            } else {
                setBtnChecked(btnTop, true);
            }
        } else {
            setBtnChecked(btnTop, false);
        }


    }


    private void setBtnChecked(Button btn, boolean isChecked) {
        Drawable drawable_checked = null;
        btn.setCompoundDrawables(null, null, null, null);
        if (isChecked) {
            drawable_checked = getResources().getDrawable(R.mipmap.ic_radio_checked);
        } else {
            drawable_checked = getResources().getDrawable(R.mipmap.ic_radio);
        }
        // setCompoundDrawables draws each drawable within its own bounds, so the bounds are first
        // set to the drawable's minimum size; with empty bounds the icon would not appear.
        drawable_checked.setBounds(0, 0, drawable_checked.getMinimumWidth(), drawable_checked.getMinimumHeight());
        btn.setCompoundDrawables(drawable_checked, null, null, null);
    }


    @OnClick({R.id.btn_share, R.id.btn_usual, R.id.btn_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                toShare();
                break;
            case R.id.btn_usual:
                // Both null and "0" count as off, matching init; any other value counts as on.
                if (mkeyCard.getIsCommon() == null || "0".equals(mkeyCard.getIsCommon())) {
                    setBtnChecked(btnUsual, true);
                    // The icon changes and the request goes out before any reply arrives. The
                    // entity is updated at once, so the next tap sends the opposite value, for
                    // example "1" and then "0".
                    presenter.modifyDoorKeys(mkeyCard.getUuid(), "1");
                    mkeyCard.setIsCommon("1");
                } else {
                    setBtnChecked(btnUsual, false);
                    presenter.modifyDoorKeys(mkeyCard.getUuid(), "0");
                    mkeyCard.setIsCommon("0");
                }
                break;
            case R.id.btn_top:
                // Same rule and same order as the common toggle, using the pin-to-top request.
                if (mkeyCard.getIsTop() == null || "0".equals(mkeyCard.getIsTop())) {
                    presenter.modifyIsTopWx(mkeyCard.getUuid(), "1");
                    setBtnChecked(btnTop, true);
                    mkeyCard.setIsTop("1");
                } else {
                    setBtnChecked(btnTop, false);
                    presenter.modifyIsTopWx(mkeyCard.getUuid(), "0");
                    mkeyCard.setIsTop("0");
                }
                break;
            default:
                break;
        }
    }

    private void toShare() {
        Intent intent = new Intent(HouseKeyDetailActivity.this, SharePwdActivity.class);
        // Passes the entity along with any toggle changes made on this screen.
        intent.putExtra(HOME_DETAIL, mkeyCard);
        intent.putExtra(CARD_TYPE, mCardType);
        startActivity(intent);
    }

    @Override
    public void queryHouseByHouseId(HouseResponse response) {
        // Ignores the reply once the activity is being torn down.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        if ("200".equals(response.getCode())) {

        }
    }

    @Override
    public void modifyDoorKeys(BaseResponse baseResponse) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        if ("200".equals(baseResponse.getCode())) {
            // Posted sticky, so a subscriber that registers after the post still receives it.
            EventBus.getDefault().postSticky(new DoorCardsEvent(true));
        }
    }

    @Override
    public void modifyIsTopWx(BaseResponse baseResponse) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        if ("200".equals(baseResponse.getCode())) {
            // Posts the same event as the common toggle, so subscribers react the same way to
            // either change.
            EventBus.getDefault().postSticky(new DoorCardsEvent(true));
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void error() {
        // Both error callbacks skip the toast once the activity is torn down; the catch keeps a
        // toast failure from escaping the callback.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
