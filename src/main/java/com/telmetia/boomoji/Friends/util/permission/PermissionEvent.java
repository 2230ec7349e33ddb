package com.telmetia.boomoji.Friends.util.permission;

/**
 * EventBus payload with the outcome of a permission request. "setting" marks an answer that
 * came back from the app's settings screen.
 */
public class PermissionEvent {
    private String name;
    private boolean granted;
    private boolean setting;

    public PermissionEvent(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }
}
