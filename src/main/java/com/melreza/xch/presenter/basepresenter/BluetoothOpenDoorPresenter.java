/*
 * Holds a BluetoothOpenDoorView and an HttpModel built from that view's context, and offers no
 * request methods.
 */
package com.melreza.xch.presenter.basepresenter;

import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.baseview.BluetoothOpenDoorView;

public class BluetoothOpenDoorPresenter {

    BluetoothOpenDoorView view;
    HttpModel httpModel;

    /**
     * view.getContext() runs before the field is set, so a null view throws here.
     */
    public BluetoothOpenDoorPresenter(BluetoothOpenDoorView view) {
        httpModel = new HttpModelImple(view.getContext());
        this.view = view;
    }

}
