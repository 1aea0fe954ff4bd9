/*
 * Declares two Sendbird endpoints: one creates a user from a request body, the other registers a
 * push token for a user, each returning a Call of its response type.
 */
package com.jalrenix.v3.apis.services

import com.jalrenix.v3.apis.dto.request.SendbirdCreateUserRequest
import com.jalrenix.v3.apis.dto.request.SendbirdRegisterTokenRequest
import com.jalrenix.v3.apis.dto.result.SendbirdTokenResponse
import com.jalrenix.v3.apis.dto.result.SendbirdUserResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SendbirdService {
    @POST("/v3/users")
    fun createUser(@Body param: SendbirdCreateUserRequest): Call<SendbirdUserResponse>

    /**
     * Both path segments are filled from the arguments, which Retrofit URL-encodes before
     * substituting them.
     */
    @POST("/v3/users/{user_id}/push/{token_type}")
    fun registerToken(
        @Path("user_id") userId: String,
        @Path("token_type") tokenType: String,
        @Body param: SendbirdRegisterTokenRequest
    ): Call<SendbirdTokenResponse>

}
