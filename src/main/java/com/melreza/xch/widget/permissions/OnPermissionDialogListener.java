/*
 * Callbacks that PermissionDialog fires when one of its permission rows or its close button is
 * tapped.
 */
package com.melreza.xch.widget.permissions;

public interface OnPermissionDialogListener {

    void onPermissionNoticeClick();

    void onPermissionWhiteListClick();

    void onPermissionOverlayClick();

    void onPermissionInstallClick();

    void onCloseClick();

}
