/*
 * Retrofit endpoints for coins: read the balance, consume coins for a product sent as the JSON
 * request body, and fetch the purchase history.
 */
package com.telmetia.boomoji.character.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ShoppingApi {
    @GET("boocoins/count")
    Observable<ShoppingBean> getBooconis();

    @POST("boocoins/consume")
    Observable<ShoppingBean> purchase(@Body ProductRequestBean conusme);

    @GET("boocoins/purchase_history")
    Observable<ProductResponseBean> purchaseHistory();

}
