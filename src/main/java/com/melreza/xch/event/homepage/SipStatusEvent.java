/*
 * Carries a Linphone registration state, its message and a show flag. The state and message are
 * fixed at construction, and only isShow can be changed afterwards, through setShow.
 */
package com.melreza.xch.event.homepage;

import org.linphone.core.LinphoneCore;

public class SipStatusEvent {

    private LinphoneCore.RegistrationState state;//sip注册状态
    private String smessage;//注册消息
    private boolean isShow;

    public SipStatusEvent(boolean isShow,LinphoneCore.RegistrationState state,String smessage){
        this.isShow = isShow;
        this.state = state;
        this.smessage = smessage;
    }

    public LinphoneCore.RegistrationState getState() {
        return state;
    }

    public String getSmessage() {
        return smessage;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
