/*
 * Maintains the ObjectBox table of RecentInfo records taken from the application's BoxStore. One
 * method resets the render results of records that have a voice URL, and the other empties the
 * table.
 */
package com.telmetia.boomoji.greeting.menu.util;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo_;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

/**
 * RecentInfo 表数据删除工具
 */

public class RecentInfoUtil {

    /**
     * 清空已完成的渲染数据
     */
    public static void clearRenderDatas() {
        Box<RecentInfo> recentInfoBox= BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class);
        // Only entries with a non-null voice URL are treated as rendered; the condition uses the
        // property of this model class.
        final List<RecentInfo> recentInfoList = recentInfoBox.query().notNull(RecentInfo_.voiceUrl).build().find();
        // Records are changed in memory and then written back with a single put of the whole list.
        if (recentInfoList.size() > 0) {
            List<RecentInfo> recentInfos = new ArrayList<RecentInfo>();
            for (RecentInfo recentInfo : recentInfoList) {
                //重置渲染服务状态标示
                recentInfo.setStatus(2);
                recentInfo.setFirstSequencePath(null);
                recentInfo.setLocalGifPath(null);
                recentInfo.setLocalSequencePath(null);
                recentInfos.add(recentInfo);
            }
            recentInfoBox.put(recentInfos);
        }
    }

    /**
     * 清空所有表数据
     */
    public static void clearRecentInfoAllDatas() {
        Box<RecentInfo> recentInfoBox= BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class);
        // Deletes every RecentInfo record, whatever its voice URL or status.
        recentInfoBox.removeAll();

    }
}
