// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib): not served by the registry (basesdk refused),
// and its IM servers are out of reach here. Plain in-process stand-in with only what the app calls.
package com.netease.nimlib.sdk;

import java.util.ArrayList;
import java.util.List;

/** A list of observers that register(true) adds to and register(false) removes from. */
public class Observers<T> {
    private final List<Observer<T>> list = new ArrayList<>();

    public synchronized void register(Observer<T> observer, boolean register) {
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    public void post(T value) {
        List<Observer<T>> copy;
        synchronized (this) {
            copy = new ArrayList<>(list);
        }
        for (Observer<T> observer : copy) {
            observer.onEvent(value);
        }
    }
}
