/*
 * Order step states that the timeline adapter maps to marker drawables.
 */
package com.melreza.xch.adapter.homepage.common;

public enum  OrderStatus {
    COMPLETED,
    ACTIVE,
    INACTIVE
}
