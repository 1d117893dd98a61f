/*
 * Shows a full-screen red-packet detail page: sponsor name and icon, the amount, and, for code
 * "201" with relStatus "Y", an advert banner and advert text. Data arrives in the arguments set by
 * newInstance and is read in onActivityCreated, which also stores the advert and grant beans the
 * click handlers use to open WebviewActivity with a url and a name. newInstance reuses one static
 * instance until that instance is destroyed, and the static ISSHOWN flag is set when the dialog is
 * created and cleared when it is dismissed. The title bar closes the page on the left and opens
 * RPDescDialog on the right; presenter errors surface as toasts.
 */
package com.melreza.xch.widget.redpacket;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.redpacket.RDPacketReceiverAdapter;
import com.melreza.xch.bean.redpacket.GetRedPacketResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.presenter.homepage.redpacket.RedPktDialogPresenter;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.view.homepage.RedPktDialogView;
import com.melreza.xch.widget.adapterview.FullyLinearLayoutManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Objects;

import widget.xch.riv.RatioImageView;
import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class RPDetailDialog extends DialogFragment implements RedPktDialogView, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_red_detail_banner)
    RatioImageView ivRedDetailBanner;
    @BindView(R.id.ll_ad_detail)
    LinearLayout llAdDetail;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.iv_provider_icon)
    ImageView ivProviderIcon;
    @BindView(R.id.tv_provider_name)
    TextView tvProviderName;
    @BindView(R.id.rl_provider)
    RelativeLayout rlProvider;
    @BindView(R.id.tv_red_amount)
    TextView tvRedAmount;
    @BindView(R.id.tv_received_count)
    TextView tvReceivedCount;
    @BindView(R.id.rl_provider_detail)
    RelativeLayout rlProviderDetail;
    @BindView(R.id.tv_ad_title)
    TextView tvAdTitle;
    @BindView(R.id.tv_ad_detail)
    TextView tvAdDetail;
    @BindView(R.id.rcv_red_receiver)
    RecyclerView rcvRedReceiver;

    private RedPktDialogPresenter presenter;
    private Unbinder unbinder;
    /**
     * Single cached instance handed out by newInstance, reset to null in onDestroy.
     */
    private static RPDetailDialog fragment;
    /**
     * True from onCreateDialog until onDismiss; public so code outside this class can check
     * whether the page is up.
     */
    public static boolean ISSHOWN = false;

    private static int MSG_RED_SCROLL_UP = 1111;
    private RDPacketReceiverAdapter adapter;
    /**
     * Banner options: transparent placeholder, transparent fallback for a null model,
     * ic_red_packet when loading fails. requestOptions2 differs only in using tx as the error
     * image, for the sponsor icon.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(new ColorDrawable(Color.TRANSPARENT)).error(R.mipmap.ic_red_packet).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fallback(new ColorDrawable(Color.TRANSPARENT));
    RequestOptions requestOptions2 = new RequestOptions().placeholder(new ColorDrawable(Color.TRANSPARENT)).error(R.mipmap.tx).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fallback(new ColorDrawable(Color.TRANSPARENT));
    private PreGetRedPacketResponse.RedPacketGrantBean redPacketGrant;
    private PreGetRedPacketResponse.RedPacketAdvertBean redPacketAdvert;
    private PreGetRedPacketResponse preResponse;

    public static RPDetailDialog newInstance(PreGetRedPacketResponse preGetRedPacketResponse, String totleId, String amount) {
        // Repeated calls return the same object while it lives, each time replacing its arguments
        // with the new response, id and amount.
        if (fragment == null) {
            fragment = new RPDetailDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("PreGetRedPacketResponse", preGetRedPacketResponse);
        // Strings are Serializable, so onActivityCreated can read these back with getString.
        bundle.putSerializable("totleId", totleId);
        bundle.putSerializable("amount", amount);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
        // The presenter gets this dialog as its RedPktDialogView, so its results come back through
        // the callbacks below.
        presenter = new RedPktDialogPresenter(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fullscreen_red_packet_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The title bar's left and right taps arrive in onLeftClick and onRightClick.
        tbTitlebar.setOnTitleBarListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rcvRedReceiver.setLayoutManager(manager);
        // With nested scrolling off, the enclosing NestedScrollView scrolls the receiver list
        // along with the rest of the page.
        rcvRedReceiver.setNestedScrollingEnabled(false);
        adapter = new RDPacketReceiverAdapter(getContext(), new ArrayList<>());
        rcvRedReceiver.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ISSHOWN = true;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the arguments from newInstance and a preredbean holding both an advert and a grant
        // bean, since all of them are dereferenced directly.
        preResponse = (PreGetRedPacketResponse) getArguments().getSerializable("PreGetRedPacketResponse");
        String totleId = getArguments().getString("totleId");
        final String amount = getArguments().getString("amount");
        PreGetRedPacketResponse.PreredBean preredbean = preResponse.getPreredbean();

        redPacketAdvert = preredbean.getRedPacketAdvert();
        redPacketGrant = preredbean.getRedPacketGrant();
        tvProviderName.setText(redPacketGrant.getSponsorName());//红包赞助商

        // Ad sections and the remote banner appear only for code "201" with relStatus "Y"; every
        // other case hides them and shows the bundled ic_red_packet image.
        if ("201".equals(preResponse.getCode()) && "Y".equals(redPacketAdvert.getRelStatus())) {
            String image = ImagePathHelper.INSTANCE.dealPath(redPacketAdvert.getAdvertUrl());//广告图

            // requireNonNull makes a detached fragment fail here at once rather than inside Glide.
            Glide.with(Objects.requireNonNull(getContext())).load(image).apply(requestOptions).into(ivRedDetailBanner);

            rlProviderDetail.setVisibility(View.VISIBLE);
            llAdDetail.setVisibility(View.VISIBLE);

            tvAdTitle.setText(redPacketAdvert.getAdvertTitle());
            tvAdDetail.setText(redPacketAdvert.getAdvertContent());

        } else {
            rlProviderDetail.setVisibility(View.GONE);
            llAdDetail.setVisibility(View.GONE);
            Glide.with(Objects.requireNonNull(getContext())).load(R.mipmap.ic_red_packet).into(ivRedDetailBanner);//广告图
        }

        // The sponsor icon loads on every path, showing tx through requestOptions2 when the load
        // fails.
        String providerIcon = ImagePathHelper.INSTANCE.dealPath(redPacketGrant.getSponsorPic());
        Glide.with(Objects.requireNonNull(getContext())).load(providerIcon).apply(requestOptions2).into(ivProviderIcon);//赞助商

        // amount is passed as a String, so MessageFormat inserts it unchanged: "1000" stays "1000"
        // instead of being grouped as a number, and a null amount prints "null".
        tvRedAmount.setText(MessageFormat.format("{0}幸福币", String.valueOf(amount)));

        StringUtils.isEmpty(totleId);

    }

    @OnClick({R.id.iv_red_detail_banner, R.id.rl_provider_detail, R.id.rl_provider})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_red_detail_banner:
                // The banner opens only for code "201" with relStatus "Y", or for code "202"; with
                // "202" onActivityCreated hides the ad sections, yet the banner still responds.
                if (("201".equals(preResponse.getCode()) && "Y".equals(redPacketAdvert.getRelStatus())) || "202".equals(preResponse.getCode())) {
                    toAdBanner();
                }
                break;
            case R.id.rl_provider_detail:
                if (("201".equals(preResponse.getCode()) && "Y".equals(redPacketAdvert.getRelStatus())) || "202".equals(preResponse.getCode())) {
                    toAdDetail();
                }
                break;
            case R.id.rl_provider:
                // The sponsor row always responds; toSponsor decides whether there is anything to
                // open.
                toSponsor();
                break;
        }
    }

    /**
     * Opens the advert's goUrl in WebviewActivity titled with the advert title; returns early when
     * the bean is missing or either string is empty.
     */
    private void toAdBanner() {
        if (redPacketAdvert == null) {
            return;
        }
        String url = redPacketAdvert.getGoUrl();
        String title = redPacketAdvert.getAdvertTitle();
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(title)) {
            return;
        }
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", title);
        startActivity(intent);
    }

    /**
     * Uses advertGoUrl, a different field from the banner's goUrl, and needs it and the title to
     * be non-empty.
     */
    private void toAdDetail() {
        String webUrl = redPacketAdvert.getAdvertGoUrl();
        String title = redPacketAdvert.getAdvertTitle();

        if (StringUtils.isEmpty(webUrl) || StringUtils.isEmpty(title)) {
            return;
        }
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", webUrl);
        intent.putExtra("name", title);
        startActivity(intent);
    }


    /**
     * Opens the sponsor page titled with the sponsor name, only when both the URL and the name are
     * non-empty.
     */
    private void toSponsor() {
        String url = redPacketGrant.getSponsorUrl();
        String sponsorName = redPacketGrant.getSponsorName();
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(sponsorName)) {
            return;
        }
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", sponsorName);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only when it still points at this instance, so destroying an older
        // dialog leaves a newer cached one in place.
        if (fragment == this) {
            fragment = null;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on each dismissal, pairing with the set in onCreateDialog.
        ISSHOWN = false;
    }

    @Override
    public void getRedPacketToDetail(PreGetRedPacketResponse preresponse, GetRedPacketResponse response) {

    }

    @Override
    public void noData(int code, String message) {

    }

    @Override
    public void error() {
        // Skips the toast when the fragment is detached or its manager is destroyed; a failure
        // while showing it is printed, not thrown.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String result) {
        // Same guards as error, showing the presenter's own message text.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        dismiss();
    }

    @Override
    public void onRightClick(View view) {
        // Opens the description dialog with a null argument under the tag "toRpdesc";
        // requireNonNull throws if this fragment has no manager.
        RPDescDialog.newInstance(null).show(Objects.requireNonNull(getFragmentManager()), "toRpdesc");
    }
}
