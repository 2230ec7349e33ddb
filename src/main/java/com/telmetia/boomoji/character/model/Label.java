package com.telmetia.boomoji.character.model;

/**
 * A subtype header row in the item grid: its name, banner image, colour list (JSON of HSB) and
 * subtype uid.
 */
public class Label {
    private String name;
    private String url;
    private String colors;
    private String subTypeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public String getSubTypeId() {
        return subTypeId;
    }

    public void setSubTypeId(String subTypeId) {
        this.subTypeId = subTypeId;
    }
}
