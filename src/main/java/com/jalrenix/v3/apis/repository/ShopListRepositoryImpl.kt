/*
 * Wraps the remote shop-search service for the domain layer. Each list method returns a cold Flow
 * that runs its request only when collected. It emits Loading, then exactly one Success or Error.
 * A response counts as success only when its code is "001"; any other code is passed on as the
 * error message. Numbers are sent to the service as strings. checkEvent instead suspends and
 * reduces the outcome to a Boolean.
 */
package com.jalrenix.v3.apis.repository

import com.jalrenix.v3.apis.dto.result.toShop
import com.jalrenix.v3.apis.dto.result.toEventShop
import com.jalrenix.v3.apis.dto.result.toShopTag
import com.jalrenix.v3.apis.services.ShopSearchService
import com.jalrenix.v3.domain.model.EventShop
import com.jalrenix.v3.domain.model.Shop
import com.jalrenix.v3.domain.model.ShopTag
import com.jalrenix.v3.domain.repository.ShopListRepository
import com.jalrenix.v3.util.Resource

import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class ShopListRepositoryImpl(
    private val api: ShopSearchService
    ): ShopListRepository{
    override fun getNearShopList(
        sessionKey: String,
        machineFilter: String,
        limit: Int,
        latitude: Double,
        longitude: Double,
        latitude_delta: Double,
        longitude_delta: Double
    ): Flow<Resource<Shop>> = flow{
        // Loading comes first so a collector can show progress before the network call starts.
        emit(Resource.Loading())

        try{
            // The service takes limit before machineFilter, the reverse of this method's parameter
            // order. Each Double goes through toString, so 35.5 is sent as "35.5".
            val response = api.getNearShopList(
                sessionKey,
                limit.toString(),
                machineFilter,
                latitude.toString(),
                longitude.toString(),
                latitude_delta.toString(),
                longitude_delta.toString()
            )

            // The code is compared as a string. A response with code "002" emits Error with
            // message "002", not a readable text.
            if (response.code =="001"){
                emit(Resource.Success(data = response.toShop()))
            }
            else emit(Resource.Error(message = response.code))

        } catch(e: HttpException) {
        // Only HttpException and IOException are turned into Error values. Any other exception,
        // including one thrown by toShop, reaches the collector of the flow.
        emit(Resource.Error(message = "Unexpected error occured"))
        } catch(e: IOException) {
            emit(Resource.Error(message = "Check your network"))
        }
    }

    /**
     * Returns false both for a non-"001" code and for any thrown failure except cancellation, which
     * is rethrown, so callers cannot tell "no event" from a failed request.
     */
    override suspend fun checkEvent(
        sessionKey: String?,
        machineFilter: String?,
        latitude: Double,
        longitude: Double,
        latitude_delta: Double,
        longitude_delta: Double
    ): Boolean = try{
        // Unlike the flow methods, sessionKey and machineFilter may be null here and are passed to
        // the service as they are.
        val response = api.checkEvent(
            sessionKey,
            machineFilter,
            latitude.toString(),
            longitude.toString(),
            latitude_delta.toString(),
            longitude_delta.toString()
        )
        if (response.code =="001") true
        else false
    }
        catch (e: CancellationException){
            // Cancellation must be rethrown. Otherwise the Throwable catch below would swallow it
            // and the cancelled coroutine would carry on with false.
            throw e
        }
        catch (e: Throwable){
            e.printStackTrace()
            false
        }

    override fun getEventShopList(
        sessionKey: String,
        machineFilter: String,
        limit: Int,
        latitude: Double,
        longitude: Double,
        latitude_delta: Double,
        longitude_delta: Double
    ): Flow<Resource<EventShop>> = flow{
        emit(Resource.Loading())

        try{
            // This is the same request shape as getNearShopList, but the result is mapped with
            // toEventShop.
            val response = api.getEventShopList(
                sessionKey,
                limit.toString(),
                machineFilter,
                latitude.toString(),
                longitude.toString(),
                latitude_delta.toString(),
                longitude_delta.toString()
            )

            if (response.code =="001"){
                emit(Resource.Success(data = response.toEventShop()))
            }
            else emit(Resource.Error(message = response.code))

        } catch(e: HttpException) {
        emit(Resource.Error(message = "Unexpected error occured"))
        } catch(e: IOException) {
            emit(Resource.Error(message = "Check your network"))
        }
    }

    override fun searchShopListByKeyword(
        sessionKey: String,
        limit: Int,
        offset: Int,
        machineFilter: String,
        sortMethod: String,
        keyword: String,
        latitude: Double,
        longitude: Double,
        shopCategory: String
    ): Flow<Resource<Shop>> = flow{
        emit(Resource.Loading())

        try{
            // limit and offset are both sent as strings, in the order limit, offset, then
            // machineFilter. shopCategory and sortMethod go through unchanged.
            val response = api.searchShopListByKeyword(
                sessionKey,
                limit.toString(),
                offset.toString(),
                machineFilter,
                sortMethod,
                keyword,
                latitude.toString(),
                longitude.toString(),
                shopCategory
            )

            if (response.code =="001"){
                emit(Resource.Success(data = response.toShop()))
            }
            else emit(Resource.Error(message = response.code))

        } catch(e: HttpException) {
            // Every HTTP failure gets one fixed message, whatever its status code.
            emit(Resource.Error(message = "Unexpected error occured"))
        } catch(e: IOException) {
            emit(Resource.Error(message = "Check your network"))
        }
    }

    override fun getSearchTagList(sessionKey: String): Flow<Resource<List<ShopTag>>> = flow{
        emit(Resource.Loading())
        try{
            val response = api.getSearchTagList(sessionKey)

            if (response.code =="001"){
                // Each tag is mapped on its own, so an empty tagList gives a Success with an empty
                // list rather than an Error.
                emit(Resource.Success(data = response.tagList.map { it.toShopTag() }))
            }
            else emit(Resource.Error(message = response.code))

        } catch(e: HttpException) {
            emit(Resource.Error(message = "Unexpected error occured"))
        } catch(e: IOException) {
            // An IOException, such as no connection, gives the network hint instead of the generic
            // message.
            emit(Resource.Error(message = "Check your network"))
        }
    }
}
