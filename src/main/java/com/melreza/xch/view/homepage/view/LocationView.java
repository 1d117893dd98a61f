/*
 * Callback contract for province, city and area code lookups, all three delivering the same
 * DatasetResponse type.
 */
package com.melreza.xch.view.homepage.view;

import com.melreza.xch.bean.homepage.DatasetResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface LocationView extends BaseView {

    void queryProvinceCode(DatasetResponse response);//查询省编码

    void queryCityCode(DatasetResponse response);//查询市编码

    void queryAreaCode(DatasetResponse response);//查询区编码

}
