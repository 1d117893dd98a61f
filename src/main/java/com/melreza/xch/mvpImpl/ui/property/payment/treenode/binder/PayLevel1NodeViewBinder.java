/*
 * Binds a top-level row of the payment tree, showing only the project name of its PayLv1Type value
 * in item_payment_level_1. The tree view library calls bindView each time the row is shown.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder;

import android.view.View;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv1Type;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

public class PayLevel1NodeViewBinder extends BaseNodeViewBinder
{
    TextView tvNodeName;

    public PayLevel1NodeViewBinder(View itemView)
    {
        super(itemView);
        tvNodeName = itemView.findViewById(R.id.tv_node_name);
    }

    @Override
    public void bindView(TreeNode treeNode)
    {
        PayLv1Type lv1 = (PayLv1Type) treeNode.getValue();
        tvNodeName.setText(lv1.getProjectName());
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_payment_level_1;
    }
}
