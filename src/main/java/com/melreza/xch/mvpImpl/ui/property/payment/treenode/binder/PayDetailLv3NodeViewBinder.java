/*
 * Binds a leaf row of the payment-detail tree from a PayDetailLv3 value: a label, the paid amount
 * and an optional discount note. The label's form depends on the type of the parent PayDetailLv2
 * node, so this binder expects each leaf to sit directly under a level-2 node.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder;

import android.view.View;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayDetailLv2;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayDetailLv3;
import com.melreza.xch.utils.MathHelper;

import java.text.MessageFormat;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

public class PayDetailLv3NodeViewBinder extends BaseNodeViewBinder
{
    TextView tvClipName;
    TextView tvClipMoney;
    TextView tvClipDiscount;

    public PayDetailLv3NodeViewBinder(View itemView)
    {
        super(itemView);
        tvClipName = itemView.findViewById(R.id.tv_clip_name);
        tvClipMoney = itemView.findViewById(R.id.tv_clip_money);
        tvClipDiscount = itemView.findViewById(R.id.tv_clip_discount);
    }

    @Override
    public void bindView(TreeNode treeNode)
    {
        PayDetailLv3 level3 = (PayDetailLv3) treeNode.getValue();

        // The cast fails unless the parent node holds a PayDetailLv2. Parent type 0 shows a
        // start–end period label, and any other type shows the remarks.
        PayDetailLv2 parentObject = (PayDetailLv2) treeNode.getParent().getValue();
        if (parentObject.getType() == 0)
        {
            tvClipName.setText(MessageFormat.format("{0} - {1}",
                    level3.getChargeStarttime(),
                    level3.getChargeEndtime()));
        } else
        {
            tvClipName.setText(level3.getChargeRemarks());
        }

        // Amounts are formatted through MathHelper.formatMoneyDoubleY and shown after a "¥ "
        // prefix.
        double realMoney = level3.getRealMoney();
        String realMoneyStr = MathHelper.INSTANCE.formatMoneyDoubleY(realMoney);
        tvClipMoney.setText(MessageFormat.format("¥ {0}", realMoneyStr));

        double discountMoney = level3.getDiscountMoney();
        String discountMoneyStr = MathHelper.INSTANCE.formatMoneyDoubleY(discountMoney);
        // Only an exact 0.0 hides the discount note, and GONE also removes its space. Both
        // branches set visibility, so a reused row never keeps the previous row's state.
        if (discountMoney == 0.0)
        {
            tvClipDiscount.setVisibility(View.GONE);
        } else
        {
            tvClipDiscount.setVisibility(View.VISIBLE);
            tvClipDiscount.setText(MessageFormat.format("(已优惠{0})", discountMoneyStr));
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_payment_detail_level_3;
    }
}
