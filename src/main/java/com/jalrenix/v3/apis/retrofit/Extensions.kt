/*
 * Bridges Retrofit calls into coroutines: an enqueued callback feeds a flow that emits one body
 * and then closes, while a retry loop runs blocking executes on fresh clones, pausing after each
 * thrown failure.
 */
package com.jalrenix.v3.apis.retrofit

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

fun <T : Any> Call<T>.asCallbackFLow(): Flow<T> = callbackFlow {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                response.body()?.let {
                    offer(it)
                    close()
                } ?: close(EmptyBodyError())

            } else {
                close(FailNetworkError(response.code().toString() + " + " + response.errorBody()))
            }
        }

        override fun onFailure(call: Call<T>, throwable: Throwable) {
            close(throwable)
        }
    })

    // Keeps the flow open until a callback closes it; if collection is cancelled first, the HTTP
    // call is cancelled too.
    awaitClose { this@asCallbackFLow.cancel() }
}

suspend fun <T : Any> Call<T>.retry(count: Int): Response<T> {
    repeat(count) {
        val result = kotlin.runCatching {
            // Call 은 일회용이다. 따라서 clone 을 해서 사용해야 한다
            clone().execute()
        }

        // Any returned Response counts as success, HTTP error codes included; only thrown
        // exceptions lead to another attempt, and a count of 0 throws at once.
        if (result.isSuccess) {
            return result.getOrThrow()
        } else {
            if (result.exceptionOrNull() != null) {
                delay(300)
            }
        }
    }

    throw IOException()
}
