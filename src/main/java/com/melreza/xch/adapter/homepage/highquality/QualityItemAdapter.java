/*
 * Lists featured entries from AppIndexInfosResponse as rows with an image, a name and a price, and
 * forwards taps to a QualityAdapter.OnItemClickListener. During binding, each row container is
 * tagged with its position and given the adapter as its click handler. The handler reads the tag
 * back and passes it to the listener. Images load through GlideImageLoader, and the entry's remark
 * is shown as the price text.
 */
package com.melreza.xch.adapter.homepage.highquality;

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
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.utils.GlideImageLoader;

import java.text.MessageFormat;
import java.util.ArrayList;

public class QualityItemAdapter extends RecyclerView.Adapter<QualityItemAdapter.ViewHolder> implements View.OnClickListener {


    private Context context;
    private ArrayList<AppIndexInfosResponse.AppIndexInfoBean> appQualities;

    public QualityItemAdapter( Context context, ArrayList<AppIndexInfosResponse.AppIndexInfoBean> appQualities) {
        this.context = context;
        this.appQualities = appQualities;
    }

    @Override
    public QualityItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_qualities, parent, false);
        return new QualityItemAdapter.ViewHolder(itemView);
    }

    /**
     * The field takes QualityAdapter's listener type, so one listener implementation can serve
     * both adapters; the nested OnItemClickListener declared below is not what this setter
     * accepts.
     */
    private QualityAdapter.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(QualityAdapter.OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener != null){
            // Unboxes the Integer tag set in onBindViewHolder; a view without that tag fails here.
            mOnItemClickListener.onJpItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public void onBindViewHolder(QualityItemAdapter.ViewHolder holder, int position) {
        //设置Image
        GlideImageLoader.getInstance().displayImage(context, appQualities.get(position).getJpsAddress(),
                holder.ivQualities);
        //设置Name
        holder.tvQualityName.setText(appQualities.get(position).getJpsName());
        //设置Price
        holder.tvQualityPrice.setText("");
        // The bind-time position stored here is what onClick reports.
        holder.llQualities.setTag(position);
        holder.llQualities.setOnClickListener(this);
        //备注作为价格显示
        if (appQualities.get(position).getRemark() != null) {
            // MessageFormat places the remark after a yen sign; for example, a remark of 12.5
            // shows as ¥12.5.
            holder.tvQualityPrice.setText(MessageFormat.format("¥{0}", appQualities.get(position).getRemark()));
        } else {
            // Clearing the text for a null remark keeps a recycled row from showing the previous
            // entry's price.
            holder.tvQualityPrice.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty.
        return appQualities == null ? 0 : appQualities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_qualities)
        LinearLayout llQualities;
        @BindView(R.id.iv_qualities)
        ImageView ivQualities;
        @BindView(R.id.tv_quality_name)
        TextView tvQualityName;
        @BindView(R.id.tv_quality_price)
        TextView tvQualityPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{
        void onJpItemClick(View view , int position);
    }
}
