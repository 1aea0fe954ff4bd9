/*
 * Fetches shop tags and paged shop search results through two use cases sharing one repository,
 * and turns each result into an Event for the view. Each call launches in viewModelScope, runs the
 * use case flow on the IO dispatcher, and collects it on the scope's dispatcher. Tag results go to
 * shopTagState as SetList or ShowError. Search results go to shopSearchState as SetList, AddList
 * or ShowRetryDialog. Loading emissions post nothing.
 */
package com.jalrenix.v3.shop.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrenix.v3.apis.ServiceFactory
import com.jalrenix.v3.apis.repository.ShopListRepositoryImpl
import com.jalrenix.v3.domain.model.Shop
import com.jalrenix.v3.domain.model.ShopTag
import com.jalrenix.v3.domain.usecase.GetSearchTagUseCase
import com.jalrenix.v3.domain.usecase.SearchShopListUseCase
import com.jalrenix.v3.util.Resource
import com.jalrenix.v3.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ShopListViewModel: ViewModel() {
    /**
     * Both use cases below are built on this single repository instance.
     */
    private val repository = ShopListRepositoryImpl(ServiceFactory.shopSearchApi)
    private val getSearchTagUseCase = GetSearchTagUseCase(repository)
    private val searchShopListUseCase = SearchShopListUseCase(repository)

    val shopTagState = SingleLiveEvent<Event<List<ShopTag>>>()
    val shopSearchState = SingleLiveEvent<Event<Shop>>()

    /**
     * With out T, the variants that hold no T, ShowRetryDialog and ShowError, still fit
     * Event<List<ShopTag>> or Event<Shop>.
     */
    sealed class Event<out T> {
        data class SetList<out T>(val data: T): Event<T>()
        data class AddList<out T>(val data: T): Event<T>()
        data class ShowRetryDialog<out T>(val shopCategory: String): Event<T>()
        data class ShowError<out T>(val message: String): Event<T>()
    }

    fun getTagList(sessionKey: String) {
        // Collection belongs to viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            getSearchTagUseCase(sessionKey)
                .flowOn(Dispatchers.IO)
                .collect {
                    when(it) {
                        is Resource.Success -> {
                            shopTagState.postValue(Event.SetList(it.data!!))
                        }
                        is Resource.Error -> {
                            shopTagState.postValue(Event.ShowError(it.message!!))
                        }
                        is Resource.Loading -> { }
                    }
                }
        }
    }

    fun searchShopList(sessionKey: String,
                       limit: Int,
                       offset: Int,
                       machineFilter: String,
                       sortMethod: String,
                       keyword: String,
                       latitude: Double,
                       longitude: Double,
                       shopCategory: String) {
        viewModelScope.launch {
            searchShopListUseCase(sessionKey, limit, offset, machineFilter, sortMethod, keyword, latitude, longitude, shopCategory)
                .flowOn(Dispatchers.IO)
                .collect {
                    when(it) {
                        is Resource.Success -> {
                            // An offset of zero marks a first page, so the list is replaced; any
                            // other offset, such as 20, appends to it.
                            if (offset == 0) {
                                shopSearchState.postValue(Event.SetList(it.data!!))
                            }
                            else {
                                shopSearchState.postValue(Event.AddList(it.data!!))
                            }
                        }
                        is Resource.Error -> {
                            // A search error sends back only the category that was searched, not
                            // the error message.
                            shopSearchState.postValue(Event.ShowRetryDialog(shopCategory))
                        }
                        is Resource.Loading -> { }
                    }
                }
        }
    }
}
