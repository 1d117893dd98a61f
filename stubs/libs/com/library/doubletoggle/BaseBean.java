// Stand-in for DoubleToggle (com.library.doubletoggle, a small GitHub library): an entry of a DoubleToggleView column.
package com.library.doubletoggle;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {

    /** The text shown in the column. */
    public abstract String getName();

    /** The code the app looks the entry up by. */
    public abstract String getValue();
}
