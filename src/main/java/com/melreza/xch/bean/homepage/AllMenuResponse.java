/*
 * Models a reply whose "obj" array lists menu groups, each a menuType label plus the menu entries
 * that belong to it. The entry type is reused from IndexMenuResponse, so both replies share one
 * menu item model.
 */
package com.melreza.xch.bean.homepage;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AllMenuResponse extends BaseResponse{

    @SerializedName("obj")
    private List<MenuGroupBean> groupBeans;

    public List<MenuGroupBean> getGroupBeans() {
        return groupBeans;
    }

    public void setGroupBeans(List<MenuGroupBean> groupBeans) {
        this.groupBeans = groupBeans;
    }

    public static class MenuGroupBean implements Serializable {

        private String menuType;
        /**
         * Element type comes from IndexMenuResponse; changing that class changes how these entries
         * parse.
         */
        private List<IndexMenuResponse.MenusBean.MenuBean> menuList;

        public String getMenuType() {
            return menuType;
        }

        public void setMenuType(String menuType) {
            this.menuType = menuType;
        }

        public List<IndexMenuResponse.MenusBean.MenuBean> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<IndexMenuResponse.MenusBean.MenuBean> menuList) {
            this.menuList = menuList;
        }

    }
}
