package com.melreza.xch.mvpImpl.entity;

import java.util.List;

/**
 * One page of a paged list.
 */
public class PageList<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
