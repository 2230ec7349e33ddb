/*
 * Stores a map of string-keyed maps as JSON text and reads it back, using fastjson in both
 * directions.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.converter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import io.objectbox.converter.PropertyConverter;

import java.util.Map;

public class MapInMapConverter implements PropertyConverter<Map<String, Map<String, Object>>, String>{
    @Override
    public Map<String, Map<String, Object>> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // Parses into a raw Map and returns it under the nested type, with no per-entry conversion
        // of the inner maps.
        return JSON.parseObject(databaseValue, Map.class);
    }

    @Override
    public String convertToDatabaseValue(Map<String, Map<String, Object>> entityProperty) {
        // As on the read side, both null and empty end up as null.
        if (entityProperty == null || entityProperty.isEmpty()) {
            return null;
        }
        return JSON.toJSONString(entityProperty);
    }
}
