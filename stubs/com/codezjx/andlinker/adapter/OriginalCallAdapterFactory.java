// Stand-in for AndLinker (com.codezjx.andlinker): not served by the registry (andlinker 0.7.2 refused).
// Only what the app calls: building a linker, and a binder that keeps the registered objects.
package com.codezjx.andlinker.adapter;

import com.codezjx.andlinker.CallAdapter;

/** Adapter for methods that return the plain result. */
public class OriginalCallAdapterFactory extends CallAdapter.Factory {

    public static OriginalCallAdapterFactory create() {
        return new OriginalCallAdapterFactory();
    }
}
