/*
 * Renders notice messages as rows with an unread dot, a selection checkbox, a title prefixed and
 * colored by notice type, and the date without its time of day. The isEditmode flag decides
 * whether the checkbox is shown, and setEditMode redraws every row. Leaving edit mode also clears
 * each item's selected flag and the chosen list. The checkbox image comes from each item's own
 * selected flag, while mChoosenMessages is a separate list kept through the add, remove, clear and
 * set methods. That list feeds the count and getFilterChoosenMessages, which narrows it to unread
 * items.
 */
package com.melreza.xch.adapter.homepage.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.utils.TimeUtil;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * Read by convert to show or hide the checkbox; change it through setEditMode so that rows are
     * redrawn.
     */
    private boolean isEditmode;
    /**
     * Held for callers through getType and setType; setting it does not redraw any row.
     */
    private int type;
    /**
     * Messages picked in edit mode, kept apart from the items' selected flags; removal matches
     * entries with equals.
     */
    private ArrayList<MessageBean> mChoosenMessages=new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;

    }

    public MessageAdapter(List<MessageBean> data) {
        super(R.layout.layout_item_message, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // Only the exact value "N" means unread and shows the dot; any other value, null included,
        // hides it with INVISIBLE, which keeps its space so the title does not shift.
        if (!"N".equals(item.getIsReading())) {
            View viewsed = helper.getView(R.id.iv_not_read);
            viewsed.setVisibility(View.INVISIBLE);
        } else {
            View viewsed = helper.getView(R.id.iv_not_read);
            viewsed.setVisibility(View.VISIBLE);
        }
        // Both branches set visibility because rows are recycled, so a checkbox shown for an
        // earlier item would otherwise stay visible.
        View viewchose = helper.getView(R.id.iv_choose);
        if (isEditmode) {
            viewchose.setVisibility(View.VISIBLE);
        }else{
            viewchose.setVisibility(View.GONE);
        }
        if (item.isSelected()){
            helper.setImageResource(R.id.iv_choose,R.mipmap.ic_selected);
        }else {
            helper.setImageResource(R.id.iv_choose,R.mipmap.ic_unselected_gray);
        }

        // Type "3" gets the urgent-notice prefix in red, "2" the property-notice prefix and any
        // other value, null included, the system-notice prefix; e.g. type "2" with title "Water"
        // shows "【物业通知】Water".
        if ("3".equals(item.getNoticeType())) {
            helper.setText(R.id.tv_message_title, MessageFormat.format("【紧急通知】{0}", item.getNoticeTitle()));
            helper.setTextColor(R.id.tv_message_title, mContext.getResources().getColor(R.color.font_red));
        } else if ("2".equals(item.getNoticeType())) {

            helper.setText(R.id.tv_message_title, MessageFormat.format("【物业通知】{0}", item.getNoticeTitle()));
            helper.setTextColor(R.id.tv_message_title, mContext.getResources().getColor(R.color.text_33));
        } else {

            helper.setText(R.id.tv_message_title, MessageFormat.format("【系统通知】{0}", item.getNoticeTitle()));
            helper.setTextColor(R.id.tv_message_title, mContext.getResources().getColor(R.color.text_33));

        }
        // The server time is parsed with "yyyy-MM-dd HH:mm:ss" and written back as "yyyy-MM-dd",
        // so only the date part is shown; on a ParseException the text is not set and the stack
        // trace is printed.
        try {
            helper.setText(R.id.tv_message_time, TimeUtil.dateToString(TimeUtil.stringToDate("yyyy-MM-dd HH:mm:ss", item.getNoticeTime()), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    public boolean isEditmode() {
        return isEditmode;
    }

    /**
     * Turning edit mode off clears every selection first; notifyDataSetChanged then redraws every
     * row so the checkboxes appear or vanish together.
     */
    public void setEditMode(boolean editmode) {
        isEditmode = editmode;
        if (!isEditmode){
            resetSelect();
        }

        notifyDataSetChanged();
    }

    /**
     * Sets selected to false on each loaded item and empties the chosen list.
     */
    private void resetSelect() {
        List<MessageBean> data1 = getData();
        for (MessageBean messageBean : data1) {
            messageBean.setSelected(false);
            mChoosenMessages.clear();
        }
    }

    /**
     * Returns the adapter's own list, so a caller that changes it changes the adapter's selection.
     */
    public ArrayList<MessageBean> getmChoosenMessages() {
        return mChoosenMessages;
    }

    public void setmChoosenMessages(ArrayList<MessageBean> choosenMessages) {
        this.mChoosenMessages = choosenMessages;
    }

    /**
     * Keeps only chosen messages whose read flag is "N"; e.g. three chosen messages flagged "N",
     * "Y" and "N" yield two.
     */
    public ArrayList<MessageBean> getFilterChoosenMessages() {
        ArrayList<MessageBean> targets=new ArrayList<>();
        for (MessageBean item:mChoosenMessages){
            if ("N".equals(item.getIsReading())) {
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

    public void addChoosenMessage(MessageBean placeChosenBean) {
        this.mChoosenMessages.add(placeChosenBean);
    }

    /**
     * ArrayList.remove matches with equals and removes only the first match; an item that is not
     * in the list leaves it unchanged.
     */
    public void removeChoosenMessage(MessageBean placeChosenBean) {
        this.mChoosenMessages.remove(placeChosenBean);
    }
}
