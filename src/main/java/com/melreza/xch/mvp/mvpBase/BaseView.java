package com.melreza.xch.mvp.mvpBase;

/**
 * Base of every Contact.view of the MVP screens; each Contact.view declares its own callbacks.
 */
public interface BaseView {
}
