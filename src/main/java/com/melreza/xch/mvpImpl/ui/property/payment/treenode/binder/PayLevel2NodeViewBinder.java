/*
 * Binds a second-level row of the payment tree from a PayLv2Unit value. It builds the name line
 * and description the same way as the detail tree's level-2 binder, but reads the position name.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder;

import android.view.View;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv2Unit;
import com.melreza.xch.utils.StringUtils;

import java.text.MessageFormat;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

public class PayLevel2NodeViewBinder extends BaseNodeViewBinder
{
    TextView tvNodeName;
    TextView tvDesc;

    public PayLevel2NodeViewBinder(View itemView)
    {
        super(itemView);
        tvNodeName = itemView.findViewById(R.id.tv_node_name);
        tvDesc = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void bindView(TreeNode treeNode)
    {
        PayLv2Unit lv2 = (PayLv2Unit) treeNode.getValue();

        String positionName = lv2.getPositionName();
        String areaPrice = lv2.getAreaPrice();
        String values;
        // A price adds a bracketed second line, so "B-2" with price "3" gives "B-2\n(3元/㎡)".
        // Otherwise the position name stands alone.
        if (!StringUtils.isEmpty(areaPrice))
        {
            values = positionName + "\n(" + areaPrice + "元/㎡)";
        } else
        {
            values = positionName;
        }
        tvNodeName.setText(values);

        // Type 0 adds the month count after the type name, so "Y" with 6 gives "Y(6月/次)". Type 1
        // shows the type name by itself.
        if (lv2.getType() == 0)
        {
            tvDesc.setText(MessageFormat.format("{0}({1}月/次)", lv2.getTypeName(), lv2.getMonthNum()));
        } else if (lv2.getType() == 1)
        {
            tvDesc.setText(lv2.getTypeName());
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_payment_level_2;
    }
}
