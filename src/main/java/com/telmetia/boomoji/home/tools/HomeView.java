/*
 * Callback through which the presenter reports a failed home data load.
 */
package com.telmetia.boomoji.home.tools;

public interface HomeView {
    void showDataError();
}
