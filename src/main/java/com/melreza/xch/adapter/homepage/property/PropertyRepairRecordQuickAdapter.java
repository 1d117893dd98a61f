/*
 * Binds each repair-request record into a row of the repair list through the quick adapter base,
 * which inflates layout_item_repair_record and calls convert for each row it shows. convert loads
 * the record's first photo through the shared Glide loader, writes the type, content, time and
 * status texts, and shows or hides the undo, comment and review rows by handle type. Taps on the
 * order-info row and the three action rows are only registered here; whoever owns the adapter
 * receives them through the base adapter's item-child click listener.
 */
package com.melreza.xch.adapter.homepage.property;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.ImagePathHelper;

import java.util.List;

public class PropertyRepairRecordQuickAdapter extends BaseQuickAdapter<QueryRevisionsByPagingResponse.RevisionBean, BaseViewHolder> {
    /**
     * Shared by every row: a transparent placeholder while loading, the tu mipmap when loading
     * fails, and a transparent drawable when the model is null.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .error(R.mipmap.tu).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));
    public PropertyRepairRecordQuickAdapter(List<QueryRevisionsByPagingResponse.RevisionBean> data) {
        super(R.layout.layout_item_repair_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryRevisionsByPagingResponse.RevisionBean item) {
        // Only the first photo is shown; the else branch still calls the loader so that a recycled
        // row's previous image is replaced rather than left in place.
        if (item.getPhotoList() != null && item.getPhotoList().size() > 0) {
            String photo = ImagePathHelper.INSTANCE.dealPath(
                    item.getPhotoList().get(0).getPhoto());
            GlideImageLoader.getInstance().displayImage(mContext, photo,
                    helper.getView(R.id.iv_repair), requestOptions);
        } else {
            GlideImageLoader.getInstance().displayImage(mContext, "",
                    helper.getView(R.id.iv_repair), requestOptions);
        }

        // Revision type "1" gets the personal-repair label; any other value, including null, gets
        // the public-repair label.
        if ("1".equals(item.getRevisionType())) {
            helper.setText(R.id.tv_handle_type, "个人报修");
        } else {
            helper.setText(R.id.tv_handle_type, "公共报修");
        }

        helper.setText(R.id.tv_repair_detail, item.getRevisionContent());
        helper.setText(R.id.tv_repair_time, item.getRevisionTime());

        // handleType is a 1-based index into the handleType string array, so "3" shows status[2];
        // a non-numeric or out-of-range value throws while the row is bound.
        String[] status = mContext.getResources().getStringArray(R.array.handleType);
        helper.setText(R.id.tv_repair_status, status[Integer.parseInt(item.getHandleType()) - 1]);

        // Set after the status text, so a rejected record shows the rejected label whatever its
        // handle type.
        if ("1".equals(item.getRejectStatus())) {
            helper.setText(R.id.tv_repair_status, "已驳回");
        }

        // Each listed case sets all three rows because recycled views keep the previous item's
        // visibility; a handle type outside these cases leaves the rows as the last bound item had
        // them.
        switch (item.getHandleType()) {
            case "2":
            case "3":
            case "4":
            case "6":
                helper.getView(R.id.ll_repair_undo).setVisibility(View.GONE);
                helper.getView(R.id.ll_repair_comment).setVisibility(View.GONE);
                helper.getView(R.id.ll_repair_review).setVisibility(View.GONE);
                break;
            case "5":
                helper.getView(R.id.ll_repair_undo).setVisibility(View.GONE);
                helper.getView(R.id.ll_repair_comment).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_repair_review).setVisibility(View.VISIBLE);
                break;
            case "1":
                // only the undo row is shown
                helper.getView(R.id.ll_repair_undo).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_repair_comment).setVisibility(View.GONE);
                helper.getView(R.id.ll_repair_review).setVisibility(View.GONE);
                break;
        }

        // Registering these ids makes the base adapter forward taps on these views to its
        // item-child click listener, together with the row position.
        helper.addOnClickListener(R.id.ll_repair_orderinfo);
        helper.addOnClickListener(R.id.ll_repair_undo);
        helper.addOnClickListener(R.id.ll_repair_comment);
        helper.addOnClickListener(R.id.ll_repair_review);
    }
}
