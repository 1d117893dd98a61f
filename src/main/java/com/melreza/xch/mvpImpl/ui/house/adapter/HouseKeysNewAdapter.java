/*
 * Fills one door key card in a list row. The facilities type picks a unit door or an estate gate,
 * and that sets the icon, door label, description text and whether the holder role is shown. The
 * status string sets the unlock button text, the dimming overlay, and whether the delete and
 * elevator controls are visible. Clicks on the unlock, elevator and delete views are registered
 * with the adapter, so the hosting screen receives them as child clicks.
 */
package com.melreza.xch.mvpImpl.ui.house.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.text.MessageFormat;
import java.util.List;

public class HouseKeysNewAdapter extends BaseQuickAdapter<QueryDoorkeysResponse.KeyCardEntity, BaseViewHolder> {

	public HouseKeysNewAdapter(List<QueryDoorkeysResponse.KeyCardEntity> datas) {
		super(R.layout.layout_item_home_keycards_new, datas);
	}

	@Override
	protected void convert(BaseViewHolder helper, QueryDoorkeysResponse.KeyCardEntity item) {
		Button btnUnlockDoor = helper.getView(R.id.btn_door_unlock);
		FrameLayout frameLayout = helper.getView(R.id.fl_item);
		helper.addOnClickListener(R.id.btn_door_unlock);
		helper.addOnClickListener(R.id.tv_elvt_qrcode);
		helper.addOnClickListener(R.id.tv_elvt_1);
		helper.addOnClickListener(R.id.tv_elvt_home);
		helper.addOnClickListener(R.id.tv_del);
		// Delete is shown only for status "2", the state labelled as rejected further down.
		helper.getView(R.id.tv_del).setVisibility("2".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
		String householdType = item.getFacName();
		TextView tvDoortype = helper.getView(R.id.tv_door_type);
		Drawable drawable;
		// Facilities type "0" is a unit door; any other value is shown as an estate gate.
		if ("0".equals(item.getFacilitiesType())) {
			drawable = mContext.getResources().getDrawable(R.mipmap.ic_unit_key);
			// The room number is the floor followed by the house code padded to two digits; floor
			// 12 with code "3" gives "1203". A house code that is not an integer makes
			// Integer.valueOf throw.
			String roomNo = item.getFloor() + String.format("%02d", Integer.valueOf(item.getHouseCode()));
			// The pattern starts with the cached housing name, and the placeholders are filled in
			// order with periods, building code, unit code and room number.
			String desc = MessageFormat.format(MMkvHelper.INSTANCE.getHousingName()
					+"/{0}期{1}号楼/{2}单元/{3}室", item.getPeriods(),
					item.getFacilitiesCode(), item.getFacilitiesUnitCode(), roomNo);
			helper.setText(R.id.tv_door_type, "单元门");

			// When present, the facility name is appended directly after the address with no
			// separator.
			if (StringUtils.isEmpty(householdType)) {
				helper.setText(R.id.tv_key_desc, desc);
			} else {
				helper.setText(R.id.tv_key_desc, desc + householdType);
			}

			helper.setVisible(R.id.tv_user_type, true);

			// Remark codes 1 to 6 map to owner, family, relative, friend, tenant and other; any
			// other code sets no role text.
			switch (item.getRemark()) {
				case 1:
					helper.setText(R.id.tv_user_type, "户主");
					break;
				case 2:
					helper.setText(R.id.tv_user_type, "家人");
					break;
				case 3:
					helper.setText(R.id.tv_user_type, "亲戚");
					break;
				case 4:
					helper.setText(R.id.tv_user_type, "朋友");
					break;
				case 5:
					helper.setText(R.id.tv_user_type, "租客");
					break;
				case 6:
					helper.setText(R.id.tv_user_type, "其他");
					break;
			}
		} else {
			drawable = mContext.getResources().getDrawable(R.mipmap.ic_gate_key);
			String desc;
			// An empty or "0" period leaves out the phase suffix; a name with period 2 becomes the
			// name followed by "2期".
			if (StringUtils.isEmpty(item.getPeriods()) || "0".equals(item.getPeriods())) {
				desc = MessageFormat.format("{0}", item.getHousingName());
			} else {
				desc = MessageFormat.format("{0}{1}期", item.getHousingName(), item.getPeriods());
			}

			if (StringUtils.isEmpty(householdType)) {
				helper.setText(R.id.tv_key_desc, desc);
			} else {
				helper.setText(R.id.tv_key_desc, desc + householdType);
			}

			// Gate keys hide the role label while unit keys set it visible, so a reused row always
			// shows the state its own key needs.
			helper.getView(R.id.tv_user_type).setVisibility(View.GONE);
			helper.setText(R.id.tv_door_type, "小区出入口");
		}

		// setCompoundDrawables needs explicit bounds, unlike its WithIntrinsicBounds variant, so
		// the drawable's minimum size is used here.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tvDoortype.setCompoundDrawables(drawable, null, null, null);

		//电梯操作区，仅在有单元电梯且已授权时显示
		View view = helper.getView(R.id.ll_elvt_control);
		// Elevator controls need both an elevator in the unit and status "1".
		if (item.isExistUnitElevator() && "1".equals(item.getStatus())) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}

		// Status "1" clears the overlay, while "0", "2" and "3" dim the whole card and label the
		// button.
		if ("1".equals(item.getStatus())) {
			btnUnlockDoor.setText("点击开门");
			frameLayout.setForeground(mContext.getDrawable(R.color.transparent));
		} else if ("0".equals(item.getStatus())) {
			btnUnlockDoor.setText("未授权");
			frameLayout.setForeground(mContext.getDrawable(R.color.black_tran30));
		} else if ("2".equals(item.getStatus())) {
			btnUnlockDoor.setText("门卡驳回");
			frameLayout.setForeground(mContext.getDrawable(R.color.black_tran30));
		} else if ("3".equals(item.getStatus())) {
			btnUnlockDoor.setText("门卡禁用");
			frameLayout.setForeground(mContext.getDrawable(R.color.black_tran30));
		}

	}

}
