/*
 * Exposes the nearby shop query as a callable object that forwards each argument unchanged to
 * getNearShopList and returns its Flow; the search area is the centre point plus the two deltas.
 */
package com.jalrenix.v3.domain.usecase

import com.jalrenix.v3.domain.repository.ShopListRepository

class GetNearShopListUseCase(private val repository: ShopListRepository) {
    operator fun invoke(
        sessionKey: String,
        machineFilter: String,
        limit: Int,
        latitude: Double,
        longitude: Double,
        latitude_delta: Double,
        longitude_delta: Double
    ) = repository.getNearShopList(
        sessionKey,
        machineFilter,
        limit,
        latitude,
        longitude,
        latitude_delta,
        longitude_delta
    )
}
