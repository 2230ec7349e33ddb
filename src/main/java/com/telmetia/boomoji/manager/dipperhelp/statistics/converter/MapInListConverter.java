/*
 * ObjectBox calls these two methods to turn the list into fastjson text on write, and back into a
 * list on read.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.converter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stores a list of maps (the events of a session) as one JSON text column.
 */
public class MapInListConverter implements PropertyConverter<List<Map<String, Object>>, String> {
    @Override
    public List<Map<String, Object>> convertToEntityProperty(String databaseValue) {
        // Null or empty text reads as an empty list, so an empty list stored as null comes back
        // empty, never null.
        if (TextUtils.isEmpty(databaseValue)) {
            return new ArrayList<>();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object item : JSON.parseArray(databaseValue)) {
            // Each array element must be a JSON object, which fastjson returns as a Map; any other
            // element throws ClassCastException.
            list.add((Map<String, Object>) item);
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<Map<String, Object>> entityProperty) {
        if (entityProperty == null || entityProperty.isEmpty()) {
            return null;
        }
        return JSON.toJSONString(entityProperty);
    }
}
