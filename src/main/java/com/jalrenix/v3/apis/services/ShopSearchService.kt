/*
 * Declares shop lookup endpoints as suspend functions that post form-encoded fields and return the
 * parsed body directly, so failures surface as thrown exceptions rather than Call objects. Every
 * field, numbers and coordinates included, is passed as a string, and each request carries a
 * session key.
 */
package com.jalrenix.v3.apis.services

import com.jalrenix.v3.apis.dto.result.ShopResponse
import com.jalrenix.v3.apis.dto.result.TagResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShopSearchService {
    /**
     * Keyword search paged by limit and offset, with sort, filter and category values applied
     * around a latitude and longitude point.
     */
    @FormUrlEncoded
    @POST("/v3/global/shops/list/by-keyword.json")
    suspend fun searchShopListByKeyword(
        @Field("session_key") sessionKey: String,
        @Field("limit") limit: String,
        @Field("offset") offset: String,
        @Field("filter") machineFilter: String,
        @Field("sort") sortMethod: String,
        @Field("keyword") keyword: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("shop_category_id") shopCategory: String
    ): ShopResponse

    /**
     * Takes only the session key and yields a TagResponse instead of a ShopResponse.
     */
    @FormUrlEncoded
    @POST("/v3/global/shops/tags_v2.json")
    suspend fun getSearchTagList(
        @Field("session_key") sessionKey: String
    ): TagResponse

    /**
     * Area query: a centre point plus latitude and longitude deltas, capped by limit, with no
     * offset for paging.
     */
    @FormUrlEncoded
    @POST("/v4/pd/shop/eventShopList.json")
    suspend fun getEventShopList(
        @Field("session_key") sessionKey: String,
        @Field("limit") limit: String,
        @Field("filter") machineFilter: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("latitude_delta") latitudeDelta: String,
        @Field("longitude_delta") longitudeDelta: String
    ): ShopResponse

    /**
     * Session key and filter are nullable, and Retrofit omits a form field whose value is null, so
     * either may be left out of the request.
     */
    @FormUrlEncoded
    @POST("/v4/pd/shop/checkEvent.json")
    suspend fun checkEvent(
        @Field("session_key") sessionKey: String?,
        @Field("filter") machineFilter: String?,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("latitude_delta") latitudeDelta: String,
        @Field("longitude_delta") longitudeDelta: String
    ): ShopResponse

    /**
     * Takes the same fields as getEventShopList but posts to a different path.
     */
    @FormUrlEncoded
    @POST("/v4/pd/shop/nearbyShopInfo.json")
    suspend fun getNearShopList(
        @Field("session_key") sessionKey: String,
        @Field("limit") limit: String,
        @Field("filter") machineFilter: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("latitude_delta") latitudeDelta: String,
        @Field("longitude_delta") longitudeDelta: String
    ): ShopResponse
}
