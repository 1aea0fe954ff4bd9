/*
 * Defines the shop-list data contract that the use cases delegate to. Four queries return a Flow
 * of Resource-wrapped results, while checkEvent suspends and returns a plain Boolean. Only the
 * keyword search takes an offset and a sort method for paging. The nearby and event queries
 * instead take a centre point with latitude and longitude deltas.
 */
package com.jalrenix.v3.domain.repository

import com.jalrenix.v3.domain.model.EventShop
import com.jalrenix.v3.domain.model.Shop
import com.jalrenix.v3.domain.model.ShopTag
import com.jalrenix.v3.util.Resource
import kotlinx.coroutines.flow.Flow

interface ShopListRepository {

    fun searchShopListByKeyword(
        sessionKey: String,
        limit: Int,
        offset: Int,
        machineFilter: String,
        sortMethod: String,
        keyword: String,
        latitude: Double,
        longitude: Double,
        shopCategory: String
    ): Flow<Resource<Shop>>


    fun getNearShopList(
        sessionKey: String,
        machineFilter: String,
        limit: Int,
        latitude: Double,
        longitude: Double,
        latitude_delta: Double,
        longitude_delta: Double
    ): Flow<Resource<Shop>>

    fun getEventShopList(
        sessionKey: String,
        machineFilter: String,
        limit: Int,
        latitude: Double,
        longitude: Double,
        latitude_delta: Double,
        longitude_delta: Double
    ): Flow<Resource<EventShop>>

    fun getSearchTagList(
        sessionKey: String
    ): Flow<Resource<List<ShopTag>>>

    /**
     * Unlike the other methods, session key and machine filter may be null here.
     */
    suspend fun checkEvent(
        sessionKey: String?,
        machineFilter: String?,
        latitude: Double,
        longitude: Double,
        latitude_delta: Double,
        longitude_delta: Double
    ): Boolean

}
