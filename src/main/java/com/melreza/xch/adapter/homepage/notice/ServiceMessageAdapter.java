/*
 * Renders service messages in the same row layout as the notice list: an unread dot driven by a
 * numeric read flag, a checkbox shown in edit mode, a bracketed title and the date without its
 * time. Selection follows the same scheme, with each item's selected flag drawing the checkbox and
 * mChoosenMessages kept as a separate list. setEditMode redraws every row and, when leaving edit
 * mode, clears both. getFilterChoosenMessages keeps only the chosen items whose read flag is 0.
 */
package com.melreza.xch.adapter.homepage.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.notice.ServiceMessagesNewResponse;
import com.melreza.xch.utils.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ServiceMessageAdapter extends BaseQuickAdapter<ServiceMessagesNewResponse.ServiceMessage, BaseViewHolder> {
    /**
     * Read by convert to show or hide the checkbox; setEditMode changes it and redraws the rows.
     */
    private boolean isEditmode;
    private int type;
    /**
     * Service messages picked in edit mode; removal matches entries with equals.
     */
    private ArrayList<ServiceMessagesNewResponse.ServiceMessage> mChoosenMessages = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;

    }

    public ServiceMessageAdapter(List<ServiceMessagesNewResponse.ServiceMessage> data) {
        super(R.layout.layout_item_message, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceMessagesNewResponse.ServiceMessage item) {
        // A read value of 0 means unread and shows the dot; any other number hides it but keeps
        // its space.
        if (item.getRead()==0) {
            View viewsed = helper.getView(R.id.iv_not_read);
            viewsed.setVisibility(View.VISIBLE);
        } else {
            View viewsed = helper.getView(R.id.iv_not_read);
            viewsed.setVisibility(View.INVISIBLE);
        }
        // Both visibility branches are needed because a recycled row may still carry the state of
        // an earlier item.
        View viewchose = helper.getView(R.id.iv_choose);
        if (isEditmode) {
            viewchose.setVisibility(View.VISIBLE);
        } else {
            viewchose.setVisibility(View.GONE);
        }
        if (item.isSelected()) {
            helper.setImageResource(R.id.iv_choose, R.mipmap.ic_selected);
        } else {
            helper.setImageResource(R.id.iv_choose, R.mipmap.ic_unselected_gray);
        }

        // Wraps the title name in brackets before the title; e.g. "Repair" and "Done" give
        // "【Repair】Done", and a null part prints as "null".
        helper.setText(R.id.tv_message_title,"【"+item.getTitleName()+"】"+item.getTitle());
        try {
            // Parses "yyyy-MM-dd HH:mm:ss" and shows only "yyyy-MM-dd"; on a ParseException the
            // text is not set and the stack trace is printed.
            helper.setText(R.id.tv_message_time, TimeUtil.dateToString(TimeUtil.stringToDate("yyyy-MM-dd HH:mm:ss", item.getCreatedTime()), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    public boolean isEditmode() {
        return isEditmode;
    }

    /**
     * Leaving edit mode clears selections first, and notifyDataSetChanged then redraws every row.
     */
    public void setEditMode(boolean editmode) {
        isEditmode = editmode;
        if (!isEditmode) {
            resetSelect();
        }

        notifyDataSetChanged();
    }

    /**
     * Sets selected to false on each loaded item and empties the chosen list.
     */
    private void resetSelect() {
        List<ServiceMessagesNewResponse.ServiceMessage> data1 = getData();
        for (ServiceMessagesNewResponse.ServiceMessage messageBean : data1) {
            messageBean.setSelected(false);
            mChoosenMessages.clear();
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<ServiceMessagesNewResponse.ServiceMessage> getmChoosenMessages() {
        return mChoosenMessages;
    }

    public void setmChoosenMessages(ArrayList<ServiceMessagesNewResponse.ServiceMessage> choosenMessages) {
        this.mChoosenMessages = choosenMessages;
    }

    /**
     * Keeps only the chosen messages with read equal to 0; e.g. read flags 0, 1 and 0 yield two.
     */
    public ArrayList<ServiceMessagesNewResponse.ServiceMessage> getFilterChoosenMessages() {
        ArrayList<ServiceMessagesNewResponse.ServiceMessage> targets = new ArrayList<>();
        for (ServiceMessagesNewResponse.ServiceMessage item : mChoosenMessages) {
            if (item.getRead()==0) {
                targets.add(item);
            }
        }
        return targets;
    }

    /**
     * Counts every chosen message, read or unread.
     */
    public int getmChoosenMessagesCount() {
        return mChoosenMessages.size();
    }

    public void clearChoosenMessages() {
        mChoosenMessages.clear();
    }

    public void addChoosenMessage(ServiceMessagesNewResponse.ServiceMessage placeChosenBean) {
        this.mChoosenMessages.add(placeChosenBean);
    }

    /**
     * Removes the first entry equal to the argument; an absent item leaves the list unchanged.
     */
    public void removeChoosenMessage(ServiceMessagesNewResponse.ServiceMessage placeChosenBean) {
        this.mChoosenMessages.remove(placeChosenBean);
    }
}
