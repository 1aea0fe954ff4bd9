/*
 * Declares endpoints to register face info from a raw body and to look up or delete it by m_seq
 * and c_seq query values, each returning a Call of ApiResult.
 */
package com.jalrenix.v3.apis.services

import com.jalrenix.v3.apis.dto.result.ApiResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FaceRegAckService {

    @POST("/pd/v6/api/register_face_info.json")
    fun registerFaceInfo(@Body body: RequestBody) : Call<ApiResult>

    @GET("/pd/v6/api/face_info.json")
    fun getFaceInfoExisted(@Query("m_seq") mSeq: String, @Query("c_seq") cSeq: String) : Call<ApiResult>

    @GET("/pd/v6/api/delete_face_info.json")
    fun deleteFaceInfo(@Query("m_seq") mSeq: String, @Query("c_seq") cSeq: String) : Call<ApiResult>

    /**
     * Key names match the query parameters above, since the registration body is a raw RequestBody
     * that callers assemble themselves.
     */
    companion object {
        const val BODY_KEY_M_SEQ = "m_seq"
        const val BODY_KEY_C_SEQ = "c_seq"
    }
}
