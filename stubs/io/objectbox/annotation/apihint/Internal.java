// Stands in for ObjectBox's Java API (io.objectbox), whose native library is not served for Arm: an in-memory store.
package io.objectbox.annotation.apihint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Internal {
}
