/*
 * Lists the floors that can be picked, each row showing the floor value followed by F, so 12
 * becomes 12F. The adapter is the click listener for each row's text view; it reads the position
 * stored in that view's tag and forwards it to the caller's listener, and does nothing if none is
 * set.
 */
package com.melreza.xch.adapter.elevator;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.xch.R;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;

import java.util.ArrayList;

public class SelectElevatorRecyclerAdapter extends RecyclerView.Adapter<SelectElevatorRecyclerAdapter.ViewHolder> implements View.OnClickListener {
    private ArrayList<QueryAuthorityFloorResponse.FloorBean> arrayList;

    public SelectElevatorRecyclerAdapter(ArrayList<QueryAuthorityFloorResponse.FloorBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Left null until setOnItemClickListener is called, and onClick checks it before use.
     */
    private OnItemClickListener mOnItemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_house_name)
        TextView house_name;
        @BindView(R.id.iv_choose)
        ImageView duigou;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View   view   = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_elevator_address_select, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.house_name.setText(arrayList.get(position).getFloor() + "F");
        // The listener and tag sit on the text view, not the whole row, so only taps on the text
        // count. The tag is reset on every bind, so recycled rows report their current position.
        holder.house_name.setOnClickListener(this);
        holder.house_name.setTag(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag always holds an Integer set in onBindViewHolder, so the cast takes it back
            // as the position.
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {

        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
