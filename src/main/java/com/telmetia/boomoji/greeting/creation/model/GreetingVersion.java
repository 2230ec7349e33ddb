/*
 * Holds a resource version and an is_change value parsed by fastjson, whose @JSONField names map
 * the JSON keys res_version and is_change onto these two int fields.
 */
package com.telmetia.boomoji.greeting.creation.model;

import com.alibaba.fastjson.annotation.JSONField;

public class GreetingVersion {
    @JSONField(name = "res_version")
    private int resVersion;
    @JSONField(name = "is_change")
    private int isChange;

    public int getResVersion() {
        return resVersion;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }
}
