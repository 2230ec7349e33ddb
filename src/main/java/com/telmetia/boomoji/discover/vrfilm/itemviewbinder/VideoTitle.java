package com.telmetia.boomoji.discover.vrfilm.itemviewbinder;

/**
 * The name of one theater category, shown above its row of films.
 */
public class VideoTitle {

    private String titleName;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
