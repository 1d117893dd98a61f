/*
 * Renders door key cards, choosing each row's text, tags and icons from the item's facility type
 * and status codes. Type "0" is a unit door with a built room address and an owner tag; any other
 * type is a wall unit labelled by facility name. The status code then sets the status tag and
 * whether the unlock icon looks available, and only status "2" reveals the delete button. Clicks
 * on delete and unlock go out through the base adapter's child-click listener.
 */
package com.melreza.xch.adapter.myhome;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;

import java.text.MessageFormat;
import java.util.List;

public class TabKeycardsQuickAdapter extends BaseQuickAdapter<QueryDoorkeysResponse.KeyCardEntity, BaseViewHolder> {

    public TabKeycardsQuickAdapter(List<QueryDoorkeysResponse.KeyCardEntity> data) {
        super(R.layout.layout_item_home_keycards, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryDoorkeysResponse.KeyCardEntity item) {
        // Delete is hidden on every bind because rows are recycled; only the rejected branch below
        // shows it again.
        helper.getView(R.id.tv_del).setVisibility(View.GONE);
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.tv_door_unlock);

        if ("0".equals(item.getFacilitiesType())){//单元门
            // The room number is the floor followed by the house code padded to two digits, so
            // floor "3" and code "5" give "305"; a non-numeric house code throws
            // NumberFormatException.
            String roomno = item.getFloor()+String.format("%02d",Integer.valueOf(item.getHouseCode()));
            helper.setText(R.id.tv_community_name,MessageFormat.format("{0}期{1}号楼{2}单元{3}室",item.getPeriods(),item.getFacilitiesCode(),item.getFacilitiesUnitCode(),roomno));
            helper.setText(R.id.tv_door_type,"单元门");
            helper.getView(R.id.tv_door_type).setBackgroundResource(R.drawable.shp_tab_primary_orange);
            //是否户主
            if ("1".equals(item.getIsOwner())){//户主
                helper.setText(R.id.tv_user_type,"户主");
                helper.getView(R.id.tv_user_type).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.tv_user_type).setVisibility(View.GONE);
            }
        }else{//围墙机
            // Periods "0" shows the community name and the facility name; any other value shows
            // the period number before the facility name.
            if ("0".equals(item.getPeriods())){
                helper.setText(R.id.tv_community_name,MessageFormat.format("{0} {1}",item.getHousingName(),item.getFacName()));
            }else{
                helper.setText(R.id.tv_community_name,MessageFormat.format("{0}期{1}",item.getPeriods(),item.getFacName()));
            }

            helper.getView(R.id.tv_user_type).setVisibility(View.GONE);
            helper.setText(R.id.tv_door_type,"围墙机");
            helper.getView(R.id.tv_door_type).setBackgroundResource(R.drawable.shp_tab_green);
        }

        //门锁名称
        helper.setText(R.id.tv_door_name,item.getFacName());

        // Only codes 0 to 3 change the status tag and the unlock icon, and code 1 alone shows the
        // available icon.
        if ("0".equals(item.getStatus())){//待授权

            helper.setText(R.id.tv_door_status,"待授权");
            helper.getView(R.id.tv_door_status).setBackgroundResource(R.drawable.shp_tab_gray);
            ((ImageView)helper.getView(R.id.tv_door_unlock)).setImageResource(R.mipmap.ic_open_unavailable);
        }else if ("1".equals(item.getStatus())){//启用

            helper.setText(R.id.tv_door_status,"启用");
            helper.getView(R.id.tv_door_status).setBackgroundResource(R.drawable.shp_tab_primary_orange);
            ((ImageView)helper.getView(R.id.tv_door_unlock)).setImageResource(R.mipmap.ic_open_available);

        }else if ("2".equals(item.getStatus())){//驳回
            helper.setText(R.id.tv_door_status,"驳回");
            helper.getView(R.id.tv_door_status).setBackgroundResource(R.drawable.shp_tab_gray);
            ((ImageView)helper.getView(R.id.tv_door_unlock)).setImageResource(R.mipmap.ic_open_unavailable);
            //显示删除按钮
            helper.getView(R.id.tv_del).setVisibility(View.VISIBLE);

        }else if ("3".equals(item.getStatus())){//禁用

            helper.setText(R.id.tv_door_status,"禁用");
            helper.getView(R.id.tv_door_status).setBackgroundResource(R.drawable.shp_tab_gray);
            ((ImageView)helper.getView(R.id.tv_door_unlock)).setImageResource(R.mipmap.ic_open_unavailable);

        }
    }

}
