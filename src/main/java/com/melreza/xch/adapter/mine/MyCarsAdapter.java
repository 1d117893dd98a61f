/*
 * Shows the user's cars in a RecyclerView, one layout_item_changecar row per CarBean, and reports
 * row taps to an OnItemClickListener. The adapter is itself the click listener: onBindViewHolder
 * stores the row position as the tag of ll_item_car, and onClick reads that tag back and passes
 * the view and position to the registered listener. The list is kept as the reference that was
 * passed in, so changes made to it appear only after the caller notifies the adapter.
 */
package com.melreza.xch.adapter.mine;

import android.content.Context;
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
import com.melreza.xch.bean.car.QueryCarInfoResponse;

import java.util.ArrayList;

public class MyCarsAdapter extends RecyclerView.Adapter<MyCarsAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private ArrayList<QueryCarInfoResponse.CarBean> list;

    public MyCarsAdapter(Context context, ArrayList<QueryCarInfoResponse.CarBean> list) {
        this.context = context;
        this.list = list;
    }

    private MyCarsAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Forwards a click only when a listener is set and the clicked view's id is ll_item_car. The
     * tag must be the Integer written in onBindViewHolder, which unboxes to the position.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null && v.getId() == R.id.ll_item_car) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());

        }
    }

    public void setOnItemClickListener(MyCarsAdapter.OnItemClickListener onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_car)
        LinearLayout llItemCar;
        @BindView(R.id.tv_car_brand)
        TextView tvCarBrand;
        @BindView(R.id.tv_car_model)
        TextView tvCarModel;
        @BindView(R.id.tv_car_id)
        TextView tvCarId;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.iv_car_status)
        ImageView ivCarStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyCarsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_changecar, parent, false);
        MyCarsAdapter.ViewHolder vh = new MyCarsAdapter.ViewHolder(view);
        // The row root gets this listener too, but onClick ignores it unless the root itself has
        // the id ll_item_car.
        view.setOnClickListener(this);
        return vh;

    }

    @Override
    public void onBindViewHolder(MyCarsAdapter.ViewHolder holder, final int position) {
        holder.tvCarBrand.setText(list.get(position).getBrand());
        holder.tvCarModel.setText(list.get(position).getModel());
        holder.tvCarId.setText(list.get(position).getLicenseNum());
        holder.ivChoose.setVisibility(View.INVISIBLE);
        // The tag holds the position at bind time and is rewritten each time the row is rebound.
        holder.llItemCar.setTag(position);
        holder.llItemCar.setOnClickListener(this);
        // havePosition may be null, which is treated like any value other than "1". "1" shows the status
        // icon.
        if ("1".equals(list.get(position).getHavePosition())) {
            holder.ivCarStatus.setVisibility(View.VISIBLE);
        } else {
            holder.ivCarStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, since its size is the row count.
        return list.size();
    }

    public interface OnItemClickListener {
        //单击
        void onItemClick(View view, int postion);

    }
}
