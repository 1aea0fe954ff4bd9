/*
 * Error whose text is built from a failed response's status code and error body.
 */
package com.jalrenix.v3.apis.retrofit

class FailNetworkError(val code: String) : Throwable()
