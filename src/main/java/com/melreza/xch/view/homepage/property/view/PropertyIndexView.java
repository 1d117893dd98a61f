/*
 * A property view contract that adds nothing beyond BaseView.
 */
package com.melreza.xch.view.homepage.property.view;

import com.melreza.xch.view.baseview.BaseView;

public interface PropertyIndexView extends BaseView {

}
