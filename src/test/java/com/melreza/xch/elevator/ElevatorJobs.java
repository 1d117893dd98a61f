package com.melreza.xch.elevator;

import com.melreza.xch.Screens;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the elevator tests: a finger's tap on a list row (rows answer taps through touch listeners). */
final class ElevatorJobs {

    private ElevatorJobs() {
    }

    /** Taps row {@code position} of a list whose rows answer through click listeners of their views. */
    static void clickRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View clickable = clickable(holder.itemView);
        clickable.performClick();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
