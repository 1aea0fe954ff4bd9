/*
 * Wraps each face-server call in a cold Flow that, when collected, runs the Retrofit call
 * synchronously and emits one FaceApiResult. An error body is parsed with Gson into that same
 * FaceApiResult type, so collectors get success and failure as one kind of value and must read its
 * contents to tell them apart.
 */
package com.jalrenix.v3.apis.repository

import com.google.gson.Gson
import com.jalrenix.v3.apis.createProgressMultipartBody
import com.jalrenix.v3.apis.dto.result.FaceApiResult
import com.jalrenix.v3.apis.services.AlcheraService
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AlcheraRepository(private val apiService: AlcheraService) {

    fun registerFace(uid: String, file: File): Flow<FaceApiResult> = flow {
        val response = with(apiService){
            // execute() blocks the thread that collects this flow, so collection belongs off the
            // main thread.
            post(uid, file.createProgressMultipartBody("image")).execute()
        }
        if(response.errorBody() != null){
            val error = Gson().fromJson(response.errorBody()!!.charStream(), FaceApiResult::class.java)
            emit(error)
        }else{
            val body = response.body()!!.copy()
            emit(body)
        }
    }

    fun delete(uid: String): Flow<FaceApiResult> = flow {
        val response = with(apiService){
            delFeature(uid).execute()
        }
        if(response.errorBody() != null){
            val error = Gson().fromJson(response.errorBody()!!.charStream(), FaceApiResult::class.java)
            emit(error)
        }else{
            val body = response.body()!!.copy()
            emit(body)
        }
    }

}
