/*
 * Holds up to two notice messages that are shown together in one double-line marquee item. The
 * second message may be null, and the group marquee factory then leaves the second line empty.
 */
package com.melreza.xch.widget.marquee;

import com.melreza.xch.bean.homepage.notice.MessageBean;

public class MessageGroupEntity {

    private MessageBean message1;
    private MessageBean message2;


    public MessageGroupEntity(MessageBean message1, MessageBean message2) {
        this.message1 = message1;
        this.message2 = message2;
    }

    public MessageBean getMessage1() {
        return message1;
    }

    public void setMessage1(MessageBean message1) {
        this.message1 = message1;
    }

    public MessageBean getMessage2() {
        return message2;
    }

    public void setMessage2(MessageBean message2) {
        this.message2 = message2;
    }

}
