/*
 * Shows a list of appointment dates in which at most one row, the one at checkedDatePosition, is
 * drawn highlighted in the primary color with white text. setCheckedDatePosition moves the
 * highlight and redraws the list, and convert compares each row's adapter position against the
 * stored index.
 */
package com.melreza.xch.adapter.homepage.property;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;

import java.util.List;

public class PretimeDateAdapter extends BaseQuickAdapter<RepairPreTimeResponse.PreBean.PreTime, BaseViewHolder> {

    /**
     * -1 means no date is chosen; adapter positions start at 0, so no row matches it.
     */
    private int checkedDatePosition = -1;

    public int getCheckedDatePosition() {
        return checkedDatePosition;
    }

    /**
     * A full redraw clears the old highlight and draws the new one in one pass.
     */
    public void setCheckedDatePosition(int checkedDatePosition) {
        this.checkedDatePosition = checkedDatePosition;
        notifyDataSetChanged();
    }

    public PretimeDateAdapter(List<RepairPreTimeResponse.PreBean.PreTime> data) {
        super(R.layout.layout_item_pretime_date, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RepairPreTimeResponse.PreBean.PreTime item) {

        helper.setText(R.id.tv_title, item.getDate());
        // E.g. checkedDatePosition 2 highlights the third row; the else branch resets the colors
        // of recycled rows that were once highlighted.
        if (helper.getAdapterPosition() == checkedDatePosition) {
            helper.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_33));

        }
    }
}
