/*
 * Builds the views for a two-line scrolling notice marquee, one view per MessageGroupEntity. Each
 * line shows a notice title prefixed by a bracketed type label and coloured by type. Tapping a
 * line passes that line's message and view to the listener registered through
 * setOnItemChildClickListener. That listener must be set before any tap, since the click handlers
 * call it without a check.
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

public class MessageMarqueeViewGroupMF extends MarqueeFactory<RelativeLayout, MessageGroupEntity> {

    private LayoutInflater inflater;
    private OnItemChildClickListener onItemChildClickListener;

    public MessageMarqueeViewGroupMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RelativeLayout generateMarqueeItemView(MessageGroupEntity message) {

        // Inflated with no parent, and a fresh view is built for every entity.
        RelativeLayout marqueeView = (RelativeLayout) inflater.inflate(R.layout.view_marquee_double_line,null);
        TextView tv_title_line_1 = marqueeView.findViewById(R.id.tv_title_line_1);
        TextView tv_title_line_2 = marqueeView.findViewById(R.id.tv_title_line_2);

        // The first message is used without a check, so it must be non-null.
        final MessageBean messageBean1 = message.getMessage1();
        tv_title_line_1.setText(getSpannedTitle(messageBean1));

        tv_title_line_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemChildClickListener.onItemChildClick(messageBean1,view);
            }
        });

        // Final locals are captured by the anonymous listeners, so each line reports its own
        // message.
        final MessageBean messageBean2 = message.getMessage2();
        if (messageBean2 != null){
            tv_title_line_2.setText(getSpannedTitle(messageBean2));

            tv_title_line_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemChildClickListener.onItemChildClick(messageBean2,view);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the second line's space in the layout.
            tv_title_line_2.setVisibility(View.INVISIBLE);
        }


        return marqueeView;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener{

        void onItemChildClick(MessageBean messageBean, View view);

    }

    /**
     * Maps the notice type code to a label and colour: "3" gives the urgent label in red (ff0000),
     * "2" gives the property label in 333333, and any other code gives the system label in 333333.
     * getNoticeType must not return null, because a switch on a null string throws.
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

        // The label is joined into the pattern before formatting, so only {0} is replaced. For
        // example, type "2" with title T gives 【label】T.
        String notice = MessageFormat.format("【" + noticeTypeText + "】{0}", noticeTitle);

        // The text is wrapped in a font tag and parsed as HTML, so markup characters in a title
        // are interpreted rather than shown literally.
        return Html.fromHtml("<font color=\"#" + noticeTypeTextColor + "\">" +
                notice +
                "</font>");
    }

}
