/*
 * Mutable, serializable bean that describes a video to play: a position, the video id, local paths
 * to its JSON folder and video file, and several int codes. Each value is read and written through
 * a plain getter and setter pair.
 */
package com.telmetia.boomoji.discover.vrfilm.event;

import java.io.Serializable;

//播放的影响信息的封装类
public class SelectVideoInfo implements Serializable{

    /**
     * The int fields default to 0 until a setter is called.
     */
    private int comparePosition;
    private int requestType;
    /**
     * Starts as the empty string rather than null, so getVideoStatus returns "" until set. Calling
     * setVideoStatus(null) can still make it null.
     */
    private String videoStatus = "";

    /**
     * The getter and setter keep the spelling pisition, so callers must use that name.
     */
    private int pisition;
    private String booid;//视频id
    private String jsonPath;//视频json目录
    private String videoPath;//视频文件目录
    private int loadingType;

    public int getComparePosition() {
        return comparePosition;
    }

    public void setComparePosition(int comparePosition) {
        this.comparePosition = comparePosition;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getPisition() {
        return pisition;
    }

    public void setPisition(int pisition) {
        this.pisition = pisition;
    }

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getLoadingType() {
        return loadingType;
    }

    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }
}
