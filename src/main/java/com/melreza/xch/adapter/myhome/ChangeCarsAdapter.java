/*
 * Renders a RecyclerView list of cars with single selection. Each row shows brand, model and
 * license number, a check mark only at the selected position, and a status image chosen from
 * havePosition. Tapping a row whose havePosition is "0" marks it selected, reports its position to
 * the OnItemClickListener, and redraws the whole list so the old mark disappears. The adapter's
 * own onClick reports the same way, reading the position from the clicked view's tag.
 */
package com.melreza.xch.adapter.myhome;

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

public class ChangeCarsAdapter extends RecyclerView.Adapter<ChangeCarsAdapter.ViewHolder>
        implements View.OnClickListener {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_brand)
        TextView car_pinpai;
        @BindView(R.id.tv_car_model)
        TextView car_xinghao;
        @BindView(R.id.tv_car_id)
        TextView car_haoma;
        @BindView(R.id.iv_choose)
        ImageView duigou;
        @BindView(R.id.iv_car_status)
        ImageView yishiyong;
        @BindView(R.id.ll_item_car)
        LinearLayout item_car;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Kept by reference. getItemCount and every bind read it directly.
     */
    private ArrayList<QueryCarInfoResponse.CarBean> list;
    private Context context;
    public ChangeCarsAdapter(Context context, ArrayList<QueryCarInfoResponse.CarBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }
    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * A value of -1 means nothing is selected, so no row shows the check mark until a selectable
     * car is tapped.
     */
    private int selectedPosition = -1;  // 选中的位置

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_changecar,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.car_pinpai.setText(list.get(position).getBrand());
        holder.car_xinghao.setText(list.get(position).getModel());
        holder.car_haoma.setText(list.get(position).getLicenseNum());

        //将position保存在item_car的Tag中，以便点击时进行获取
        holder.item_car.setTag(position);

        // Both branches set visibility because holders are recycled. INVISIBLE keeps the space the
        // mark takes.
        if(selectedPosition == position) {
            holder.duigou.setVisibility(View.VISIBLE);
        } else {
            holder.duigou.setVisibility(View.INVISIBLE);
        }
        holder.item_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cars whose havePosition is "0" can be chosen.
                if("0".equals(list.get(position).getHavePosition())){
                    // For example, tapping row 2 with havePosition "0" sets selectedPosition to 2.
                    // notifyDataSetChanged then rebinds every row, so only row 2 shows the mark. A
                    // row with any other value ignores the tap entirely.
                    selectedPosition = position;
                    if (mOnItemClickListener != null) {
                        //注意这里使用getTag方法获取数据
                        mOnItemClickListener.onItemClick(v,(int)v.getTag());

                    }
                    notifyDataSetChanged();
                }
                }
        });
        // Only "1" picks the ycw image. Any other value, including "0", gets wcw.
        if("1".equals(list.get(position).getHavePosition())){
            holder.yishiyong.setImageResource(R.mipmap.ycw);
        }else{
        holder.yishiyong.setImageResource(R.mipmap.wcw);
        }



    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
