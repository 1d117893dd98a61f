/*
 * Shows featured entries from AppIndexInfosResponse as grid cells with an image, a name and a
 * remark, and reports taps to a listener. Each bound cell's container carries its adapter position
 * as a tag. The adapter itself is the click handler and turns that tag back into a position for
 * OnItemClickListener. Image paths pass through ImagePathHelper and load with Glide using shared
 * options, and every image view is forced to the same 95dp square.
 */
package com.melreza.xch.adapter.homepage.highquality;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melreza.xch.R;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.PxUtils;

import java.util.ArrayList;

public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * A white placeholder shows while loading, the quality icon on a load error, and white again
     * when the path is null.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(new ColorDrawable(Color.WHITE)).
            error(R.mipmap.ic_quality_icon).fallback(new ColorDrawable(Color.WHITE));

    private Context context;
    private ArrayList<AppIndexInfosResponse.AppIndexInfoBean> list;
    /**
     * Built once in the constructor from 95dp converted by PxUtils, then shared by every cell's
     * image view.
     */
    private LinearLayout.LayoutParams layoutParams;

    public QualityAdapter(Context context, ArrayList<AppIndexInfosResponse.AppIndexInfoBean> list) {
        this.context = context;
        this.list = list;
        this.layoutParams = new LinearLayout.LayoutParams(PxUtils.dp2px(context,95),PxUtils.dp2px(context,95));
    }

    private OnItemClickListener mOnItemClickListener;
    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            // The tag is the position stored in onBindViewHolder; the Integer cast fails on a view
            // tagged with anything else.
            mOnItemClickListener.onJpItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListener{
        void onJpItemClick(View view , int position);
    }

    /**
     * Passing null turns taps into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public QualityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_qualities_grid, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String imagePath = ImagePathHelper.INSTANCE.dealPath(list.get(position).getJpsAddress());
        Glide.with(context).load(imagePath).apply(requestOptions).into(holder.ivQualityImage);
        // The same params object goes to every cell, so changing it resizes all of them.
        holder.ivQualityImage.setLayoutParams(layoutParams);
        holder.tvQualityName.setText(list.get(position).getJpsName());
        // A null remark is shown as empty text, so a recycled cell does not keep the previous
        // entry's remark.
        if (list.get(position).getRemark() != null) {
            holder.tvQualityRemark.setText(list.get(position).getRemark());
        } else {
            holder.tvQualityRemark.setText("");
        }

        // The tag holds the position at bind time; onClick reads it back.
        holder.llQuality.setTag(position);
        holder.llQuality.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_quality_image)
        ImageView ivQualityImage;
        @BindView(R.id.tv_quality_name)
        TextView tvQualityName;
        @BindView(R.id.tv_quality_remark)
        TextView tvQualityRemark;
        @BindView(R.id.ll_quality)
        LinearLayout llQuality;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
