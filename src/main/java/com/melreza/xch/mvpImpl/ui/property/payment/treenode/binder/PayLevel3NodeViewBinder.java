/*
 * Binds a selectable leaf row of the payment tree from a PayLv3Item value: a label, the amount, an
 * optional discount note and a checkbox. Tapping the label posts a ClipSelectEvent on RxBus under
 * the tag "SELECT_CLIP". The checkbox only shows the item's checked flag as read at bind time, so
 * a change appears only after the item is updated and the row is bound again.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.event.ClipSelectEvent;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv2Unit;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv3Item;
import com.melreza.xch.utils.MathHelper;

import java.text.MessageFormat;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

public class PayLevel3NodeViewBinder extends BaseNodeViewBinder
{
    AppCompatCheckBox cbCheck;
    TextView tvClipName;
    TextView tvClipMoney;
    TextView tvClipDiscount;

    public PayLevel3NodeViewBinder(View itemView)
    {
        super(itemView);
        cbCheck = itemView.findViewById(R.id.cb_check);
        tvClipName = itemView.findViewById(R.id.tv_clip_name);
        tvClipMoney = itemView.findViewById(R.id.tv_clip_money);
        tvClipDiscount = itemView.findViewById(R.id.tv_clip_discount);
    }

    @Override
    public void bindView(TreeNode treeNode)
    {
        PayLv3Item level3 = (PayLv3Item) treeNode.getValue();

        // Each leaf must hang directly under a PayLv2Unit node, or this cast fails. Parent type 0
        // gives a start–end period label, and any other type gives the remarks.
        PayLv2Unit parentObject = (PayLv2Unit) treeNode.getParent().getValue();
        if (parentObject.getType() == 0)
        {
            tvClipName.setText(MessageFormat.format("{0} - {1}",
                    level3.getChargeStarttime(),
                    level3.getChargeEndtime()));
        } else
        {
            tvClipName.setText(level3.getChargeRemarks());
        }

        double realMoney = level3.getRealMoney();
        String realMoneyStr = MathHelper.INSTANCE.formatMoneyDoubleY(realMoney);
        tvClipMoney.setText(MessageFormat.format("¥{0}", realMoneyStr));

        double discountMoney = level3.getDiscountMoney();
        String discountMoneyStr = MathHelper.INSTANCE.formatMoneyDoubleY(discountMoney);
        // Exactly 0.0 hides the note. Setting visibility in both branches stops a reused row from
        // carrying over the last row's state.
        if (discountMoney == 0.0)
        {
            tvClipDiscount.setVisibility(View.GONE);
        } else
        {
            tvClipDiscount.setVisibility(View.VISIBLE);
            tvClipDiscount.setText(MessageFormat.format("(已优惠{0})", discountMoneyStr));
        }

        // The checkbox mirrors the model instead of keeping its own state, which matters because
        // rows are reused for other items.
        cbCheck.setChecked(level3.isChecked());
        KLog.d("level3:" + level3.getId() + ">>" + cbCheck.isChecked() + ">>" + level3.isChecked());

        // The listener is replaced on every bind and asks for the opposite of the item's checked
        // flag as read at tap time. It does not change the item itself.
        tvClipName.setOnClickListener(view -> RxBus.get().post("SELECT_CLIP", new ClipSelectEvent(level3, !level3.isChecked())));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_payment_level_3;
    }
}
