/*
 * Lists elevator cards in layout_item_auto_elevator rows, showing the elevator name and a location
 * line for each card.
 */
package com.melreza.xch.adapter.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;

import java.util.List;

public class SettingAutoElevatorAdapter extends BaseQuickAdapter<QueryElevatorCardResponse.ElevatorCardBean, BaseViewHolder> {

    public SettingAutoElevatorAdapter(Context context, List<QueryElevatorCardResponse.ElevatorCardBean> data) {
        super(R.layout.layout_item_auto_elevator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryElevatorCardResponse.ElevatorCardBean item) {

        String elevatorName = item.getElectricName() ;
        // Joins the values with the suffixes 期, 号楼 and 单元, so periods 2, facilitiesCode 5 and
        // facilitiesUnitCode 1 give "2期 5号楼 1单元". A getter that returns null is written as the
        // text null.
        String  facilityUnitName = item.getPeriods()+ "期 " + item.getFacilitiesCode() + "号楼 " + item.getFacilitiesUnitCode()+"单元" ;

        helper.setText(R.id.tv_elevator_name, elevatorName) ;
        helper.setText(R.id.tv_unit_name, facilityUnitName) ;

    }


}
