/*
 * Exposes the repository's event shop query as a callable object. invoke passes every argument
 * through unchanged and returns the repository's Flow as it is.
 */
package com.jalrenix.v3.domain.usecase

import com.jalrenix.v3.domain.repository.ShopListRepository

class GetEventShopListUseCase(private val repository: ShopListRepository) {

    operator fun invoke(
        sessionKey: String,
        machineFilter: String,
        limit: Int,
        latitude: Double,
        longitude: Double,
        latitude_delta: Double,
        longitude_delta: Double
    ) = repository.getEventShopList(sessionKey, machineFilter, limit, latitude, longitude, latitude_delta,longitude_delta)
}
