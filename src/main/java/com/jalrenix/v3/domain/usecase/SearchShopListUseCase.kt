/*
 * Forwards keyword search arguments unchanged to searchShopListByKeyword and returns its Flow.
 */
package com.jalrenix.v3.domain.usecase

import com.jalrenix.v3.domain.repository.ShopListRepository

class SearchShopListUseCase(private val repository: ShopListRepository) {
    /**
     * Here limit and offset come before machineFilter, unlike the nearby queries; the four String
     * parameters share a type, so swapped positional arguments still compile.
     */
    operator fun invoke(
        sessionKey: String,
        limit: Int,
        offset: Int,
        machineFilter: String,
        sortMethod: String,
        keyword: String,
        latitude: Double,
        longitude: Double,
        shopCategory: String
    ) = repository.searchShopListByKeyword(
        sessionKey,
        limit,
        offset,
        machineFilter,
        sortMethod,
        keyword,
        latitude,
        longitude,
        shopCategory
    )
}
