/*
 * Each row label joins the card's period, building, unit and elevator name with unit words. Every
 * bind attaches a new click listener to the row; that listener reads the position from the row's
 * tag and forwards it to a listener the caller sets. The check-mark view is bound here but its
 * visibility is not set.
 */
package com.melreza.xch.adapter.elevator;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.xch.R;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;

import java.util.ArrayList;

/**
 * 和楼栋关联的电梯的适配器
 */

public class ElevatorDevicesAdapter extends RecyclerView.Adapter<ElevatorDevicesAdapter.ViewHolder> {
    /**
     * Held by reference and not copied, so after the caller changes it they must call a notify
     * method for the rows to update.
     */
    private ArrayList<QueryElevatorCardResponse.ElevatorCardBean> list;
    private OnElevatorItemClickListener elevatorItemClickListener;

    public ElevatorDevicesAdapter(ArrayList<QueryElevatorCardResponse.ElevatorCardBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_elevator_address_select, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Plain concatenation, so 2, 3, 1 and B give 2期3号楼1单元B. Numbers print without grouping,
        // and a null part prints as null.
        holder.house_name.setText(list.get(position).getPeriods() + "期" +  list.get(position).getFacilitiesCode() + "号楼" +
                list.get(position).getFacilitiesUnitCode() + "单元" + list.get(position).getElectricName());

        // Reset on every bind, so a recycled row reports the position of the item it now shows.
        holder.dianti_list_item.setTag(position);
        // The anonymous listener looks up the outer listener at tap time, so a listener set after
        // binding is still used.
        holder.dianti_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (elevatorItemClickListener != null) {
                    elevatorItemClickListener.onElevatorItemClick(v, (int) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_house_name)
        TextView house_name;
        @BindView(R.id.iv_choose)
        ImageView duigou;
        @BindView(R.id.ll_elevator_item)
        LinearLayout dianti_list_item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnElevatorItemClickListener elevatorItemClickListener) {
        this.elevatorItemClickListener = elevatorItemClickListener;
    }

    public interface OnElevatorItemClickListener {
        void onElevatorItemClick(View view, int position);
    }
}
