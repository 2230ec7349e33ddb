package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections of the Discover tab. The games and theater lists stay null when their source is
 * empty, so the view must check for null; the photo booth list starts empty, because the sticker
 * and photo generation that follows every load reads its size.
 */
public class DiscoverTabData {
    private List<TabGameModel> tabGameModels;

    private List<PhotoBoothModel> photoBoothModels = new ArrayList<>();

    /**
     * Holds at most three theatre categories.
     */
    private List<DiscoverThreaterListData> vrFilmModels;

    /**
     * Set on every load, possibly as an empty list.
     */
    private List<StickerModel> stickerModels;

    public List<TabGameModel> getTabGameModels() {
        return tabGameModels;
    }

    public void setTabGameModels(List<TabGameModel> tabGameModels) {
        this.tabGameModels = tabGameModels;
    }

    public List<PhotoBoothModel> getPhotoBoothModels() {
        return photoBoothModels;
    }

    public void setPhotoBoothModels(List<PhotoBoothModel> photoBoothModels) {
        this.photoBoothModels = photoBoothModels;
    }

    public List<DiscoverThreaterListData> getVrFilmModels() {
        return vrFilmModels;
    }

    public void setVrFilmModels(List<DiscoverThreaterListData> vrFilmModels) {
        this.vrFilmModels = vrFilmModels;
    }

    public List<StickerModel> getStickerModels() {
        return stickerModels;
    }

    public void setStickerModels(List<StickerModel> stickerModels) {
        this.stickerModels = stickerModels;
    }
}
