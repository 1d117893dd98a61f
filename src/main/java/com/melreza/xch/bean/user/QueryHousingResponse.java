/*
 * Reply listing houses: obj is read straight into a list of CommunityBean entries.
 */
package com.melreza.xch.bean.user;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.response.community.CommunityBean;

import java.util.List;

// 查询房屋列表
public class QueryHousingResponse extends BaseResponse {

    /**
     * This is left null, not an empty list, when obj is missing from the reply.
     */
    private List<CommunityBean> obj;

    public List<CommunityBean> getObj() {
        return obj;
    }

    public void setObj(List<CommunityBean> obj) {
        this.obj = obj;
    }
}
