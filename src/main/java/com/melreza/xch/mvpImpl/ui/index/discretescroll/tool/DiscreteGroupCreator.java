/*
 * Splits a flat key list into consecutive pairs for the adapter, e.g. five keys give groups [0,1],
 * [2,3], [4]; an empty list gives no groups.
 */
package com.melreza.xch.mvpImpl.ui.index.discretescroll.tool;

import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.mvpImpl.ui.index.discretescroll.model.DiscreteKeyGroup;

import java.util.ArrayList;
import java.util.List;

public class DiscreteGroupCreator {

    public static List<DiscreteKeyGroup> getGroup(List<QueryDoorkeysResponse.KeyCardEntity> keys) {
        List<DiscreteKeyGroup> list = new ArrayList<>();
        // The step of two plus the bounds check below keep a trailing odd key as a one-key group.
        for (int i = 0; i < keys.size(); i += 2) {
            List<QueryDoorkeysResponse.KeyCardEntity> keyCardEntities = new ArrayList<>();
            keyCardEntities.add(keys.get(i));
            if (i + 1 < keys.size()) keyCardEntities.add(keys.get(i + 1));
            list.add(new DiscreteKeyGroup(keyCardEntities));
        }
        return list;
    }
}
