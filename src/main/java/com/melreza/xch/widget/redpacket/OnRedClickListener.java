/*
 * Receives the close, open and open-URL choices made in NewRedDialog.
 */
package com.melreza.xch.widget.redpacket;

public interface OnRedClickListener {
    void onCloseClick();
    void onOpenClick();
    void onOpenUrlClick(String url);
}
