/*
 * fastjson target for the purchase-history reply. code and msg sit beside the data list, and each
 * Data entry maps res_name and res_type through @JSONField, while gender binds by its own name.
 */
package com.telmetia.boomoji.character.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Answer of boocoins/purchase_history: every item the user has bought, by resource name, type
 * (1 character item, 2 store suit, 3 home item) and gender.
 */
public class ProductResponseBean {

    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        /**
         * The annotation carries the snake_case wire key, so renaming the Java field keeps the
         * binding but changing the name attribute breaks it.
         */
        @JSONField(name = "res_name")
        private String resName;
        @JSONField(name = "res_type")
        private int resType;
        /**
         * gender is kept as a raw string and is null when the reply omits it.
         */
        private String gender;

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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
    }
}
