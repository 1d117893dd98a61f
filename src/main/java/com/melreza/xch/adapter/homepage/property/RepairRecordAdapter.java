/*
 * Shows the same repair records through a plain RecyclerView adapter whose ViewHolder fields are
 * filled by ButterKnife. onCreateViewHolder inflates layout_item_repair_record, and
 * onBindViewHolder fills that row from repairs at the given position: the photo, the type and
 * status labels, and which action rows are visible. Tapping the order-info row opens
 * RepairDetailActivity and tapping the review row opens PropertyRepairReviewMvpActivity, each
 * receiving the record under the "revision" extra. The undo row reports back through
 * OnItemClickListener, and it has an effect only after setOnItemClickListener is called.
 */
package com.melreza.xch.adapter.homepage.property;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melreza.xch.R;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairReviewMvpActivity;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.view.property.propertyrepair.RepairDetailActivity;

import java.util.ArrayList;

public class RepairRecordAdapter extends RecyclerView.Adapter<RepairRecordAdapter.ViewHolder> {
    /**
     * Held as passed in, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes made to the caller's list appear once the adapter is notified.
     */
    private ArrayList<QueryRevisionsByPagingResponse.RevisionBean> repairs;
    /**
     * Null until setOnItemClickListener is called; while it is null, undo taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    /**
     * Applied only when a record has no photos; the photo path loads without these options.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .error(R.mipmap.tu).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));
    /**
     * Callback for the undo row, given the tapped view and the row position read from that view's
     * tag.
     */
    public interface OnItemClickListener {
         void cancelRevisionListByID(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_repair)
        ImageView ivRepair;
        @BindView(R.id.tv_handle_type)
        TextView tvHandleType;
        @BindView(R.id.tv_repair_detail)
        TextView tvRepairDetail;
        @BindView(R.id.tv_repair_time)
        TextView tvRepairTime;
        @BindView(R.id.tv_repair_status)
        TextView tvRepairStatus;
        @BindView(R.id.ll_repair_orderinfo)
        LinearLayout llRepairOrderinfo;
        @BindView(R.id.ll_repair_undo)
        LinearLayout llRepairUndo;
        @BindView(R.id.ll_repair_comment)
        LinearLayout llRepairComment;
        @BindView(R.id.ll_repair_review)
        LinearLayout llRepairReview;

        /**
         * ButterKnife.bind fills the annotated fields through
         * RepairRecordAdapter$ViewHolder_ViewBinding, which throws if any of the nine views is
         * missing from the item layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public RepairRecordAdapter(Context mContext, ArrayList<QueryRevisionsByPagingResponse.RevisionBean> repairs) {
        this.repairs = repairs;
        this.context = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_repair_record, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final QueryRevisionsByPagingResponse.RevisionBean bean = repairs.get(position);

        if (bean.getPhotoList() != null && bean.getPhotoList().size() > 0) {

            // The first photo entry is cast to PhotoBean, and its path goes through
            // ImagePathHelper.dealPath before Glide loads it.
            String photo = ImagePathHelper.INSTANCE.dealPath(
                    ((QueryRevisionsByPagingResponse.PhotoBean) bean.getPhotoList().get(0)).getPhoto());

            Glide.with(context).load(photo).into(holder.ivRepair);
        } else {
            // With no photos, the tu mipmap is loaded directly, using the transparent placeholder
            // options.
            Glide.with(context).load(R.mipmap.tu).apply(requestOptions).into(holder.ivRepair);
        }

        // getRevisionType is dereferenced here, so a null revision type throws; "1" gives the
        // personal label and any other value gives the public one.
        if (bean.getRevisionType().equals("1")) {
            holder.tvHandleType.setText("个人报修");
        } else {
            holder.tvHandleType.setText("公共报修");
        }

        holder.tvRepairDetail.setText(bean.getRevisionContent());
        holder.tvRepairTime.setText(bean.getRevisionTime());

        String[] status = context.getResources().getStringArray(R.array.handleType);
        // Integer.valueOf yields the 1-based handle type, so "5" selects status[4]; the rejected
        // label set below replaces it when rejectStatus is "1".
        holder.tvRepairStatus.setText(status[Integer.valueOf(bean.getHandleType()) - 1]);

        if ("1".equals(bean.getRejectStatus())) {
            holder.tvRepairStatus.setText("已驳回");
        }

        // Only handle type 1 shows the undo row, and only 5 shows the comment and review rows; 2,
        // 3, 4 and 6 hide all three, and any other value keeps the recycled row's previous
        // settings.
        switch (bean.getHandleType()) {
            case "1":
                holder.llRepairUndo.setVisibility(View.VISIBLE);
                holder.llRepairComment.setVisibility(View.GONE);
                holder.llRepairReview.setVisibility(View.GONE);
                break;
            case "2":
            case "3":
            case "4":
                holder.llRepairUndo.setVisibility(View.GONE);
                holder.llRepairComment.setVisibility(View.GONE);
                holder.llRepairReview.setVisibility(View.GONE);
                break;
            case "5":
                holder.llRepairUndo.setVisibility(View.GONE);
                holder.llRepairComment.setVisibility(View.VISIBLE);
                holder.llRepairReview.setVisibility(View.VISIBLE);
                break;
            case "6":
                holder.llRepairUndo.setVisibility(View.GONE);
                holder.llRepairComment.setVisibility(View.GONE);
                holder.llRepairReview.setVisibility(View.GONE);
                break;
        }

        // Listeners are replaced on every bind and capture this call's bean, so a recycled holder
        // acts on the record it currently shows.
        holder.llRepairOrderinfo.setOnClickListener(view -> toRevisionDetail(bean));


        // The undo listener reads the position back from this tag instead of using the captured
        // parameter.
        holder.llRepairUndo.setTag(position);
        holder.llRepairUndo.setOnClickListener(view -> {
            if (RepairRecordAdapter.this.mOnItemClickListener != null) {
                RepairRecordAdapter.this.mOnItemClickListener.cancelRevisionListByID(view, (Integer) view.getTag());
            }
        });

        holder.llRepairComment.setOnClickListener(view -> toRepairServiceComment(bean));

        holder.llRepairReview.setOnClickListener(view -> toRepairServiceReview(bean));
    }

    @Override
    public int getItemCount() {
        return repairs.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void toRevisionDetail(QueryRevisionsByPagingResponse.RevisionBean bean) {
        Intent intent = new Intent(context, RepairDetailActivity.class);
        // The whole record goes in as an extra, so RevisionBean has to be Serializable or
        // Parcelable for this putExtra call to compile.
        intent.putExtra("revision", bean);
        context.startActivity(intent);
    }

    private void toRepairServiceReview(QueryRevisionsByPagingResponse.RevisionBean bean) {
        Intent intent = new Intent(context, PropertyRepairReviewMvpActivity.class);
        intent.putExtra("revision", bean);
        context.startActivity(intent);
    }

    private void toRepairServiceComment(QueryRevisionsByPagingResponse.RevisionBean bean) {

    }
}
