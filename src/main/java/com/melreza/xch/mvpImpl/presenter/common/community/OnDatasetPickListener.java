/*
 * Callback for a dataset picker: one method delivers the chosen entry with a caller tag, the other
 * reports a close.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import com.melreza.xch.bean.homepage.DatasetResponse;

public interface OnDatasetPickListener {
    //返回选中的数据项
    void onPickDataset(DatasetResponse.DatasetEntity datasetTag, String tag);
    void onCloseClick();
}
