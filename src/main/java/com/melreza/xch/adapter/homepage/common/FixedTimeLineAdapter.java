/*
 * Feeds a list of TimeLineModel entries into a RecyclerView as timeline rows, each showing a
 * marker and a message. Each row's view type comes from TimelineView, so the first, middle and
 * last rows can draw different line ends. The marker drawable is chosen per row from the entry's
 * OrderStatus. The Context and inflater are captured in onCreateViewHolder, so binding relies on a
 * holder having been created first.
 */
package com.melreza.xch.adapter.homepage.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.vipulasri.timelineview.TimelineView;
import com.melreza.xch.R;

import java.util.List;

public class FixedTimeLineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {

    private List<TimeLineModel> mFeedList;

    private Context mContext;

    private LayoutInflater mLayoutInflater;


    public FixedTimeLineAdapter(List<TimeLineModel> feedList) {
        mFeedList = feedList;
    }

    @Override
    public int getItemViewType(int position) {
        // TimelineView derives the type from both the position and the total count, so a change in
        // list size can change the type of rows already shown.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder reads mContext to load marker drawables; RecyclerView creates a holder
        // before binding it, so mContext is set before that first use.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.item_timeline_horizontal_fix, parent, false);
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        TimeLineModel timeLineModel = mFeedList.get(position);
        // A null status matches none of the branches and leaves the holder's current marker
        // unchanged.
        if (timeLineModel.getStatus() == OrderStatus.INACTIVE) {
            holder.mTimelineView.setMarker(mContext.getResources().getDrawable(R.drawable.shp_timeline_not_active));
        } else if (timeLineModel.getStatus() == OrderStatus.ACTIVE) {
            holder.mTimelineView.setMarker(mContext.getResources().getDrawable(R.mipmap.ic_timeline_active));
        } else if (timeLineModel.getStatus() == OrderStatus.COMPLETED) {
            holder.mTimelineView.setMarker(mContext.getResources().getDrawable(R.drawable.shp_timeline_complete));
        }

        holder.mMessage.setText(timeLineModel.getMessage());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return mFeedList != null ? mFeedList.size() : 0;
    }

}
