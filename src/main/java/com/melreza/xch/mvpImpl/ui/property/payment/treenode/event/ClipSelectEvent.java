/*
 * Carries a leaf payment item and a requested selection state from the row binder, which posts it
 * on RxBus under "SELECT_CLIP", to a subscriber that applies it.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.event;

import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv3Item;

public class ClipSelectEvent
{
    private PayLv3Item level3;
    /**
     * True asks for the item to become checked. The binder sets this to the inverse of the item's
     * flag at tap time.
     */
    private boolean select;

    public ClipSelectEvent(PayLv3Item level3, boolean select)
    {
        this.level3 = level3;
        this.select = select;
    }

    public PayLv3Item getLevel3()
    {
        return level3;
    }

    public void setLevel3(PayLv3Item level3)
    {
        this.level3 = level3;
    }

    public boolean isSelect()
    {
        return select;
    }

    public void setSelect(boolean select)
    {
        this.select = select;
    }
}
