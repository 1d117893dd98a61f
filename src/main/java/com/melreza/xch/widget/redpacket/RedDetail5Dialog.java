/*
 * Full-screen red packet detail dialog: shows the sponsor, an optional advert banner and text, and
 * the amount, and lets the user claim the packet. newInstance packs the pre-fetch response, uuid
 * and amount into arguments. onActivityCreated reads them back, reports the packet as read and
 * fills the views. Tapping the claim button sends a request through RedPktDialogPresenter, which
 * answers through getRedPacketToDetail, error or errorResult; each of these dismisses the spinner.
 * The static ISSHOWN flag and the static fragment reference are shared with callers and other
 * instances.
 */
package com.melreza.xch.widget.redpacket;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.redpacket.RDPacketReceiverAdapter;
import com.melreza.xch.bean.redpacket.GetRedPacketResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.presenter.homepage.redpacket.RedPktDialogPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.RedPktDialogView;
import com.zzhoujay.richtext.RichText;

import java.util.Date;
import java.util.Objects;

import widget.xch.riv.RatioImageView;
import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 红包详情
 */
public class RedDetail5Dialog extends DialogFragment implements RedPktDialogView, OnTitleBarListener {

    @BindView(R.id.rl_provider)
    RelativeLayout rlProvider;
    @BindView(R.id.rl_provider_detail)
    RelativeLayout rlProviderDetail;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_provider_icon)
    ImageView ivProviderIcon;
    @BindView(R.id.tv_provider_name)
    TextView tvProviderName;
    @BindView(R.id.ll_ad_detail)
    LinearLayout llAdDetail;
    @BindView(R.id.tv_ad_title)
    TextView tvAdTitle;
    @BindView(R.id.iv_red_detail_banner)
    RatioImageView ivRedDetailBanner;
    @BindView(R.id.tv_ad_detail)
    TextView tvAdDetail;
    @BindView(R.id.btn_get_now)
    Button btnGetNow;
    @BindView(R.id.btn_to_ad_detail)
    Button btnToAdDetail;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.tv_red_amount)
    TextView tvRedAmount;

    /**
     * True from onCreateDialog until onDismiss; because it is static, any one instance being
     * dismissed clears it for all.
     */
    public static boolean ISSHOWN = false;
    /**
     * Built in onCreateView; with a 300 ms grace time it only appears if the request is still
     * running after that delay.
     */
    private KProgressHUD kProgressHUD;
    private RDPacketReceiverAdapter adapter;
    private Unbinder unbinder;
    private RedPktDialogPresenter presenter;
    private PreGetRedPacketResponse preResponse;
    private PreGetRedPacketResponse.RedPacketAdvertBean redPacketAdvert;
    private PreGetRedPacketResponse.RedPacketGrantBean redPacketGrant;
    private static int MSG_RED_SCROLL_UP = 1111;

    /**
     * Banner options: transparent while loading or when the URL is null, the red packet image when
     * loading fails.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .error(R.mipmap.ic_red_packet)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));

    /**
     * Sponsor icon options: same as the banner, but a failed load shows the default avatar image.
     */
    RequestOptions requestOptionsIcon = new RequestOptions()
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .error(R.mipmap.tx)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));

    private String housingId;
    /**
     * Points at the most recent instance from newInstance; onDestroy clears it only when it still
     * refers to the instance being destroyed, so closing an older dialog leaves a newer one's
     * reference intact.
     */
    private static RedDetail5Dialog fragment;

    /**
     * Returns a new instance on every call, holding the response, uuid and amount passed as its
     * arguments. A null or empty amount means the packet is not yet claimed.
     */
    public static RedDetail5Dialog newInstance(PreGetRedPacketResponse response, String uuid, String amount) {
        fragment = new RedDetail5Dialog();
        // These keys must match the ones read in onActivityCreated; uuid and amount are Strings,
        // so getString reads them back there.
        Bundle args = new Bundle();
        args.putSerializable("PreGetRedPacketResponse", response);
        args.putSerializable("uuid", uuid);
        args.putSerializable("amount", amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the full-screen style is in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
        // The presenter gets this fragment as its view, so its results come back through the
        // RedPktDialogView callbacks below.
        presenter = new RedPktDialogPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fullscreen_red_packet_5_detail, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        tbTitlebar.setOnTitleBarListener(this);
        // Cancellable means the user can close the spinner with the back button while a request is
        // still running.
        kProgressHUD = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true).setGraceTime(300)
                .setAnimationSpeed(2).setDimAmount(0.5f);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point every bound view field is null and the click listeners are removed.
        unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ISSHOWN = true;
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are read here, after the views exist, because the same method fills those
        // views right away.
        preResponse = (PreGetRedPacketResponse) getArguments().getSerializable("PreGetRedPacketResponse");
        String uuid = getArguments().getString("uuid");
        String amount = getArguments().getString("amount");

        // Runs each time this method runs, including when the fragment is recreated, using the
        // uuid argument rather than the grant's uuid.
        presenter.updateRedReadNum(uuid);

        redPacketAdvert = preResponse.getPreredbean().getRedPacketAdvert();
        // Hides the ad button early when there is no advert; the branch below sets its final
        // visibility in either case.
        if (redPacketAdvert == null) {
            btnToAdDetail.setVisibility(View.GONE);
        }

        redPacketGrant = preResponse.getPreredbean().getRedPacketGrant();
        tvProviderName.setText(redPacketGrant.getSponsorName());
        // The ad layout is shown only when all three hold: code "201", an advert present and
        // relStatus "Y". For example, code "202" with an advert takes the else branch, yet its
        // banner stays clickable in onViewClicked.
        if ("201".equals(preResponse.getCode()) && redPacketAdvert != null && "Y".equals(redPacketAdvert.getRelStatus())) {//有广告
            // The advert URL passes through ImagePathHelper.dealPath before Glide loads it into
            // the banner.
            String bannerUrl = ImagePathHelper.INSTANCE.dealPath(redPacketAdvert.getAdvertUrl());
            Glide.with(Objects.requireNonNull(getContext())).load(bannerUrl)
                    .apply(requestOptions).into(ivRedDetailBanner);
            llAdDetail.setVisibility(View.VISIBLE);
            btnToAdDetail.setVisibility(View.VISIBLE);
            if (redPacketAdvert != null) {
                tvAdTitle.setText(redPacketAdvert.getAdvertTitle());
                // The advert content is rendered as HTML into the detail text view.
                RichText.fromHtml(redPacketAdvert.getAdvertContent()).into(tvAdDetail);
            }
        } else {//没有广告
            llAdDetail.setVisibility(View.GONE);
            btnToAdDetail.setVisibility(View.GONE);
            // Without an advert the banner shows the local red packet image, loaded without the
            // options above.
            Glide.with(Objects.requireNonNull(getContext())).load(R.mipmap.ic_red_packet).into(ivRedDetailBanner);
        }
        String iconUrl = ImagePathHelper.INSTANCE.dealPath(redPacketGrant.getSponsorPic());
        Glide.with(Objects.requireNonNull(getContext())).load(iconUrl).apply(requestOptionsIcon).into(ivProviderIcon);
        // An empty amount means not yet claimed: " ? ? " is shown and the button stays enabled;
        // otherwise the amount is shown and the button is disabled, so the packet cannot be
        // requested twice.
        if (StringUtils.isEmpty(amount)) {
            tvRedAmount.setText(" ? ? ");
            btnGetNow.setText("立即领取");
            btnGetNow.setEnabled(true);
        } else {
            tvRedAmount.setText(amount);
            btnGetNow.setText("已领取");
            btnGetNow.setEnabled(false);
        }
    }

    /**
     * The binding class routes all four ids here; rl_provider_detail is bound but has no click
     * handler.
     */
    @OnClick({R.id.rl_provider, R.id.iv_red_detail_banner, R.id.btn_to_ad_detail, R.id.btn_get_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_provider:
                toSponsor();
                break;
            case R.id.btn_get_now:
                getRedPacket();
                break;
            case R.id.iv_red_detail_banner:
                // The banner opens the advert when the ad layout was shown, or for any code "202";
                // toAdBanner itself does nothing if there is no advert.
                if (("201".equals(preResponse.getCode()) && redPacketAdvert != null && "Y".equals(redPacketAdvert.getRelStatus())) || "202".equals(preResponse.getCode())) {
                    toAdBanner();
                }
                break;
            case R.id.btn_to_ad_detail:
                // Same rule as the banner, but this button opens the advert's detail URL rather
                // than its banner URL.
                if (("201".equals(preResponse.getCode()) && "Y".equals(redPacketAdvert.getRelStatus())) || "202".equals(preResponse.getCode())) {
                    toAdDetail();
                }
                break;
        }
    }

    /**
     * 获取红包
     */
    private void getRedPacket() {
        // User identity comes from the MMKV-backed store; the request uses the grant's uuid from
        // preResponse, not the uuid argument.
        String boundUserIdUuid = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        String boundRealname = MMkvHelper.INSTANCE.getBoundRealname();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        String uuid = preResponse.getPreredbean().getRedPacketGrant().getUuid();
        String deviceMode = DeviceUtil.getDeviceType();
        String systemVersion = DeviceUtil.getBuildVersion();
        // The spinner is shown before the request; every presenter callback that gets past its
        // guard dismisses it.
        kProgressHUD.setLabel("领取中...").show();
        presenter.getRedPacket(preResponse, uuid, boundUserIdUuid, boundRealname, deviceMode, systemVersion, true);
    }

    /**
     * Opens the banner URL in WebviewActivity only when both the URL and the title are non-empty;
     * otherwise the tap does nothing.
     */
    private void toAdBanner() {
        if (redPacketAdvert == null) return;
        String goUrl = redPacketAdvert.getGoUrl();
        String advertTitle = redPacketAdvert.getAdvertTitle();
        if (!StringUtils.isEmpty(goUrl) && !StringUtils.isEmpty(advertTitle)) {
            Intent intent = new Intent(getContext(), WebviewActivity.class);
            intent.putExtra("url", goUrl);
            intent.putExtra("name", advertTitle);
            startActivity(intent);
        }
    }

    /**
     * Same as toAdBanner, but uses the advert's detail URL.
     */
    private void toAdDetail() {
        if (redPacketAdvert == null) return;
        String advertGoUrl = redPacketAdvert.getAdvertGoUrl();
        String advertTitle = redPacketAdvert.getAdvertTitle();
        if (!StringUtils.isEmpty(advertGoUrl) && !StringUtils.isEmpty(advertTitle)) {
            Intent intent = new Intent(getContext(), WebviewActivity.class);
            intent.putExtra("url", advertGoUrl);
            intent.putExtra("name", advertTitle);
            startActivity(intent);
        }
    }

    /**
     * Opens the sponsor's page when both its URL and name are non-empty.
     */
    private void toSponsor() {
        String sponsorUrl = redPacketGrant.getSponsorUrl();
        String sponsorName = redPacketGrant.getSponsorName();
        if (!StringUtils.isEmpty(sponsorUrl) && !StringUtils.isEmpty(sponsorName)) {
            Intent intent = new Intent(getContext(), WebviewActivity.class);
            intent.putExtra("url", sponsorUrl);
            intent.putExtra("name", sponsorName);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the static reference if no newer instance has replaced it.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void noData(int type, String msg) {
    }

    @Override
    public void getRedPacketToDetail(PreGetRedPacketResponse preResponse, GetRedPacketResponse response) {
        // The result can arrive after the dialog was detached or its manager destroyed; returning
        // here avoids touching the views and the fragment manager in that state.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        // A null response only closes the spinner and shows nothing.
        if (response == null) return;
        String code = response.getCode();
        String msg = response.getMsg();
        TimeUtil.dateToString(new Date(), "yyyy-MM-dd");
        // Code "200" marks the packet claimed with the returned amount; "203" shows the server
        // message and closes the dialog; any other code only closes the spinner.
        if ("200".equals(code)) {
            String amount = response.getGetRedPacket().getAmount();
            getSuccess(amount);
        } else if ("203".equals(code)) {
            XToast.show(msg);
            // The 500 ms delay lets the toast appear before the dialog closes.
            new Handler().postDelayed(this::dismiss,500);
        }
    }

    /**
     * 获取成功
     */
    private void getSuccess(String amount) {
        // Puts the views into the same claimed state that onActivityCreated uses for a non-empty
        // amount, then opens NewGottenRedpktDialog with the amount under the tag "toGotten"; its
        // listener callbacks do nothing.
        btnGetNow.setEnabled(false);
        btnGetNow.setText("已领取");
        tvRedAmount.setText(amount);
        NewGottenRedpktDialog fragment = NewGottenRedpktDialog.newInstance(amount);
        mGottenClickListener = new OnRedClickListener() {
            @Override
            public void onCloseClick() {

            }

            @Override
            public void onOpenClick() {

            }

            @Override
            public void onOpenUrlClick(String url) {

            }
        };
        fragment.setOnRedClickListener(mGottenClickListener);
        fragment.show(Objects.requireNonNull(getFragmentManager()), "toGotten");
    }

    private OnRedClickListener mGottenClickListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ISSHOWN = false;
    }

    @Override
    public void error() {
        // Same guard as getRedPacketToDetail; after it, the spinner closes and a generic
        // network-failure toast is shown.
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
    public void errorResult(String errorMsg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLeftClick(View view) {
        // The title bar's left button closes this dialog.
        dismiss();
    }

    @Override
    public void onRightClick(View view) {
        // The right button opens RPDescDialog with a null argument under the tag "toRpdesc".
        RPDescDialog.newInstance(null)
                .show(Objects.requireNonNull(getFragmentManager()), "toRpdesc");
    }

    @Override
    public void onTitleClick(View view) {

    }
}
