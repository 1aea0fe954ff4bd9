package com.jalrenix.v3.apis

import com.jalrenix.v3.apis.services.AlcheraService
import com.jalrenix.v3.apis.services.FaceRegAckService
import com.jalrenix.v3.apis.services.SendbirdService
import com.jalrenix.v3.apis.services.ShopSearchService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services. Base URLs and keys are Java system properties, the same keys ApiManager documents:
 * app.api.url (shop search and face-ack, the app's own backend), app.face.url + app.face.key (header
 * "x-api-key"), app.chat.url + app.chat.token (header "Api-Token"). Read when a service is made.
 */
object ServiceFactory {

    private fun retrofit(baseUrl: String, header: String? = null, key: String = ""): Retrofit {
        val client = OkHttpClient.Builder()
        if (header != null) {
            client.addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header(header, key).build()) }
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun apiUrl() = System.getProperty("app.api.url", "https://api.dartservice.example")

    val shopSearchApi: ShopSearchService
        get() = retrofit(apiUrl()).create(ShopSearchService::class.java)

    fun getFaceApi(): AlcheraService =
        retrofit(System.getProperty("app.face.url", "https://face-api.example"), "x-api-key", System.getProperty("app.face.key", ""))
            .create(AlcheraService::class.java)

    fun getFaceRegApi(): FaceRegAckService = retrofit(apiUrl()).create(FaceRegAckService::class.java)

    fun getSendbirdApi(): SendbirdService =
        retrofit(System.getProperty("app.chat.url", "https://api.chat.service.example"), "Api-Token", System.getProperty("app.chat.token", ""))
            .create(SendbirdService::class.java)
}
