/*
 * A repository whose base URL is fixed once from Constant.server. Each getPhotoBoothJsonServiceApi
 * call returns a new PhotoBoothApi proxy from baseRetrofit().
 */
package com.telmetia.boomoji.discover.photobooth.service;

import com.telmetia.boomoji.user.net.BooRepository;

public class PhotoBoothJsonService extends BooRepository {
    private final static String URL = com.telmetia.boomoji.config.Constant.server("https://auth.service.example/");

    public PhotoBoothApi getPhotoBoothJsonServiceApi() {
        return baseRetrofit().create(PhotoBoothApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }
}
