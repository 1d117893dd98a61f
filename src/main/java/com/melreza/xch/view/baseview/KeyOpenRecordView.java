/*
 * Extends BaseView with two callbacks, each taking a KeysRecordResponse.
 */
package com.melreza.xch.view.baseview;

import com.melreza.xch.bean.response.myhome.KeysRecordResponse;

public interface KeyOpenRecordView extends BaseView {

    void queryOpenInfoByPaging(KeysRecordResponse keysRecordResponse);

    void getDoorRecord(KeysRecordResponse keysRecordResponse);
}
