/*
 * Stores an avatar's sex and its chosen features as key/value string pairs in plain bean fields.
 * It extends BaseModel and adds no logic, so unset fields stay null.
 */
package com.telmetia.boomoji.user.usermodel;

import java.util.List;

/**
 * The avatar's Character.json: its sex and the list of chosen features.
 */
public class CharacterJsonModel extends BaseModel {

    private String sex;
    private List<FeaturesBean> features;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    public void setFeatures(List<FeaturesBean> features) {
        this.features = features;
    }

    /**
     * One chosen feature, as a key string paired with a value string; nothing limits keys to a
     * fixed set or prevents duplicates.
     */
    public static class FeaturesBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
