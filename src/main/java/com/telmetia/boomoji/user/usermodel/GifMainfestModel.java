/*
 * Holds two lists of folder names, folders and generatedFolders, in a BaseModel bean with getters
 * and setters only; the getters return the list objects exactly as set, or null until set.
 */
package com.telmetia.boomoji.user.usermodel;

import java.util.List;

/**
 * Manifest of the GIF frame folders written by Unity.
 */
public class GifMainfestModel extends BaseModel {

    private List<String> folders;
    private List<String> generatedFolders;

    public List<String> getFolders() {
        return folders;
    }

    public void setFolders(List<String> folders) {
        this.folders = folders;
    }

    public List<String> getGeneratedFolders() {
        return generatedFolders;
    }

    public void setGeneratedFolders(List<String> generatedFolders) {
        this.generatedFolders = generatedFolders;
    }
}
