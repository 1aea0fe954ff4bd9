/*
 * Declares a multipart upload of one file part and a delete on the same face path, with the user
 * identified by a uid header and both returning a FaceApiResult call.
 */
package com.jalrenix.v3.apis.services

import com.jalrenix.v3.apis.dto.result.FaceApiResult
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface AlcheraService {

    @Multipart
    @POST("/v1/face")
    fun post(@Header("uid") uid: String, @Part file: MultipartBody.Part
    ) : Call<FaceApiResult>

    @DELETE("/v1/face")
    fun delFeature(@Header("uid") uid: String) : Call<FaceApiResult>

}
