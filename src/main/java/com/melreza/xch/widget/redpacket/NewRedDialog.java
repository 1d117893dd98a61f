/*
 * Shows a popup that cannot be cancelled, built from a PreGetRedPacketResponse passed in the
 * fragment arguments, and reports the user's choice to an OnRedClickListener. onViewCreated reads
 * the response and sets the action button's label from the advert type. It then fills the content
 * area with a default image or with one image per comma-separated advert URL. Taps go through
 * onViewClicked, which posts a message to a new RedDialogHandler; the handler calls the listener
 * and then dismisses. The type and goUrl fields set in onViewCreated decide which listener method
 * a tap on the action button reaches.
 */
package com.melreza.xch.widget.redpacket;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.melreza.xch.R;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.StringUtils;

import java.lang.ref.WeakReference;

public class NewRedDialog extends DialogFragment {

    private Unbinder unbinder;
    private PreGetRedPacketResponse response;
    private OnRedClickListener onRedClick;
    /**
     * Advert type read in onViewCreated: "1" routes the action button to onOpenClick and "2" to
     * onOpenUrlClick. Any other value, including this initial empty string, makes the button do
     * nothing.
     */
    private String type = "";
    /**
     * Message codes for RedDialogHandler; each selects which listener method runs before dismiss.
     */
    private static final int MSG_OPEN_AND_DISMISS = 1001;
    private static final int MSG_ClOSE_AND_DISMISS = 1002;
    private static final int MSG_ClOSE_AND_BUY = 1003;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ad_offer)
    TextView tvAdOffer;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_image_ads)
    LinearLayout llImageAds;
    @BindView(R.id.tv_open_pkt)
    TextView tvOpenPkt;
    /**
     * Argument for onOpenUrlClick, assigned together with type from the same advert bean.
     */
    private String goUrl;


    /**
     * Kept public and empty because the FragmentManager recreates fragments through the
     * no-argument constructor, so the response travels in the arguments Bundle instead.
     */
    public NewRedDialog() {
    }

    /**
     * Stores the response under the "response" key that onViewCreated reads back; the listener is
     * not part of the arguments and is set separately with setOnRedClickListener.
     */
    public static NewRedDialog newInstance(PreGetRedPacketResponse preResponse) {
        NewRedDialog newRedDialog = new NewRedDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("response", preResponse);
        newRedDialog.setArguments(bundle);
        return newRedDialog;
    }


    public OnRedClickListener getOnRedClickListener() {
        return onRedClick;
    }

    public void setOnRedClickListener(OnRedClickListener onRedClick) {
        this.onRedClick = onRedClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it sits in
        // onCreate; STYLE_NO_FRAME leaves the framing to the custom_dialog theme and the layout.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.custom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_packet_new, container, false);
        // Binds the annotated fields and onViewClicked through NewRedDialog_ViewBinding; the
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PreGetRedPacketResponse.PreredBean preredbean = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            response = (PreGetRedPacketResponse) getArguments().getSerializable("response");
            preredbean = response.getPreredbean();
            if (preredbean != null) {
                PreGetRedPacketResponse.RedPacketAdvertBean advertBean = preredbean.getRedPacketAdvert();
                if (advertBean != null) {
                    type = advertBean.getType();
                    goUrl = advertBean.getGoUrl();
                } else {
                    // With no advert bean the dialog falls back to the open flow, so the action
                    // button calls onOpenClick.
                    type = "1";
                }
                // Labels the button for the open flow ("1") or the buy flow ("2"); any other type
                // keeps the layout's own text.
                if ("1".equals(type)) {
                    tvOpenPkt.setText("领取红包 >");
                } else if ("2".equals(type)) {
                    tvOpenPkt.setText("去购买 >");
                }

            } else {
                // type keeps its initial empty value on this path, and onViewClicked only reacts
                // to "1" or "2".
                tvOpenPkt.setText("领取红包 >");
            }

        }

        // Default layout before the code check: only the single image view shows; tvAdOffer is
        // invisible but keeps its space, while tvContent and the ad list take none.
        tvAdOffer.setVisibility(View.INVISIBLE);
        tvContent.setVisibility(View.GONE);
        ivContent.setVisibility(View.VISIBLE);
        llImageAds.setVisibility(View.GONE);

        // Advert images appear only for code "201" with a non-empty advertUrl and relStatus "Y";
        // the other paths load ic_default_ad into ivContent. A relStatus other than "N" or "Y"
        // loads nothing and keeps the default visibilities set above.
        if ("201".equals(response.getCode())) {
            if (preredbean != null) {
                PreGetRedPacketResponse.RedPacketAdvertBean advertBean = preredbean.getRedPacketAdvert();
                if (advertBean != null && (!StringUtils.isEmpty(advertBean.getAdvertUrl()))) {
                    if ("N".equals(advertBean.getRelStatus())) {
                        llImageAds.setVisibility(View.GONE);
                        ivContent.setVisibility(View.VISIBLE);
                        Glide.with(view).load(R.mipmap.ic_default_ad).into(ivContent);
                    } else if ("Y".equals(advertBean.getRelStatus())) {
                        llImageAds.setVisibility(View.VISIBLE);
                        ivContent.setVisibility(View.GONE);
                       // advertUrl can hold several images separated by commas, e.g. "a.png,b.png"
                       // gives two entries and so two stacked ImageViews. split drops trailing
                       // empty strings, so a value made only of commas gives an empty array and
                       // reaches the fallback below.
                       String[] urls= preredbean.getRedPacketAdvert().getAdvertUrl().split(",");
                        if (urls != null && urls.length > 0) {
                            // Clears any children the container already has, so only views built
                            // from this response remain.
                            llImageAds.removeAllViews();
                            for (String url : urls) {
                                ImageView iv = new ImageView(getContext());
                                iv.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
                                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                String imgUrl = ImagePathHelper.INSTANCE.dealPath(url);
                                Glide.with(view).load(imgUrl).into(iv);
                                llImageAds.addView(iv);
                            }
                        } else {
                            llImageAds.setVisibility(View.GONE);
                            ivContent.setVisibility(View.VISIBLE);
                            Glide.with(view).load(R.mipmap.ic_default_ad).into(ivContent);
                        }
                    }

                } else {
                    llImageAds.setVisibility(View.GONE);
                    ivContent.setVisibility(View.VISIBLE);
                    Glide.with(view).load(R.mipmap.ic_default_ad).into(ivContent);
                }
            } else {
                llImageAds.setVisibility(View.GONE);
                ivContent.setVisibility(View.VISIBLE);
                Glide.with(view).load(R.mipmap.ic_default_ad).into(ivContent);
            }
        } else {
            llImageAds.setVisibility(View.GONE);
            ivContent.setVisibility(View.VISIBLE);
            Glide.with(view).load(R.mipmap.ic_default_ad).into(ivContent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners; the binding throws IllegalStateException
        // if unbound twice.
        unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Neither outside touches nor back cancel the dialog, so it closes only through the
        // handler's dismiss calls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //屏幕按钮点击监听
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes both the down and up back events, which each have repeat count 0;
                // auto-repeat events fall through, where setCancelable(false) already keeps back
                // from cancelling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.btn_close, R.id.tv_open_pkt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                //close
                new RedDialogHandler(this).sendEmptyMessage(MSG_ClOSE_AND_DISMISS);
                break;
            case R.id.tv_open_pkt:
                //Dismiss and open
                if ("1".equals(type)) {
                    // No message is sent when type is neither "1" nor "2".
                    new RedDialogHandler(this).sendEmptyMessage(MSG_OPEN_AND_DISMISS);
                } else if ("2".equals(type)) {
                    new RedDialogHandler(this).sendEmptyMessage(MSG_ClOSE_AND_BUY);
                }

                break;
        }
    }


    /**
     * Holds the dialog weakly, so a message handled after the dialog has been collected does
     * nothing.
     */
    static class RedDialogHandler extends Handler {
        WeakReference<NewRedDialog> weakReference;

        public RedDialogHandler(NewRedDialog newRedDialog) {
            this.weakReference = new WeakReference<>(newRedDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            NewRedDialog dialog = weakReference.get();
            if (dialog == null) {
                return;
            }
            // Each branch calls the listener first, when one is set, and then dismisses; a null
            // listener still closes the dialog.
            if (msg.what == MSG_OPEN_AND_DISMISS) {
                dialog.openAndDismiss();
            } else if (msg.what == MSG_ClOSE_AND_BUY) {
                if (dialog.onRedClick != null) {
                    dialog.onRedClick.onOpenUrlClick(dialog.goUrl);
                }
                dialog.dismiss();
            } else if (msg.what == MSG_ClOSE_AND_DISMISS) {
                if (dialog.onRedClick != null) {
                    dialog.onRedClick.onCloseClick();
                }
                dialog.dismiss();
            }
        }
    }

    /*
     *调用开红包的接口，点击确定到dismiss
     */
    private void openAndDismiss() {
        // The listener runs before dismiss, while the fragment is still attached.
        if (onRedClick != null) {
            onRedClick.onOpenClick();
        }
        dismiss();
    }
}
