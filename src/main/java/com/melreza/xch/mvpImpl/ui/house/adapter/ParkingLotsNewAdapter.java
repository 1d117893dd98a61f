/*
 * Binds parking lot rows: each row shows the lot name, position code and validity period, plus one
 * inflated sub-view for each license plate in the comma-separated license string.
 */
package com.melreza.xch.mvpImpl.ui.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;

import java.util.ArrayList;
import java.util.List;

public class ParkingLotsNewAdapter extends BaseQuickAdapter<QueryPhoneLotsResponse.ParkingLotBean, BaseViewHolder> {

	private Context context;
	private ArrayList<QueryPhoneLotsResponse.ParkingLotBean> parkingLotBeans;
	LayoutInflater inflater;

	public ParkingLotsNewAdapter(Context context, List<QueryPhoneLotsResponse.ParkingLotBean> datas) {
		super(R.layout.layout_item_parkinglot_new, datas);
		this.context = context;
		// The inflater is built once from the given context and reused for every plate view.
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void convert(BaseViewHolder helper, QueryPhoneLotsResponse.ParkingLotBean item) {
		//车牌号添加
		String[] arr = (item.getLicense()).split(",");
		LinearLayout linearLayout = helper.getView(R.id.ll_car_licenses);
		// Emptied first because rows are reused, so plates from the item a row showed before are
		// removed.
		linearLayout.removeAllViews();
		// One sub-view per comma-separated plate: "A1,B2" adds two, an empty string still adds one
		// empty entry, and a trailing comma adds none.
		for (int i = 0; i < arr.length; i++) {
			// Inflated with no parent, so the container's default layout params apply when addView
			// adds it.
			View view = inflater.inflate(R.layout.layout_item_parkinglot_new_car, null, false);
			TextView tvCarLicenses = view.findViewById(R.id.tv_car_license_number);
			tvCarLicenses.setText(arr[i]);
			linearLayout.addView(view);
		}

		helper.setText(R.id.tv_parkinglot_name, item.getParkingName());
		helper.setText(R.id.tv_lot_poscode, item.getCarPosCode());
		// The validity line is the enable time and the end time joined by " 至 ".
		helper.setText(R.id.tv_legal_time, item.getEnableTime() + " 至 " + item.getOverTime());

	}

}
