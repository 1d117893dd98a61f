/*
 * Picks the row binder for each level of the payable-items tree, given a row view and its level.
 * There is one binder class for each level from 0 to 2.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.adapter;

import android.view.View;

import com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder.PayLevel1NodeViewBinder;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder.PayLevel2NodeViewBinder;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder.PayLevel3NodeViewBinder;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Rows of the payable-items tree: project (level 0), house or position (1), fee period (2).
 */
public class PaymentNodeViewFactory extends BaseNodeViewFactory {

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                return new PayLevel1NodeViewBinder(view);
            case 1:
                return new PayLevel2NodeViewBinder(view);
            case 2:
                return new PayLevel3NodeViewBinder(view);
            default:
                // Levels outside 0 to 2 get no binder.
                return null;
        }
    }
}
