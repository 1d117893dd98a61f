package com.melreza.xch.event.homepage;

/**
 * Tab change of the second home page layout (IndexV2 / Surfing tabs); page is the tab now in front.
 */
public class HomepageIndexV2Event {

    private int page;

    public HomepageIndexV2Event(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
