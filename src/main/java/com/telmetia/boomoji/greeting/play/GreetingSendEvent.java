/*
 * Holds a screen position and an image URL, set once in the constructor and exposed only through
 * getters; nothing here interprets them.
 */
package com.telmetia.boomoji.greeting.play;

public class GreetingSendEvent {
    private float viewX;
    private float viewY;
    private String imageUrl;

    public GreetingSendEvent(float x,float y,String url) {
        viewX = x;
        viewY = y;
        imageUrl = url;
    }


    public float getViewX() {
        return viewX;
    }

    public float getViewY() {
        return viewY;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
