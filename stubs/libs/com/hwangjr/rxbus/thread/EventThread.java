// Stand-in for RxBus's delivery threads (com.hwangjr.rxbus; the served 2.x has no IMMEDIATE).
package com.hwangjr.rxbus.thread;

public enum EventThread {
    /** On the posting thread, before post() returns. */
    IMMEDIATE,
    /** On the Android main thread. */
    MAIN_THREAD,
    /** On a background I/O thread. */
    IO
}
