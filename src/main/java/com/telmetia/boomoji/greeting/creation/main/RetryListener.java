/*
 * Single callback that the owner of a retry action implements to run that retry.
 */
package com.telmetia.boomoji.greeting.creation.main;

public interface RetryListener {
    void onRetry();
}
