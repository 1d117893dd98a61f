/*
 * Reply to a registration change: the edited binding record arrives under obj as
 * AppBoundPersonResponse's AppBoundInfo bean.
 */
package com.melreza.xch.bean.user;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

// 返回修改后属性内容

public class ModifyPersonRegistResponse extends BaseResponse {

    @SerializedName("obj")
    private AppBoundPersonResponse.AppBoundInfo boundInfo;

    /**
     * The accessors say BoundBean while the field is boundInfo. Gson maps by field and annotation,
     * so accessor names do not affect parsing.
     */
    public AppBoundPersonResponse.AppBoundInfo getBoundBean() {
        return boundInfo;
    }

    public void setBoundBean(AppBoundPersonResponse.AppBoundInfo boundInfo) {
        this.boundInfo = boundInfo;
    }
}
