/*
 * Holds the PayLv2Unit that a click concerns, so a receiver can read that second-level row's data.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.event;

import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv2Unit;

public class ExplainClickEvent {

    private PayLv2Unit level2;

    public ExplainClickEvent(PayLv2Unit level2) {
        this.level2 = level2;
    }

    public PayLv2Unit getLevel2() {
        return level2;
    }

    public void setLevel2(PayLv2Unit level2) {
        this.level2 = level2;
    }
}
