/*
 * Lists parking lots in a quick-adapter list, showing each lot's name and position code plus an
 * icon that tells whether the lot has usable lock data. Taps on that icon reach the owning screen
 * through the base adapter's child-click mechanism.
 */
package com.melreza.xch.adapter.myhome;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParkingLotsAdapter extends BaseQuickAdapter<QueryPhoneLotsResponse.ParkingLotBean, BaseViewHolder> {

    private ArrayList<QueryPhoneLotsResponse.ParkingLotBean> parkingLotBeans;

    private Context context;

    public ParkingLotsAdapter(Context context,List<QueryPhoneLotsResponse.ParkingLotBean> data) {
        super(R.layout.layout_item_parkinglot, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryPhoneLotsResponse.ParkingLotBean item) {
        helper.setText(R.id.tv_parkinglot_name, item.getParkingName());
        helper.setText(R.id.tv_lot_poscode, item.getCarPosCode());
        // The lock icon counts as present only when the MAC, the lock code and the offline key are
        // all non-empty; a single missing value shows the no-lock icon.
        if (StringUtils.isEmpty(item.getMac()) || StringUtils.isEmpty(item.getCarPosLockCode())
                || StringUtils.isEmpty(item.getOffLineKey())){
            helper.setImageResource(R.id.iv_lot_lock, R.mipmap.ic_have_no_lock);
        }else{
            helper.setImageResource(R.id.iv_lot_lock, R.mipmap.ic_have_lock);
        }
        // Registering the icon as a child-click target lets the screen react through the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.iv_lot_lock);
    }
}
