/*
 * Empty item type that marks where the header row goes, so MultiType can pick
 * PhotoBoothHeaderViewBinder for it.
 */
package com.telmetia.boomoji.discover.photobooth.model;

public class PhotoBoothHeader {

    public PhotoBoothHeader() {
    }
}
