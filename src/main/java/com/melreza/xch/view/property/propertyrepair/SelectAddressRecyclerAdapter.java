/*
 * Shows a list of houses, one text label per row, and reports taps on that label to an optional
 * listener together with the row position. onBindViewHolder builds the label from the house bean's
 * fields and stores the position as the label's tag. The adapter itself is the click listener for
 * every row and reads that tag back in onClick. The list passed to the constructor is kept as the
 * same object, so it is read afresh on every bind and count.
 */
package com.melreza.xch.view.property.propertyrepair;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.xch.R;
import com.melreza.xch.bean.house.UserHousesResponse;

import java.text.MessageFormat;
import java.util.ArrayList;

public class SelectAddressRecyclerAdapter extends RecyclerView.Adapter<SelectAddressRecyclerAdapter.ViewHolder> implements View.OnClickListener{

    private ArrayList<UserHousesResponse.HouseBean> houses;

    public SelectAddressRecyclerAdapter(ArrayList<UserHousesResponse.HouseBean> houses) {
        this.houses = houses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_repair_address_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserHousesResponse.HouseBean houseBean = houses.get(position);
        // The pattern places housing name, period, building, unit and room number between the
        // fixed Chinese words for period, building, unit and room.
        holder.tvHouseName.setText(MessageFormat.format("{0}{1}期{2}栋{3}单元{4}室", houseBean.getHousingName(),
                houseBean.getPeriods(), houseBean.getFacilitiesCode(), houseBean.getFacilitiesUnitCode(),
                getHouseNum(houseBean.getFloor(), houseBean.getHouseCode())));
        holder.tvHouseName.setOnClickListener(this);
        // The tag holds the position at bind time, and onClick casts it back to int; rows are
        // rebound after list changes, which keeps the tag current.
        holder.tvHouseName.setTag(position);
    }

    private String getHouseNum(String floor, String houseCode) {
        // Inserts a zero between floor and a one-character house code. For example, floor "3" with
        // code "5" gives "305", while code "12" gives "312".
        return houseCode.length()==1 ? floor + "0" + houseCode : floor + houseCode;
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_house_name)
        TextView tvHouseName;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills tvHouseName and ivChoose through the generated ViewHolder binding.
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are dropped.
        if (mOnItemClickListener!=null)
            mOnItemClickListener.onItemClick(v, (int)v.getTag());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
