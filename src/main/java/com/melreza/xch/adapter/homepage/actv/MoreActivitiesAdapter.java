/*
 * Shows activities in a RecyclerView and chooses per row between two panels by the activity's type
 * string. Row taps go to one optional listener. The adapter itself is the click listener of every
 * row: binding stores the row's position as the tag of the row container, and onClick reads that
 * tag back and forwards it. Views are bound through ButterKnife in the ViewHolder constructor.
 */
package com.melreza.xch.adapter.homepage.actv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melreza.xch.R;
import com.melreza.xch.bean.response.homepage.AppActivitiesResponse;
import com.melreza.xch.utils.ImagePathHelper;

import java.util.ArrayList;

    public class MoreActivitiesAdapter extends RecyclerView.Adapter<MoreActivitiesAdapter.ViewHolder> implements View.OnClickListener {
        /**
         * Held by reference as passed in; a null list is treated as empty by getItemCount.
         */
        private ArrayList<AppActivitiesResponse.AppActivityBean> list;
        private Context context;
    /**
     * Glide options: white placeholder and null-URL fallback, ic_default_activity when loading
     * fails.
     */
    RequestOptions requestOptions =
            new RequestOptions()
                    .placeholder(new ColorDrawable(Color.WHITE))
                    .error(R.mipmap.ic_default_activity)
                    .fallback(new ColorDrawable(Color.WHITE));
        public MoreActivitiesAdapter(Context context, ArrayList<AppActivitiesResponse.AppActivityBean> data) {
            this.context = context;
            this.list = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            //加载模版
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_acitivities, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
            //设置数据
            String image = list.get(i).getHdaAddress();
           // The stored address goes through dealPath first, and Glide loads the resulting path.
           String realPath = ImagePathHelper.INSTANCE.dealPath(image);
            Glide.with(context).load(realPath).apply(requestOptions).into(viewHolder.ivActivity);
            // Type "1" shows the request panel with description, enroll count and actName. Type
            // "2" shows the review panel with remark and hdaName. Any other value changes none of
            // these views.
            if (list.get(i).getHdaType().equals("1")) {
            viewHolder.llActivityReview.setVisibility(View.GONE);
            viewHolder.rlActivityRequest.setVisibility(View.VISIBLE);
            viewHolder.tvActivityContent.setText(list.get(i).getActDepict());
                // A null enroll count shows 无 instead of passing null to setText.
                if(list.get(i).getActEnrollCount()!=null)
                viewHolder.tvActivityNum.setText(list.get(i).getActEnrollCount());
                else
                    viewHolder.tvActivityNum.setText("无");
            viewHolder.tvActivityName.setText(list.get(i).getActName());
            }
            else if (list.get(i).getHdaType().equals("2")) {
                viewHolder.rlActivityRequest.setVisibility(View.GONE);
                viewHolder.llActivityReview.setVisibility(View.VISIBLE);
                viewHolder.tvActivityContent.setText(list.get(i).getRemark());
                viewHolder.tvActivityName.setText(list.get(i).getHdaName());
            }
            // The position is stored as an Integer tag so onClick, which receives only the view,
            // can recover it.
            viewHolder.llActivityItem.setTag(i);
            viewHolder.llActivityItem.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list so the RecyclerView shows no rows.
            return list == null ? 0 : list.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_activity)
            ImageView ivActivity;
            @BindView(R.id.tv_activity_name)
            TextView tvActivityName;
            @BindView(R.id.tv_activity_content)
            TextView tvActivityContent;
            @BindView(R.id.rl_activity_request)
            RelativeLayout rlActivityRequest;
            @BindView(R.id.tv_activity_num)
            TextView tvActivityNum;
            @BindView(R.id.tv_request)
            TextView tvRequest;
            @BindView(R.id.ll_activity_review)
            LinearLayout llActivityReview;
            @BindView(R.id.tv_activity_address)
            TextView tvActivityAddress;
            @BindView(R.id.tv_check)
            TextView tvCheck;
            @BindView(R.id.ll_activity_item)
            LinearLayout llActivityItem;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields below from views inside itemView.
                ButterKnife.bind(this,itemView);
            }
        }
        private OnItemClickListener mOnItemClickListener;

        @Override
        public void onClick(View v) {
            if(mOnItemClickListener != null){
                //mOnItemClickListener为null，表示外界没有设置监听
                //使用getTag方法获取点击的位置
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        }

        //创建一个接口，并写一个抽象方法onItemClick。要设置Item的单击事件，其实就是调用这个接口里面的方法
        public interface OnItemClickListener{
            /**
             * Receives the tapped row container and the position it was bound at.
             */
            void onItemClick(View view, int position);
        }

        //创建一个设置监听的方法
        public void setOnItemClickListener(OnItemClickListener listener1){
            // Only one listener is kept: each call replaces the previous one, and null stops click
            // reporting.
            mOnItemClickListener =listener1;
        }
    }
