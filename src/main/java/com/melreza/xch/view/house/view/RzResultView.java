/*
 * Standalone callbacks, not extending BaseView, for two error reports and a yzHouseHoldMsg result.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.response.myhome.RzResultResponse;

public interface RzResultView {
    void erry(String error);

    void erroy();

    void yzHouseHoldMsg(RzResultResponse yzHouseBean);
}
