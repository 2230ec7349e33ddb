// Stand-in for AndLinker (com.codezjx.andlinker): not served by the registry (andlinker 0.7.2 refused).
// Only what the app calls: building a linker, and a binder that keeps the registered objects.
package com.codezjx.andlinker;

/** Turns a remote call into the return type of the interface method. */
public interface CallAdapter {

    abstract class Factory {
    }
}
