package com.telmetia.boomoji.home.model;

/**
 * One greeting handed to Unity on a friend's home: its id, the recorded voice and the animation
 * to play.
 */
public class HomeGreeting {
    private String id;
    private String audioPath;
    private String animPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAnimPath() {
        return animPath;
    }

    public void setAnimPath(String animPath) {
        this.animPath = animPath;
    }
}
