/*
 * Shows a shared door password. onCreate reads a key-card entity and a share response from the
 * launching intent, loads the response's QR image URL into the image view, and fills the
 * house-number and password labels. The card's facilities type sets mCardType to 1 or 2. The click
 * handler reads that value, together with mkeyCard and mHousePwd, to build the invitation text. It
 * then copies that text to the clipboard or hands it to a system share chooser. View bindings made
 * in onCreate are released in onDestroy.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.response.myhome.sharepwd.SharePwdResponse;
import com.melreza.xch.utils.GlideImageLoader;

import java.text.MessageFormat;

public class HouseKeyQRCodeActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode) ImageView ivQrcode;
    @BindView(R.id.tv_house_no) TextView tvHouseNo;
    @BindView(R.id.tv_house_pwd) TextView tvHousePwd;
    private Unbinder unbinder;
    /**
     * Set to 1 when the card's facilities type is "0" and to 2 otherwise; it stays 0 until
     * onCreate runs.
     */
    private int mCardType; //门卡类型
    /**
     * Rebuilt on each copy or share click as the floor followed by the room number padded to two
     * digits.
     */
    String houseCode = ""; //房间号(楼层/房号)
    private String mHouseNo;
    private String mHousePwd;
    private QueryDoorkeysResponse.KeyCardEntity mkeyCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        // These extra keys must match the ones ShareKeysMvpActivity.sharePwd writes; that method
        // passes the same key-card entity plus the presenter's share response.
        mkeyCard = (QueryDoorkeysResponse.KeyCardEntity) intent.getSerializableExtra("home_detail");
        SharePwdResponse sharePwdResults = (SharePwdResponse) intent.getSerializableExtra("SharePwdResult");
        new GlideImageLoader().displayImage(this,
                sharePwdResults.getSharePwdBean().getQrUrl(), ivQrcode);
        KLog.d("HouseKeyQRCodeActivity 分享密码 url=", sharePwdResults.getSharePwdBean().getQrUrl());
        mHouseNo = sharePwdResults.getSharePwdBean().getQstSharePwd().getHouseCode(); // 房间号
        mHousePwd = sharePwdResults.getSharePwdBean().getQstSharePwd().getSecretCode(); // 分享密码
        // Type "0" shows the room number from the share response and later selects the detailed
        // invitation text; any other type shows the facility name and the short invitation text.
        if (mkeyCard.getFacilitiesType().equals("0")){
            tvHouseNo.setText(mHouseNo);
            mCardType = 1;
        }
        else {
            tvHouseNo.setText(mkeyCard.getFacName());
            mCardType = 2;
        }

        tvHousePwd.setText(mHousePwd);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; a second unbind call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.img_back, R.id.btn_copy, R.id.btn_share})
    public void onViewClicked(View view) {
        // Stays empty only for the back button; the copy and share branches always assign it
        // before use.
        String info = "";
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_copy:
                ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Returns before touching the clipboard when no key card was passed, so no toast
                // appears.
                if (mkeyCard == null)
                {
                    return;
                }

                if (mCardType == 1){
                    // The house code must parse as an integer; for example, floor "12" and house
                    // code "3" give "1203".
                    houseCode = mkeyCard.getFloor()
                            + String.format("%02d", Integer.valueOf(mkeyCard.getHouseCode()));

                    // The placeholders are filled in order: housing name, building code, unit
                    // code, padded room, then share password.
                    info = MessageFormat.format("您的好友邀请您到，{0}{1}号楼{2}单元{3}室做客，您的开门密码是：{4}",
                            mkeyCard.getHousingName(),mkeyCard.getFacilitiesCode(),mkeyCard.getFacilitiesUnitCode(), houseCode, mHousePwd);
                }
                else {
                    info = MessageFormat.format("您的好友邀请您做客，您的开门密码是：{0}", mHousePwd);
                }
                ClipData clipData = ClipData.newPlainText("分享密码", info);
                cbm.setPrimaryClip(clipData);
                // The toast tells the user the password works only once.
                XToast.show("密码已经复制！仅可以使用一次！");
                break;
            case R.id.btn_share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                if (mkeyCard == null)
                {
                    return;
                }
                // Builds the same text as the copy branch, so a wording change must be made in
                // both places.
                if (mCardType == 1){
                    houseCode =  mkeyCard.getFloor()
                            + String.format("%02d", Integer.valueOf(mkeyCard.getHouseCode()));

                    info = MessageFormat.format("您的好友邀请您到，{0}{1}号楼{2}单元{3}室做客，您的开门密码是：{4}",
                            mkeyCard.getHousingName(),mkeyCard.getFacilitiesCode(),mkeyCard.getFacilitiesUnitCode(), houseCode, mHousePwd);
                }
                else {
                    info = MessageFormat.format("您的好友邀请您做客，您的开门密码是：{0}", mHousePwd);
                }
                shareIntent.putExtra(Intent.EXTRA_TEXT, info);
                // The chooser always shows the app picker under this title rather than using a
                // default target.
                startActivity(Intent.createChooser(shareIntent,"分享开门密码到"));
                break;
        }
    }
}
