/*
 * Extends BaseView with one callback that takes a SharePwdResponse.
 */
package com.melreza.xch.view.baseview;

import com.melreza.xch.bean.response.myhome.sharepwd.SharePwdResponse;

public interface SharePwdView extends BaseView {
    void sharePwd(SharePwdResponse sharePwdResponse);
}
