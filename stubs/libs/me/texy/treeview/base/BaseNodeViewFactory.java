// Stand-in for TreeView's binder factory (me.texy.treeview, not served): the binder for a row of a
// given level. TreeView first asks with a placeholder View to learn the level's layout id
// (getLayoutId), then with the inflated row, so binder constructors must only look views up.
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {

    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
