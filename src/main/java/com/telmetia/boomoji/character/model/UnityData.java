package com.telmetia.boomoji.character.model;

/**
 * One feature of the avatar JSON given to Unity: body slot (u3d type), bundle name, version,
 * local bundle path and colour string "HSB(h,s,b)[,...]".
 */
public class UnityData {
    private int type;
    private String name;
    private String version;
    private String path;
    private String color;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
