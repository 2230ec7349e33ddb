/*
 * Records sticker and lens usage. Each method builds a string map whose "e" key holds the event
 * name and whose other keys hold the arguments, then passes it to the Statistics singleton. Null
 * arguments go into the map unchanged.
 */
package com.telmetia.boomoji.discover.sticker;

import com.telmetia.boomoji.manager.dipperhelp.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

public class StickerStatisticsHelper {
    //统计使用贴纸
    public static void eventUserSticker(String desc, String value, String time){
        Map<String, String> data = new HashMap<>();
        data.put("e", "use_s_sticker");
        data.put("desc", desc);
        data.put("value", value);
        data.put("time", time);
        Statistics.instance().addEvent(data);
    }

    //统计使用镜头
    public static void eventUserLens(String name, String emojiIndex, String deskIndex){
        Map<String, String> data = new HashMap<>();
        data.put("e", "use_s_lens");
        data.put("name", name);
        data.put("emoji_index", emojiIndex);
        data.put("desk_index", deskIndex);
        Statistics.instance().addEvent(data);
    }
}
