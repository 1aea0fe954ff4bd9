/*
 * Loads nearby shops for the map screen and turns each result into a UI event. getNearShopList
 * starts a coroutine in viewModelScope and runs the use case's flow on the IO dispatcher. It then
 * posts a DrawMarkers event for data or a ShowToast event for an error to getNearShopListState,
 * which the screen observes. The repository and use cases are built when the ViewModel is
 * constructed, from ServiceFactory's shop search API.
 */
package com.jalrenix.v3.shop.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrenix.v3.apis.ServiceFactory
import com.jalrenix.v3.apis.repository.ShopListRepositoryImpl
import com.jalrenix.v3.domain.model.Shop
import com.jalrenix.v3.domain.usecase.CheckEventUseCase
import com.jalrenix.v3.domain.usecase.GetEventShopListUseCase
import com.jalrenix.v3.domain.usecase.GetNearShopListUseCase
import com.jalrenix.v3.util.Resource
import com.jalrenix.v3.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ShopMapViewModel : ViewModel() {
    private val repository = ShopListRepositoryImpl(ServiceFactory.shopSearchApi)
    private val getNearShopListUseCase = GetNearShopListUseCase(repository)
    private val getEventShopListUseCase = GetEventShopListUseCase(repository)
    private val checkEventUseCase = CheckEventUseCase(repository)

    val getNearShopListState = SingleLiveEvent<ShopMapViewModel.Event<Shop>>()

    /**
     * ShowToast never holds a T; the type parameter lets it fit an Event<Shop> alongside
     * DrawMarkers.
     */
    sealed class Event<out T> {
        data class DrawMarkers<out T>(val data: T) : ShopMapViewModel.Event<T>()
        data class ShowToast<out T>(val message: String) : ShopMapViewModel.Event<T>()

    }


    fun getNearShopList(
        sessionKey : String,
        machineFilter: String,
        limit: Int,
        latitude: Double,
        longitude: Double,
        latitude_delta: Double,
        longitude_delta: Double

    ) {
        // The collection is cancelled with viewModelScope when the ViewModel is cleared. Each call
        // starts its own collection, so overlapping calls post their results in whatever order
        // they finish.
        viewModelScope.launch {
            getNearShopListUseCase(
                sessionKey,
                machineFilter,
                limit,
                latitude,
                longitude,
                latitude_delta,
                longitude_delta
            )
                .flowOn(Dispatchers.IO)
                .collect { getNearShopInfoResource ->
                    when (getNearShopInfoResource) {
                        is Resource.Success -> {
                            // Loading emissions post nothing, so the observer only receives
                            // finished results.
                            getNearShopListState.postValue(
                                ShopMapViewModel.Event.DrawMarkers((getNearShopInfoResource.data!!))
                            )
                        }

                        is Resource.Error -> {
                            getNearShopListState.postValue(
                                ShopMapViewModel.Event.ShowToast( getNearShopInfoResource.message!!))
                        }

                        is Resource.Loading -> {
                        }
                    }
                }
        }
    }
}
