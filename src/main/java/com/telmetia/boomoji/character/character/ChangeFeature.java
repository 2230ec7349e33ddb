package com.telmetia.boomoji.character.character;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.unity.unityclass;

/**
 * Sends one changed avatar feature to the Unity "CharacterSetup" object: a whole item (bundle and
 * colour) or only its colour. Nothing is sent while no Unity player exists.
 */
public class ChangeFeature {

    /**
     * The item or colour to apply as JSON: body slot (u3d type), bundle name, bundle path, version
     * and colour string "HSB(h,s,b)".
     */
    public static class Feature {
        private String type;
        private String name;
        private String path;
        private String version;
        private String color;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    public void ChangeFeature(Feature feature) {
        if (unityclass.getMunityclass() != null) {
            unityclass.getMunityclass().ChangeFeatureWithJson(JSON.toJSONString(feature));
        }
    }

    public void ChangeFeatureColorJson(Feature feature) {
        if (unityclass.getMunityclass() != null) {
            unityclass.getMunityclass().ChangeFeatureColorJson(JSON.toJSONString(feature));
        }
    }
}
