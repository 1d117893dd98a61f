/*
 * Builds single-line notice marquee views, one per MessageSingleEntity, with the same type label,
 * colouring and tap forwarding as the two-line factory. Only the first text view gets text and a
 * click handler.
 */
package com.melreza.xch.widget.marquee;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.notice.MessageBean;

import java.text.MessageFormat;

public class MessageMarqueeViewSingleMF extends MarqueeFactory<RelativeLayout, MessageSingleEntity> {

    private LayoutInflater inflater;
    private OnItemChildClickListener onItemChildClickListener;

    public MessageMarqueeViewSingleMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RelativeLayout generateMarqueeItemView(MessageSingleEntity message) {

        RelativeLayout marqueeView = (RelativeLayout) inflater.inflate(R.layout.view_marquee_single_line,null);
        TextView tv_title_line_1 = (TextView) marqueeView.findViewById(R.id.tv_title_line_1);
        TextView tv_title_line_2 = (TextView) marqueeView.findViewById(R.id.tv_title_line_2);

        // The entity's message must be non-null, because its title and type are read directly.
        final MessageBean messageBean = message.getMessageBean();
        tv_title_line_1.setText(getSpannedTitle(messageBean));

        // The lambda reads the listener at tap time, so setOnItemChildClickListener must have been
        // called before the item can be tapped.
        tv_title_line_1.setOnClickListener(view -> onItemChildClickListener.onItemChildClick(messageBean,view));

        return marqueeView;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener{

        void onItemChildClick(MessageBean messageBean, View view);

    }

    /**
     * Uses the same mapping as the group factory: "3" gives the urgent label in ff0000, while "2"
     * and any other code give the property or system label in 333333. A change here must be
     * repeated in the other copy to keep both marquees consistent.
     */
    private Spanned getSpannedTitle(MessageBean messageBean){
        String noticeTitle = messageBean.getNoticeTitle();
        String noticeTypeText;
        String noticeTypeTextColor;
        switch (messageBean.getNoticeType()){
            case "3":
                noticeTypeText = "紧急通知";
                noticeTypeTextColor = "ff0000";
                break;
            case "2":
                noticeTypeText = "物业通知";
                noticeTypeTextColor = "333333";
                break;
            default:
                noticeTypeText = "系统通知";
                noticeTypeTextColor = "333333";
                break;


        }

        // For example, type "3" with title T gives 【urgent label】T, which is then wrapped in a red
        // font tag.
        String notice = MessageFormat.format("【" + noticeTypeText + "】{0}", noticeTitle);

        return Html.fromHtml("<font color=\"#" + noticeTypeTextColor + "\">" +
                notice +
                "</font>");
    }

}
