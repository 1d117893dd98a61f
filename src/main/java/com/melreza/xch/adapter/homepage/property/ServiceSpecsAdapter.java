/*
 * Lists a service's specification options as single-choice items: the chosen one gets the primary
 * color with white text, and the rest get white with text_33 text. The selection is stored as an
 * adapter position in checkedDatePosition, and the initial -1 means nothing is selected.
 */
package com.melreza.xch.adapter.homepage.property;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.property.QueryServiceDetailResponse;

import java.util.List;

public class ServiceSpecsAdapter extends BaseQuickAdapter<QueryServiceDetailResponse.ServiceSpecs, BaseViewHolder> {
    private int checkedDatePosition = -1;

    public int getCheckedDatePosition() {
        return checkedDatePosition;
    }

    /**
     * Redraws every row, because both the old and the new selection must change color; a position
     * that matches no row leaves all rows unselected.
     */
    public void setCheckedDatePosition(int checkedDatePosition) {
        this.checkedDatePosition = checkedDatePosition;
        notifyDataSetChanged();
    }

    public ServiceSpecsAdapter(List<QueryServiceDetailResponse.ServiceSpecs> serviceSpecses) {
        super(R.layout.layout_item_service_specs, serviceSpecses);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryServiceDetailResponse.ServiceSpecs item) {
        helper.setText(R.id.tv_title, item.getSpecsName());
        // Both branches set both colors because rows are recycled and would otherwise keep a
        // highlighted look.
        if (helper.getAdapterPosition() == checkedDatePosition) {
            helper.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_33));
        }
    }

}
