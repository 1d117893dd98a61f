/*
 * Single-method callback that hands a message string to its implementer.
 */
package com.melreza.xch.view.homepage.view;

public interface TextVView {
    void ddd(String msg);
}
