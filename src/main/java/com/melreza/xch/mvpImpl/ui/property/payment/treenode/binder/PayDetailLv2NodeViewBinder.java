/*
 * Binds a second-level payment-detail row from a PayDetailLv2 value: a name with an optional
 * unit-price line, and a description whose form depends on the value's type.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder;

import android.view.View;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayDetailLv2;
import com.melreza.xch.utils.StringUtils;

import java.text.MessageFormat;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

public class PayDetailLv2NodeViewBinder extends BaseNodeViewBinder {
    TextView tvNodeName;
    TextView tvDesc;

    public PayDetailLv2NodeViewBinder(View itemView) {
        super(itemView);
        tvNodeName = itemView.findViewById(R.id.tv_node_name);
        tvDesc = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void bindView(TreeNode treeNode) {
        PayDetailLv2 lv2 = (PayDetailLv2) treeNode.getValue();

        String houseName = lv2.getHouseName();
        String areaPrice = lv2.getAreaPrice();
        String values;
        // A price adds a bracketed second line, so house "A-101" with price "2.5" gives
        // "A-101\n(2.5元/㎡)". A price that StringUtils.isEmpty treats as empty leaves the name
        // alone.
        if (!StringUtils.isEmpty(areaPrice)) {
            values = houseName + "\n(" + areaPrice + "元/㎡)";
        } else {
            values = houseName;
        }
        tvNodeName.setText(values);

        // Type 0 adds the month count after the type name, so name "X" with 3 gives "X(3月/次)".
        // Type 1 shows the type name by itself.
        if (lv2.getType() == 0) {
            tvDesc.setText(MessageFormat.format("{0}({1}月/次)", lv2.getTypeName(), lv2.getMonthNum()));
        } else if (lv2.getType() == 1) {
            tvDesc.setText(lv2.getTypeName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_detail_level_2;
    }
}
