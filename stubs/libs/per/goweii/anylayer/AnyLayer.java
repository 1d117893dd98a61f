// Stand-in for AnyLayer 2.x (per.goweii.anylayer, jitpack only): a full-window dialog layer showing one layout.
package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** The layout sits centred over a full-window background of the given colour. */
public class AnyLayer {

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    private final Context context;
    private int contentLayoutId;
    private int backgroundColorRes;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private IDataBinder dataBinder;
    private final List<Object[]> dismissClicks = new ArrayList<>();
    private Dialog dialog;
    private View contentView;

    private AnyLayer(Context context) {
        this.context = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorRes(int colorRes) {
        backgroundColorRes = colorRes;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    /** Runs once the layout is inflated, before it is shown. */
    public AnyLayer bindData(IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    /** A click on any of these views dismisses the layer, then calls the listener. */
    public AnyLayer onClickToDismiss(OnLayerClickListener listener, int... viewIds) {
        for (int viewId : viewIds) {
            dismissClicks.add(new Object[]{listener, viewId});
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return contentView == null ? null : (V) contentView.findViewById(viewId);
    }

    public void show() {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout root = new FrameLayout(context);
        if (backgroundColorRes != 0) {
            root.setBackgroundColor(context.getResources().getColor(backgroundColorRes));
        }
        contentView = LayoutInflater.from(context).inflate(contentLayoutId, root, false);
        contentView.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(contentView.getLayoutParams());
        lp.gravity = Gravity.CENTER;
        root.addView(contentView, lp);
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        for (Object[] click : dismissClicks) {
            final OnLayerClickListener listener = (OnLayerClickListener) click[0];
            View view = contentView.findViewById((Integer) click[1]);
            if (view != null) {
                view.setOnClickListener(v -> {
                    dismiss();
                    listener.onClick(AnyLayer.this, v);
                });
            }
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        dialog.setCancelable(cancelableOnClickKeyBack);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
