// Stand-in for RxBus (com.hwangjr.rxbus, 1.x API with EventThread.IMMEDIATE; not served): the shared bus.
package com.hwangjr.rxbus;

public final class RxBus {

    private static final Bus BUS = new Bus();

    private RxBus() {
    }

    public static Bus get() {
        return BUS;
    }
}
