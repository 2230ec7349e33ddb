/*
 * Carries no data; its class alone selects DiscoverCameraViewBinder for a list row.
 */
package com.telmetia.boomoji.discover.discovertab;

public class DiscoverCamera {

}
