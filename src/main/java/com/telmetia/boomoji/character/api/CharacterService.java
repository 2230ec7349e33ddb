/*
 * Supplies the Retrofit client for CharacterApi, using the address returned by Constant.server as
 * the base URL through the getBaseUrl override.
 */
package com.telmetia.boomoji.character.api;

import com.telmetia.boomoji.user.net.BooRepository;

public class CharacterService extends BooRepository {

    private static final String URL = com.telmetia.boomoji.config.Constant.server("https://res.avatar-app.example/v2/");

    public CharacterApi getCharacterApi() {
        return baseRetrofit().create(CharacterApi.class);
    }


    @Override
    protected String getBaseUrl() {
        return URL;
    }

}
