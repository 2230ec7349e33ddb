package com.telmetia.boomoji.home.userjson;

/**
 * One avatar part of the avatar JSON: its type (a part code such as 301, 302, 303), the bundle's
 * name and path, its colour and the bundle version.
 */
public class Jsonparameter {
    private int type;
    private String name;
    private String path;
    private String color;
    private String version;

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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
