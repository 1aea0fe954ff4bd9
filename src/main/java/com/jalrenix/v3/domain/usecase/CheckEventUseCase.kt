/*
 * Wraps ShopListRepository.checkEvent as a callable use case and forwards all six arguments in the
 * same order; invoke suspends, so it must be called from a coroutine.
 */
package com.jalrenix.v3.domain.usecase

import com.jalrenix.v3.domain.repository.ShopListRepository

class CheckEventUseCase(private val repository: ShopListRepository) {
    suspend operator fun invoke(
        sessionKey: String?,
        machineFilter: String?,
        latitude: Double,
        longitude: Double,
        latitude_delta: Double,
        longitude_delta: Double
    ) = repository.checkEvent(
        sessionKey,
        machineFilter,
        latitude,
        longitude,
        latitude_delta,
        longitude_delta
    )

}
