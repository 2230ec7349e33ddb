package com.telmetia.boomoji.discover.discovertab;

/**
 * A section header of the discover list: the text shown and the type string that the header's
 * tap reports to DiscoverTitleViewBinder's listener.
 */
public class DiscoverTitle {

    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
