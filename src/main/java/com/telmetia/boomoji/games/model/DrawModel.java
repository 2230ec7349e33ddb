package com.telmetia.boomoji.games.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The sprite sheets to draw for one player: the Unity bundle folder for the player's gender
 * (filePath), the player's boo id, the folder the sheets are written to (savePath), the player's
 * avatar JSON (userpath) and the sheets themselves (model, never null).
 */
public class DrawModel {

    private String filePath;
    private String booId;
    private String savePath;
    private String userpath;
    private List<ConfigModel> model = new ArrayList<>();

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBooId() {
        return booId;
    }

    public void setBooId(String booId) {
        this.booId = booId;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getUserpath() {
        return userpath;
    }

    public void setUserpath(String userpath) {
        this.userpath = userpath;
    }

    public List<ConfigModel> getModel() {
        return model;
    }

    public void setModel(List<ConfigModel> model) {
        this.model = model;
    }
}
