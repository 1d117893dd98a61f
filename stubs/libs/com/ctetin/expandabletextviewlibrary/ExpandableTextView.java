// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary, jcenter era): a TextView whose content may hold
// "[text](target)" links.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** With setNeedSelf(true), each "[text](target)" shows as a tappable "text". */
public class ExpandableTextView extends TextView {

    public interface OnLinkClickListener {
        /** For SELF links: content is the shown text, selfContent the target. */
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    private static final Pattern SELF_LINK = Pattern.compile("\\[([^\\]]*)\\]\\(([^)]*)\\)");

    private String content;
    private boolean needSelf;
    private OnLinkClickListener linkClickListener;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        this.content = content;
        render();
    }

    public void setNeedSelf(boolean needSelf) {
        this.needSelf = needSelf;
        render();
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    /**
     * Text is never folded, and no URL or mention links are found here, while the library's view
     * collapses long content behind an expand toggle and can detect those links.
     */
    private void render() {
        if (content == null) {
            return;
        }
        if (!needSelf) {
            setText(content);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        Matcher m = SELF_LINK.matcher(content);
        int last = 0;
        while (m.find()) {
            text.append(content, last, m.start());
            final String shown = m.group(1);
            final String target = m.group(2);
            int start = text.length();
            text.append(shown);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (linkClickListener != null) {
                        linkClickListener.onLinkClickListener(LinkType.SELF, shown, target);
                    }
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        text.append(content, last, content.length());
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
