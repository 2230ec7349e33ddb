/*
 * Copies greeting data between the GreetingInfo model and the RecentInfo record, field by field in
 * both directions, and returns null for null input. Going to RecentInfo also stamps the current
 * time, and that timestamp is not copied back. A field added to either class must be copied in
 * both methods to survive a round trip.
 */
package com.telmetia.boomoji.greeting.menu.util;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo;

/**
 * model ，RecentInfo工具
 */

public class ModelTransformHelper {

    /**
     * GreetingInfo 转到RecentInfo
     * */
    public static RecentInfo transformToRecentInfo(GreetingInfo info){
        // Null in gives null out, so callers must check the result before using it.
        if(info == null){
            return null;
        }else {
            RecentInfo recentInfo = new RecentInfo();
            recentInfo.setGreetingId(info.getGreetingId());
            recentInfo.setSort(info.getSort());
            recentInfo.setVisible(info.isVisible());
            recentInfo.setVoiceUrl(info.getVoiceUrl());
            recentInfo.setGreetingType(info.getGreetingType());
            recentInfo.setUid(info.getUid());
            recentInfo.setCategoryId(info.getCategoryId());
            recentInfo.setIcon(info.getIcon());
            recentInfo.setGender(info.getGender());
            recentInfo.setShowName(info.getShowName());
            recentInfo.setResName(info.getResName());
            recentInfo.setUrl(info.getUrl());
            recentInfo.setLastVersion(info.getLastVersion());
            recentInfo.setResVersion(info.getResVersion());
            recentInfo.setLockType(info.getLockType());
            recentInfo.setLockStatus(info.getLockStatus());
            recentInfo.setOrder(info.getOrder());
            recentInfo.setTip(info.getTip());
            recentInfo.setExtraInfo(info.getExtraInfo());
            // The local file paths are copied as strings; the files themselves are not touched or
            // checked.
            recentInfo.setLocalPath(info.getLocalPath());
            recentInfo.setLocalZipPath(info.getLocalZipPath());
            recentInfo.setLocalGifPath(info.getLocalGifPath());
            recentInfo.setLocalSequencePath(info.getLocalSequencePath());
            recentInfo.setLocalVoicePath(info.getLocalVoicePath());
            recentInfo.setFirstSequencePath(info.getFirstSequencePath());
            // Taken from the wall clock at conversion time, not from the GreetingInfo, so each
            // conversion records its own time.
            recentInfo.setTimestamp(System.currentTimeMillis());
            return recentInfo;
        }
    }
    /**
     * RecentInfo 转到 GreetingInfo
     * */
    public static GreetingInfo transformToGreetingInfo(RecentInfo info){
        if(info == null){
            return null;
        }else {
            // The RecentInfo timestamp and status are left behind; only the properties set below
            // are carried over.
            GreetingInfo greetingInfo = new GreetingInfo();
            // Greeting id, sort and visibility come first in both methods, followed by the same
            // properties in the same order; the two lists match one for one apart from the
            // timestamp.
            greetingInfo.setGreetingId(info.getGreetingId());
            greetingInfo.setSort(info.getSort());
            greetingInfo.setVisible(info.isVisible());
            greetingInfo.setVoiceUrl(info.getVoiceUrl());
            greetingInfo.setGreetingType(info.getGreetingType());
            greetingInfo.setUid(info.getUid());
            greetingInfo.setCategoryId(info.getCategoryId());
            greetingInfo.setIcon(info.getIcon());
            greetingInfo.setGender(info.getGender());
            greetingInfo.setShowName(info.getShowName());
            greetingInfo.setResName(info.getResName());
            greetingInfo.setUrl(info.getUrl());
            greetingInfo.setLastVersion(info.getLastVersion());
            greetingInfo.setResVersion(info.getResVersion());
            greetingInfo.setLockType(info.getLockType());
            greetingInfo.setLockStatus(info.getLockStatus());
            greetingInfo.setOrder(info.getOrder());
            greetingInfo.setTip(info.getTip());
            greetingInfo.setExtraInfo(info.getExtraInfo());
            greetingInfo.setLocalPath(info.getLocalPath());
            greetingInfo.setLocalZipPath(info.getLocalZipPath());
            // The gif, sequence and first-sequence paths may arrive here as null when
            // clearRenderDatas has reset the stored record.
            greetingInfo.setLocalGifPath(info.getLocalGifPath());
            greetingInfo.setLocalSequencePath(info.getLocalSequencePath());
            greetingInfo.setLocalVoicePath(info.getLocalVoicePath());
            greetingInfo.setFirstSequencePath(info.getFirstSequencePath());
            return greetingInfo;
        }
    }
}
