/*
 * Model that holds one retry flag. The flag is set in the constructor and can be changed
 * afterwards with setRetry.
 */
package com.telmetia.boomoji.greeting.creation.main.model;

public class GreetingEmpty {
    private boolean isRetry;

    public GreetingEmpty(boolean isRetry) {
        this.isRetry = isRetry;
    }

    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }
}
