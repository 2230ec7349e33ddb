/*
 * Mutable holder for two lists, one of NormalMultipleEntity items and one of
 * AnonyMatchInfo.DataBean.MatchedBean items. Both start null, and the setters keep the caller's
 * list reference, so later changes to that list show through the getters.
 */
package com.telmetia.boomoji.Friends.anony.bean;

import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;

import java.util.List;

public class AnonyMatchModelMap {

    private List<NormalMultipleEntity> saveAnonyMatchFriend = null;
    private List<AnonyMatchInfo.DataBean.MatchedBean> saveAnonyMatch = null;


    public List<NormalMultipleEntity> getSaveAnonyMatchFriend() {
        return saveAnonyMatchFriend;
    }

    public void setSaveAnonyMatchFriend(List<NormalMultipleEntity> saveAnonyMatchFriend) {
        this.saveAnonyMatchFriend = saveAnonyMatchFriend;
    }

    public List<AnonyMatchInfo.DataBean.MatchedBean> getSaveAnonyMatch() {
        return saveAnonyMatch;
    }

    public void setSaveAnonyMatch(List<AnonyMatchInfo.DataBean.MatchedBean> saveAnonyMatch) {
        this.saveAnonyMatch = saveAnonyMatch;
    }
}
