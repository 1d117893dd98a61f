/*
 * Renders each DiscreteKeyGroup as one list row with one or two door-key labels, and passes taps
 * on either label to an optional OnGroupItemClickListener. The groups come from the list given to
 * the constructor. The row layout has two text views, and the second is shown only for groups of
 * exactly two keys. The listener field is read when a tap happens, so it can be set before or
 * after rows are bound.
 */
package com.melreza.xch.mvpImpl.ui.index.discretescroll.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.mvpImpl.ui.index.discretescroll.model.DiscreteKeyGroup;

import java.util.List;

public class DiscreteKeyAdapter extends BaseQuickAdapter<DiscreteKeyGroup, BaseViewHolder> {


    /**
     * Read inside each click handler, not captured at bind time; while it is null, taps on either
     * label do nothing.
     */
    private OnGroupItemClickListener groupItemClick;

    public OnGroupItemClickListener getGroupItemClick() {
        return groupItemClick;
    }

    public void setGroupItemClick(OnGroupItemClickListener groupItemClick) {
        this.groupItemClick = groupItemClick;
    }

    private Context context;

    public DiscreteKeyAdapter(Context context, List<DiscreteKeyGroup> mDatas) {

        super(R.layout.layout_item_discrete_keys, mDatas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiscreteKeyGroup item) {

        // Hidden first because row views are reused; without this, a one-key group would keep
        // showing the second label left from an earlier two-key row.
        helper.setVisible(R.id.tv_key_2, false);

        // Assumes every group holds at least one key; an empty list would throw here.
        final QueryDoorkeysResponse.KeyCardEntity bean = item.getBeans().get(0);

        String str = "";
        // Type "0" builds code, dash, unit code, a space, the fixed unit-door label and the name,
        // e.g. code "5", unit "2", name "East" gives "5-2 " + label + "East"; any other type shows
        // just the name.
        if ("0".equals(bean.getFacilitiesType())) {
            str = bean.getFacilitiesCode() + "-" + bean.getFacilitiesUnitCode() + " 单元门" + bean.getFacName();
        } else {
            str = bean.getFacName();
        }
        helper.setText(R.id.tv_key_1, str);
        helper.setOnClickListener(R.id.tv_key_1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupItemClick != null) {
                    groupItemClick.onDoorKeyClick(view, bean);
                }
            }
        });

        // Only a size of exactly two shows the second key; a longer list still shows only its
        // first key.
        if (item.getBeans().size() == 2) {
            final QueryDoorkeysResponse.KeyCardEntity bean2 = item.getBeans().get(1);

            String str2 = "";
            if ("0".equals(bean2.getFacilitiesType())) {
                str2 = bean2.getFacilitiesCode() + "-" + bean2.getFacilitiesUnitCode() + " 单元门" + bean2.getFacName();
            } else {
                str2 = bean2.getFacName();
            }
            helper.setText(R.id.tv_key_2, str2);
            helper.setVisible(R.id.tv_key_2, true);
            helper.setOnClickListener(R.id.tv_key_2, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (groupItemClick != null) {
                        groupItemClick.onDoorKeyClick(view, bean2);
                    }
                }
            });
        }
    }

    public interface OnGroupItemClickListener {

        void onDoorKeyClick(View view, QueryDoorkeysResponse.KeyCardEntity keyCard);
    }


}
