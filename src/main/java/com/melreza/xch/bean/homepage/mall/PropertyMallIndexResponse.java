/*
 * Gson reads the mall's goods from the "obj" array into MallGoodBean items, which screens read
 * through getters; each item can be put whole into an Intent.
 */
package com.melreza.xch.bean.homepage.mall;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Goods of the community mall.
 */
public class PropertyMallIndexResponse extends BaseResponse {

    @SerializedName("obj")
    private List<MallGoodBean> goodBeans;

    public List<MallGoodBean> getGoodBeans() {
        return goodBeans;
    }

    /** One product; Serializable because the detail and order screens get it in an Intent. */
    public static class MallGoodBean implements Serializable {
        private String productName;
        private String productDes;
        private String productPic;
        /**
         * The price is kept as the server's string, not a number, so it shows as sent and any
         * arithmetic needs parsing first.
         */
        private String price;

        public String getProductName() {
            return productName;
        }

        public String getProductDes() {
            return productDes;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getPrice() {
            return price;
        }
    }
}
