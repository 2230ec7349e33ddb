// Stand-in for the share-to-camera-app kit (renamed, not served): hands media to the camera app by intent.
package com.dorberel.kit.sdk.creative.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CreativeScope {
}
