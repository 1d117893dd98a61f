/*
 * Turns each house entry into one list row. The row text joins the housing name, period, building
 * code, unit code and room number with Chinese unit markers. The adapter also marks that text as a
 * clickable child, so the child-click listener in SelectAddressPopupWindow receives taps on it.
 */
package com.melreza.xch.mvpImpl.ui.property.repair.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.UserHousesResponse;

import java.text.MessageFormat;
import java.util.List;

public class SelectAddressQuickAdapter extends BaseQuickAdapter<UserHousesResponse.HouseBean, BaseViewHolder> {

    public SelectAddressQuickAdapter(List<UserHousesResponse.HouseBean> data) {
        super(R.layout.layout_item_repair_address_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserHousesResponse.HouseBean item) {
        holder.setText(R.id.tv_house_name, MessageFormat.format("{0}{1}期{2}栋{3}单元{4}室", item.getHousingName()
                ,item.getPeriods()
                ,item.getFacilitiesCode()
                ,item.getFacilitiesUnitCode()
                ,getHouseNameStr(item.getFloor(), item.getHouseCode())));

        //方便点击的id
        holder.addOnClickListener(R.id.tv_house_name);
    }

    private String getHouseNameStr(String floorNum, String houseNum) {
        String floorName ;

        // A single-character house number gets a zero after the floor, so floor "12" and house "3"
        // give "1203".
        if (houseNum.length() == 1) {
            floorName = floorNum + "0" + houseNum;
        } else {
            floorName = floorNum + houseNum;
        }
        return floorName;
    }
}
