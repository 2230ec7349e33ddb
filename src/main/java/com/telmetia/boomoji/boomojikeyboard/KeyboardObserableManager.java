/*
 * Collects RxJava Disposables in one CompositeDisposable so that clear() disposes every
 * subscription added to that same instance; newInstance returns a fresh, empty manager on each
 * call.
 */
package com.telmetia.boomoji.boomojikeyboard;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class KeyboardObserableManager {
    private CompositeDisposable compositeDisposable;

    private KeyboardObserableManager() {
        compositeDisposable = new CompositeDisposable();
    }

    public static KeyboardObserableManager newInstance() {
        return new KeyboardObserableManager();
    }

    public void addKeyboardObserable(Disposable CompositeDis) {
        compositeDisposable.add(CompositeDis);
    }

    /*
     * 清除订阅
     * */
    public void clear() {
        compositeDisposable.clear();
    }
}
