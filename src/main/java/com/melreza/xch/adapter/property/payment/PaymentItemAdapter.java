/*
 * Shows payable items as checkable rows, each with a nested list of its sub-charges, and keeps a
 * list of checked items that it reports to a listener. setNewData checks every item and rebuilds
 * that list. setSelected toggles one item, updates the list, notifies the listener and redraws the
 * row. convert passes each item's state down to a PaymentSubItemAdapter, so the sub-charges are
 * drawn in the same selected style. setNewData must run before setSelected, because the checked
 * list is created only there.
 */
package com.melreza.xch.adapter.property.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.property.payment.PropertyPaymentItemsResponse;
import com.melreza.xch.widget.adapterview.FullyLinearLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PaymentItemAdapter extends BaseQuickAdapter<PropertyPaymentItemsResponse.PaymentItem,BaseViewHolder> {
    /**
     * This listener is optional; while it is null, changes to the checked list are not reported.
     */
    private OnGetCheckedItems onGetCheckedItems;
    /**
     * Null until setNewData runs. It holds the same item objects as the adapter data: first in
     * data order, then in the order items are checked afterwards.
     */
    private List<PropertyPaymentItemsResponse.PaymentItem> checkedItems;

    /**
     * Returns the live list, not a copy, so later toggles change what the caller holds.
     */
    public List<PropertyPaymentItemsResponse.PaymentItem> getCheckedItems() {
        return checkedItems;
    }

    public PaymentItemAdapter(List<PropertyPaymentItemsResponse.PaymentItem> data) {
        super(R.layout.layout_item_property_payment_item, data);
    }

    /**
     * The checked list is a copy of all new items, and each item is marked selected. The data passed
     * in must not be null.
     */
    @Override
    public void setNewData(List<PropertyPaymentItemsResponse.PaymentItem> data) {
        // The flags are set before super.setNewData so that the first bind already draws every row
        // as checked.
        for (PropertyPaymentItemsResponse.PaymentItem item : data) {
            item.setSelected(true);
        }
        super.setNewData(data);
        // all newly set items start out as checked
        checkedItems = new ArrayList<>(data);
        if(onGetCheckedItems != null){
            onGetCheckedItems.checked(checkedItems);
        }
    }

    public void setOnGetCheckedItems(OnGetCheckedItems onGetCheckedItems){
        this.onGetCheckedItems = onGetCheckedItems;
    }

    /**
     * Flips the flag of the item at pos; checking appends the item to the list and unchecking
     * removes it. The listener receives the same list object every time.
     */
    public void setSelected(int pos) {
        PropertyPaymentItemsResponse.PaymentItem item = getItem(pos);
        item.setSelected(!item.isSelected());
        if(item.isSelected()){
            checkedItems.add(item);
        }else{
            checkedItems.remove(item);
        }
        if (onGetCheckedItems != null) {
            onGetCheckedItems.checked(checkedItems);
        }
        notifyItemChanged(pos);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyPaymentItemsResponse.PaymentItem item) {
        boolean selected = item.isSelected();
        View check = helper.getView(R.id.iv_check);
        check.setSelected(selected);
        List<PropertyPaymentItemsResponse.PaymentSubItem> subItems = item.getSubItems();
        RecyclerView rcv = helper.getView(R.id.rcv_sub_items);
        // The layout manager and the nested adapter are created once per row view. When the row is
        // recycled they are reused, and only the sub-items are swapped in.
        if(rcv.getLayoutManager() == null)rcv.setLayoutManager(new FullyLinearLayoutManager(mContext));
        PaymentSubItemAdapter adapter;
        if(rcv.getAdapter() == null){
            adapter = new PaymentSubItemAdapter(subItems);
        }else{
            adapter = ((PaymentSubItemAdapter) rcv.getAdapter());
            adapter.setNewData(subItems);
        }
        // setSelect redraws every sub-row, so the sub-charge text follows the parent's checked
        // state.
        adapter.setSelect(selected);
        rcv.setAdapter(adapter);
    }
    // removes all item touch listeners from the given RecyclerView via reflection
    public void clearSwipe(Object rcv){
        // rcv must be a RecyclerView. The checked exceptions from the reflective lookup are
        // printed and swallowed, and in that case the listeners stay in place.
        try {
            Class<?> recyclerViewCls = Class.forName("android.support.v7.widget.RecyclerView");
            Field onItemTouchListeners = recyclerViewCls.getDeclaredField("mOnItemTouchListeners");
            onItemTouchListeners.setAccessible(true);
            ArrayList mOnItemTouchListeners = (ArrayList) onItemTouchListeners.get(rcv);
            mOnItemTouchListeners.clear();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    /**
     * Receives the checked list after each reset and each toggle.
     */
    public interface OnGetCheckedItems{
        void checked(List<PropertyPaymentItemsResponse.PaymentItem> items);
    }
}
