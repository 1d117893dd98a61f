/*
 * Binds the top row of a payment-detail tree, showing two texts from a PayDetailLv1 value and an
 * arrow whose angle follows the node's expanded state. The tree view library builds the binder
 * from the item layout, calls bindView each time the row is shown, and calls onNodeToggled when
 * the row expands or collapses.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayDetailLv1;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

public class PayDetailLv1NodeViewBinder extends BaseNodeViewBinder {
    private TextView tvNodeName;
    private TextView tvTypeName;
    private ImageView ivArrow;

    public PayDetailLv1NodeViewBinder(View itemView) {
        super(itemView);
        this.tvNodeName = itemView.findViewById(R.id.tv_node_name);
        this.tvTypeName = itemView.findViewById(R.id.tv_type_name);
        this.ivArrow = itemView.findViewById(R.id.iv_arrow);
    }

    @Override
    public void bindView(TreeNode treeNode) {
        PayDetailLv1 lv1 = (PayDetailLv1) treeNode.getValue();
        tvNodeName.setText(lv1.getPro());
        tvTypeName.setText(lv1.getProName());

        // The angle is set directly rather than animated, so a reused row shows the right state at
        // once. The 90 and -90 values match the end angles of the toggle animation.
        ivArrow.setRotation(treeNode.isExpanded() ? 90f : -90f);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            ivArrow.animate().rotation(90f).setDuration(200).start();
        } else {
            ivArrow.animate().rotation(-90f).setDuration(200).start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_detail_level_1;
    }
}
