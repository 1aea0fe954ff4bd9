/*
 * Sends face-registration acknowledgements for an mSeq/cSeq pair through cold Flows that run
 * synchronously on collection and emit one simplified value each. Registration is judged by HTTP
 * status, while delete and lookup are judged by the body's code field.
 */
package com.jalrenix.v3.apis.repository

import com.jalrenix.v3.apis.services.FaceRegAckService
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody

class FaceRegRepository(private val faceRegApi: FaceRegAckService) {

    fun registerFaceInfo(mSeq: String, cSeq: String) = flow {
        val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("m_seq", mSeq)
                .addFormDataPart("c_seq", cSeq)
                .build()
        val response = faceRegApi.registerFaceInfo(requestBody).execute()
        if (response.isSuccessful){
            emit(true)
        }else{
            emit(false)
        }
    }

    fun deleteFaceInfo(mSeq: String, cSeq: String) = flow {
        val response = faceRegApi.deleteFaceInfo(mSeq, cSeq).execute()
        // Only body code "001" counts as success; a missing body or any other code gives false,
        // even on HTTP 200.
        val result = when(response.body()?.code){
            "001" -> true
            else -> false
        }
        emit(result)
    }

    fun getFaceInfoExisted(mSeq: String, cSeq: String) = flow {
        val response = faceRegApi.getFaceInfoExisted(mSeq, cSeq).execute()
        when(response.body()?.code){
            "001" -> {
                // Shadows the cSeq parameter and emits the server's value, which may itself be
                // null.
                val cSeq = response.body()?.cSeq
                emit(cSeq)
            }
            else -> {
                emit(null)
            }
        }
    }

}
