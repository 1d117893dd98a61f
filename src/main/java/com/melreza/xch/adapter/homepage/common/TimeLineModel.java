/*
 * Holds the text, date and status of one time-line step. Of the three, only the status has a
 * setter, so it alone can change after construction.
 */
package com.melreza.xch.adapter.homepage.common;

/**
 * One step of an order's time line.
 */
public class TimeLineModel {

    private String message;
    private String date;
    private OrderStatus status;

    public TimeLineModel(String message, String date, OrderStatus status) {
        this.message = message;
        this.date = date;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }
}
