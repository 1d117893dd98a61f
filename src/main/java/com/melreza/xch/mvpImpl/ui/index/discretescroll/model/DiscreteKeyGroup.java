/*
 * Holds the keys shown together in one adapter row. The two-argument constructor builds a new list
 * of both keys, while the list constructor and the setter keep the caller's list itself.
 */
package com.melreza.xch.mvpImpl.ui.index.discretescroll.model;

import com.melreza.xch.bean.house.QueryDoorkeysResponse;

import java.util.ArrayList;
import java.util.List;

public class DiscreteKeyGroup {

    private List<QueryDoorkeysResponse.KeyCardEntity> beans;

    public DiscreteKeyGroup(QueryDoorkeysResponse.KeyCardEntity image, QueryDoorkeysResponse.KeyCardEntity image1) {
        beans = new ArrayList<>();
        beans.add(image);
        beans.add(image1);
    }

    public DiscreteKeyGroup(List<QueryDoorkeysResponse.KeyCardEntity> beans) {
        this.beans = beans;
    }

    public List<QueryDoorkeysResponse.KeyCardEntity> getBeans() {
        return beans;
    }

    public void setBeans(List<QueryDoorkeysResponse.KeyCardEntity> beans) {
        this.beans = beans;
    }
}
