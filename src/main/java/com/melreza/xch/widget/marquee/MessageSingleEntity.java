/*
 * Wraps a single notice message as the item type used by the single-line marquee factory, which
 * reads its title and type without a null check.
 */
package com.melreza.xch.widget.marquee;

import com.melreza.xch.bean.homepage.notice.MessageBean;

public class MessageSingleEntity {

    private MessageBean messageBean;


    public MessageSingleEntity(MessageBean messageBean) {
        this.messageBean = messageBean;
    }

    public MessageBean getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(MessageBean messageBean) {
        this.messageBean = messageBean;
    }
}
