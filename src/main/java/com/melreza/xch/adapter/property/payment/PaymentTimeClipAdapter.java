/*
 * Shows billable time clips as checkable rows with their period, discount and net cost, and keeps
 * a list of checked clips that it reports to a listener. setNewData puts every clip in the checked
 * list without changing the clips' selected flags. setSelected toggles one clip and keeps the list
 * free of duplicates. setNewData must run before setSelected, because the list is created only
 * there.
 */
package com.melreza.xch.adapter.property.payment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.property.payment.PaymentTimeClipsResponse;
import com.melreza.xch.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PaymentTimeClipAdapter extends BaseQuickAdapter<PaymentTimeClipsResponse.PaymentClip, BaseViewHolder> {

    private OnGetCheckedItems onGetCheckedItems;
    /**
     * Null until setNewData runs; it shares clip objects with the adapter data.
     */
    private List<PaymentTimeClipsResponse.PaymentClip> checkedClips;

    /**
     * Returns the live list rather than a copy.
     */
    public List<PaymentTimeClipsResponse.PaymentClip> getCheckedItems() {
        return checkedClips;
    }

    public void setOnGetCheckedItems(OnGetCheckedItems onGetCheckedItems){
        this.onGetCheckedItems = onGetCheckedItems;
    }

    @Override
    public void setNewData(List<PaymentTimeClipsResponse.PaymentClip> data) {
        super.setNewData(data);
        // all newly set clips start out as checked
        checkedClips = new ArrayList<>(data);
        if(onGetCheckedItems != null){
            onGetCheckedItems.checked(checkedClips);
        }
    }

    public PaymentTimeClipAdapter(List<PaymentTimeClipsResponse.PaymentClip> data) {
        super(R.layout.layout_item_property_payment_timeclips, data);
    }


    public void setSelected(int pos) {
        PaymentTimeClipsResponse.PaymentClip item = getItem(pos);
        item.setSelected(!item.isSelected());
        if(item.isSelected()){
            // Without this check, a clip that setNewData put in the list but that is flagged
            // unselected would be added a second time when it is first checked.
            if(!checkedClips.contains(item)){
                checkedClips.add(item);
            }
        }else{
            checkedClips.remove(item);
        }
        if(onGetCheckedItems != null){
            onGetCheckedItems.checked(checkedClips);
        }
        notifyItemChanged(pos);

    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentTimeClipsResponse.PaymentClip item) {
        View check = helper.getView(R.id.iv_check);
        check.setSelected(item.isSelected());
        // The check icon is enabled only when selectable equals 1; any other value draws it
        // disabled.
        check.setEnabled(item.getSelectable()==1);
        helper.setText(R.id.tv_clip_title, item.getChargeYear() + "年度" + item.getChargeName());
        // The period line is shown only when both the start and the end are non-empty, and they
        // are joined with a long dash.
        if (!StringUtils.isEmpty(item.getChargeStartTime())
                && !StringUtils.isEmpty(item.getChargeEndTime())) {
            helper.setText(R.id.tv_clip_name, item.getChargeStartTime() + " —— " + item.getChargeEndTime());
            helper.getView(R.id.tv_clip_name).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_clip_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_clip_name).setVisibility(View.GONE);
        }
        // A zero discount hides the discount line; any other value shows it in double form.
        if (item.getDiscountMoney() == 0) {
            helper.getView(R.id.tv_discount).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_discount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_discount, "优惠 ¥ " + item.getDiscountMoney() * 100 / 100D);
        }
        // The net cost is the charge minus the discount; for example, 120 and 20 give "¥ 100.0".
        helper.setText(R.id.tv_cost, "¥ " + (item.getChargeMoney() - item.getDiscountMoney()) * 100 / 100D);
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
     * Called with the checked list after each reset and each toggle.
     */
    public interface OnGetCheckedItems{
        void checked(List<PaymentTimeClipsResponse.PaymentClip> items);
    }
}
