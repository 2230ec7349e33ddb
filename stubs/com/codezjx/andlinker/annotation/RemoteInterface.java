// Stand-in for AndLinker (com.codezjx.andlinker): not served by the registry (andlinker 0.7.2 refused).
// Only what the app calls: building a linker, and a binder that keeps the registered objects.
package com.codezjx.andlinker.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an interface whose methods can be called from another process. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RemoteInterface {
}
