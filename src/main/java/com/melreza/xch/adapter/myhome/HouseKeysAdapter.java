/*
 * Binds one door key card per row. A facility type of "0" marks a unit door, which gets a full
 * address and a user-role label. Any other type marks a public door, labelled by housing name and
 * period. The status code sets the status label and the unlock icon, and delete is shown only for
 * rejected keys. Elevator controls appear only for enabled keys in units with an elevator. Five
 * child views are registered as clicks for the adapter's listener.
 */
package com.melreza.xch.adapter.myhome;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.utils.StringUtils;

import java.text.MessageFormat;
import java.util.List;

public class HouseKeysAdapter extends BaseQuickAdapter<QueryDoorkeysResponse.KeyCardEntity, BaseViewHolder> {

    public HouseKeysAdapter(List<QueryDoorkeysResponse.KeyCardEntity> data) {
        super(R.layout.layout_item_home_keycards, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryDoorkeysResponse.KeyCardEntity item) {

        // Hidden on every bind, and only the rejected status shows it again, so recycled rows do
        // not keep the button.
        helper.getView(R.id.tv_del).setVisibility(View.GONE);
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.tv_door_unlock);
        helper.addOnClickListener(R.id.tv_elvt_qrcode);
        helper.addOnClickListener(R.id.tv_elvt_1);
        helper.addOnClickListener(R.id.tv_elvt_home);
        String facName = item.getFacName();
        if ("0".equals(item.getFacilitiesType())) {
            // The room number is the floor followed by the house code padded to two digits. For
            // example, floor "12" and house code "3" give "1203". Integer.valueOf throws if the
            // code is not numeric.
            String house = item.getFloor() + String.format("%02d", Integer.valueOf(item.getHouseCode()));
            // The four slots are filled in order. For example, period 2, building 5, unit 1 and
            // room 1203 give "2期5号楼1单元1203室".
            String format =
                    MessageFormat.format("{0}期{1}号楼{2}单元{3}室", item.getPeriods(), item.getFacilitiesCode(),
                            item.getFacilitiesUnitCode(), house);
            helper.setText(R.id.tv_door_type, "单元门");
            // When StringUtils.isEmpty reports the facility name empty, the address is shown
            // alone. Otherwise the name is appended directly after it.
            if (StringUtils.isEmpty(facName)) {
                helper.setText(R.id.tv_community_name,
                        format);
            } else {
                helper.setText(R.id.tv_community_name,
                        format+facName);
            }
            helper.getView(R.id.tv_door_type).setBackgroundResource(R.drawable.shp_tab_primary_orange);
            // Remark values 1 to 6 set the role label. Any other value leaves the text view
            // unchanged.
            helper.setVisible(R.id.tv_user_type, true);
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
                default:
                    break;
            }
        } else {
            String format;
            // An empty or "0" period means no period, so only the housing name is used. Otherwise
            // "期" follows the period, for example a name then "3期".
            if (StringUtils.isEmpty(item.getPeriods()) || "0".equals(item.getPeriods())) {
                format = MessageFormat.format("{0}", item.getHousingName());
            } else {
                format = MessageFormat.format("{0}{1}期", item.getHousingName(), item.getPeriods());
            }
            if (StringUtils.isEmpty(facName)) {
                helper.setText(R.id.tv_community_name,
                        format);
            } else {
                helper.setText(R.id.tv_community_name,
                        format+facName);
            }
            // The role label is GONE for public doors. The unit-door branch makes it visible again
            // when a recycled row is rebound.
            helper.getView(R.id.tv_user_type).setVisibility(View.GONE);
            helper.setText(R.id.tv_door_type, "公共门");
        }

        // Both drawables are loaded for every row and given bounds from their minimum size.
        // setCompoundDrawables draws only drawables whose bounds are set.
        Drawable imgUnavailable =
                mContext.getResources().getDrawable(R.mipmap.ic_card_key_unavailable);
        Drawable imgAvailable = mContext.getResources().getDrawable(R.mipmap.ic_card_key);
        imgUnavailable.setBounds(0, 0, imgUnavailable.getMinimumWidth(), imgUnavailable.getMinimumHeight());
        imgAvailable.setBounds(0, 0, imgAvailable.getMinimumWidth(), imgAvailable.getMinimumHeight());
        //门禁状态：1=启用，0=待授权，2=驳回，3=禁用
        if ("0".equals(item.getStatus())) {
            // Statuses 0, 2 and 3 show the unavailable icon, and only 1 shows the available one.
            // An unknown status leaves the label and icon unchanged.
            helper.setText(R.id.tv_door_status, "待授权");
            ((TextView) helper.getView(R.id.tv_door_unlock)).setCompoundDrawables(null,
                    imgUnavailable
                    , null, null);
        } else if ("1".equals(item.getStatus())) {
            helper.setText(R.id.tv_door_status, "启用");
            ((TextView) helper.getView(R.id.tv_door_unlock)).setCompoundDrawables(null, imgAvailable, null, null);
        } else if ("2".equals(item.getStatus())) {
            helper.setText(R.id.tv_door_status, "驳回");
            ((TextView) helper.getView(R.id.tv_door_unlock)).setCompoundDrawables(null,
                    imgUnavailable
                    , null, null);
            helper.getView(R.id.tv_del).setVisibility(View.VISIBLE);

        } else if ("3".equals(item.getStatus())) {
            helper.setText(R.id.tv_door_status, "禁用");
            ((TextView) helper.getView(R.id.tv_door_unlock)).setCompoundDrawables(null,
                    imgUnavailable
                    , null, null);
        }
        View view = helper.getView(R.id.ll_elvt_control);
        // Controls appear only when the unit has an elevator and the key is enabled (status "1").
        // INVISIBLE rather than GONE keeps their space in the layout.
        if (item.isExistUnitElevator() && "1".equals(item.getStatus())) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
