/*
 * Builds request objects for the Sendbird chat service and sends them through SendbirdService,
 * passing each call through retry(3); neither function returns the response to its caller.
 */
package com.jalrenix.v3.apis.repository

import com.jalrenix.v3.apis.dto.request.SendbirdCreateUserRequest
import com.jalrenix.v3.apis.dto.request.SendbirdMetaData
import com.jalrenix.v3.apis.dto.request.SendbirdRegisterTokenRequest
import com.jalrenix.v3.apis.retrofit.retry
import com.jalrenix.v3.apis.services.SendbirdService

class SendbirdRepository(private val sendbirdApi: SendbirdService) {

    // 유저 생성
    suspend fun createUser(userId: String, imageUrl: String, nickName: String, classLabel: String) {
        val metaData = SendbirdMetaData(classLabel, imageUrl)
        // imageUrl goes both into the metadata and into the request itself.
        val user = SendbirdCreateUserRequest(userId, imageUrl, nickName, metaData)
        sendbirdApi.createUser(user).retry(3)
    }

    // 유저 토큰 생성
    suspend fun registerToken(userId: String, deviceToken: String) {
        val tokenDto = SendbirdRegisterTokenRequest(deviceToken)
        // The "gcm" literal selects the token type.
        sendbirdApi.registerToken(userId, "gcm", tokenDto).retry(3)
    }

}
