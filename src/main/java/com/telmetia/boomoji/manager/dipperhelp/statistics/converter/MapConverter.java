/*
 * Stores a string-keyed map as JSON text and reads it back, using fastjson in both directions.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.converter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import io.objectbox.converter.PropertyConverter;

import java.util.Map;

public class MapConverter implements PropertyConverter<Map<String, Object>, String>{
    @Override
    public Map<String, Object> convertToEntityProperty(String databaseValue) {
        // Null or empty text reads back as null rather than as an empty map.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JSON.parseObject(databaseValue, Map.class);
    }

    @Override
    public String convertToDatabaseValue(Map<String, Object> entityProperty) {
        // An empty map is written as null, so saving {} and reading it back gives null.
        if (entityProperty == null || entityProperty.isEmpty()) {
            return null;
        }
        return JSON.toJSONString(entityProperty);
    }
}
