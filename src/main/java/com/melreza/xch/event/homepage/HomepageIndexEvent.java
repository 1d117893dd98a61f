package com.melreza.xch.event.homepage;

/**
 * Posted by the home page when its bottom tab changes; page is the tab now in front.
 */
public class HomepageIndexEvent {

    private int page;

    public HomepageIndexEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
