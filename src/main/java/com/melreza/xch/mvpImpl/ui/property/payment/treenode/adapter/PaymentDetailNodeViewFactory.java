/*
 * Picks the row binder for each level of a paid record's tree, given a row view and its level.
 * There is one binder class for each level from 0 to 2.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.adapter;

import android.view.View;

import com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder.PayDetailLv1NodeViewBinder;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder.PayDetailLv2NodeViewBinder;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.binder.PayDetailLv3NodeViewBinder;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Rows of a paid record's tree: project (level 0), house (1), fee period (2).
 */
public class PaymentDetailNodeViewFactory extends BaseNodeViewFactory {

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                return new PayDetailLv1NodeViewBinder(view);
            case 1:
                return new PayDetailLv2NodeViewBinder(view);
            case 2:
                return new PayDetailLv3NodeViewBinder(view);
            default:
                // Levels outside 0 to 2 get no binder.
                return null;
        }
    }
}
