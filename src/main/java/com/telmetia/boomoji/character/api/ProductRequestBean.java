package com.telmetia.boomoji.character.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Body of boocoins/consume: the items bought together, each by its resource name and type
 * (1 character item, 2 store suit, 3 home item).
 */
public class ProductRequestBean {

    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public static class Product {
        @JSONField(name = "res_name")
        private String resName;
        @JSONField(name = "res_type")
        private int resType;

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public int getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }
    }
}
