/*
 * Holds the date, title and marker views of one time-line row, bound by ButterKnife from the row
 * layout.
 */
package com.melreza.xch.adapter.homepage.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.xch.R;

/**
 * Row of FixedTimeLineAdapter; viewType tells the marker line which end it is.
 */
public class TimeLineViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_timeline_date)
    TextView mDate;
    @BindView(R.id.text_timeline_title)
    TextView mMessage;
    @BindView(R.id.time_marker)
    TimelineView mTimelineView;

    public TimeLineViewHolder(View view, int viewType) {
        super(view);
        // Must run before initLine, because the annotated fields stay null until they are bound.
        ButterKnife.bind(this, view);
        // viewType goes straight to the marker, so it draws the line for that row's place.
        mTimelineView.initLine(viewType);
    }
}
