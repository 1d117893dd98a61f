/*
 * Shows elevator cards as a selectable list, each row labelled from the card's period, building,
 * unit and elevator name, with a check mark only on the card whose remark is Y. The adapter itself
 * handles every row tap: it reads the row position from the view's tag and passes it to a listener
 * the caller sets.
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

import java.text.MessageFormat;
import java.util.List;

public class ElevatorChangeAdapter extends RecyclerView.Adapter<ElevatorChangeAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Held by reference and not copied, so changes the caller makes show after a notify call.
     * getItemCount reads it directly.
     */
    private List<QueryElevatorCardResponse.ElevatorCardBean>  mElevatorCards ;
    private OnElevatorItemClickListener itemClickListener;

    public ElevatorChangeAdapter(List<QueryElevatorCardResponse.ElevatorCardBean> mElevatorCards){
        this.mElevatorCards = mElevatorCards;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_house_name)
        TextView tvHouseName;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.ll_elevator_item)
        LinearLayout llElevatorItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_elevator_address_select,
                parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueryElevatorCardResponse.ElevatorCardBean bean = mElevatorCards.get(position);
        // MessageFormat fills the placeholders in order, so 1, 5, 2 and A give 1期5号楼2单元A. Any
        // numeric value is formatted by locale, so in English locales 1000 prints as 1,000.
        holder.tvHouseName.setText(MessageFormat.format("{0}期{1}号楼{2}单元{3}",bean.getPeriods(),bean.getFacilitiesCode(),bean.getFacilitiesUnitCode(),bean.getElectricName()));
        // A null remark or any value other than exactly Y hides the mark, which also clears it on
        // recycled rows.
        if (bean.getRemark() != null) {
            if (bean.getRemark().equals("Y"))
                holder.ivChoose.setVisibility(View.VISIBLE);
            else
                holder.ivChoose.setVisibility(View.GONE);
        }else{
            holder.ivChoose.setVisibility(View.GONE);
        }
        // The tag is reset on every bind, so a recycled row reports its current position rather
        // than the one it was created for.
        holder.llElevatorItem.setTag(position);
        holder.llElevatorItem.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mElevatorCards.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing.
        if(itemClickListener != null){
            itemClickListener.onElevatorItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnElevatorItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnElevatorItemClickListener{
        void onElevatorItemClick(View view, int position);
    }
}
