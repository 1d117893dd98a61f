/*
 * Gson answer that nests the menu inside obj. Callers go through menusBean and then list to reach
 * the MenuBean entries, and either step may be null.
 */
package com.melreza.xch.bean.homepage;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The home page menu of a community.
 */
public class IndexMenuResponse extends BaseResponse {

    @SerializedName("obj")
    private MenusBean menusBean;

    public MenusBean getMenusBean() {
        return menusBean;
    }

    public static class MenusBean {
        private List<MenuBean> list;

        public List<MenuBean> getList() {
            return list;
        }

        /**
         * One menu entry; menuCode picks what a click does (see MenuClickHelper).
         */
        public static class MenuBean implements Serializable {
            private String menuCode;
            private String menuName;
            private String menuAddress;
            private String remark;
            /**
             * Link of the entry; it stays null for entries built with the two-argument
             * constructor.
             */
            private String toUrl;

            /**
             * Builds a fixed entry in code from only a code and a name, leaving the address,
             * remark and link null.
             */
            public MenuBean(String menuCode, String menuName) {
                this.menuCode = menuCode;
                this.menuName = menuName;
            }

            public String getMenuCode() {
                return menuCode;
            }

            public String getMenuName() {
                return menuName;
            }

            public String getMenuAddress() {
                return menuAddress;
            }

            public String getRemark() {
                return remark;
            }

            public String getToUrl() {
                return toUrl;
            }
        }
    }
}
