// Stand-in for TreeView's row binder (me.texy.treeview, not served): holds one row's views, names the
// row's layout and fills it from a node.
package me.texy.treeview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.texy.treeview.TreeNode;

public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    /** Called when a click expands or collapses the node. */
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }
}
