package com.jalrenix.v3.util

// Result of a request: success, error or loading, with optional data and message.
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    /**
     * Only Error carries a message; Success and Loading always leave it null.
     */
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
    class Loading<T>(data: T? = null) : Resource<T>(data)
}
