/*
 * Keeps a community's banners as the obj list of BannerBean entries, each with the string fields
 * lbpId, lbpName, lbpAddress and toUrl. Only getters exist, so the values come from outside the
 * class, and getObj returns the stored list itself rather than a copy.
 */
package com.melreza.xch.bean.response.homepage;

import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * The banner pictures of a community's home page.
 */
public class AppBannerResponse extends BaseResponse {

    private List<BannerBean> obj;

    public List<BannerBean> getObj() {
        return obj;
    }

    public static class BannerBean {
        private String lbpId;
        private String lbpName;
        private String lbpAddress;
        private String toUrl;

        public String getLbpId() {
            return lbpId;
        }

        public String getLbpName() {
            return lbpName;
        }

        public String getLbpAddress() {
            return lbpAddress;
        }

        public String getToUrl() {
            return toUrl;
        }
    }
}
