/*
 * Fastjson model of the version-check response in CharacterApi. The JSONField names map the
 * snake_case keys res_version and is_change onto these fields.
 */
package com.telmetia.boomoji.character.api;

import com.alibaba.fastjson.annotation.JSONField;

public class CharacterVersion {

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
