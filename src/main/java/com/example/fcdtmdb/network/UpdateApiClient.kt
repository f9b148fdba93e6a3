package com.example.fcdtmdb.network

import com.example.fcdtmdb.model.ShortLinksResponse
import com.example.fcdtmdb.model.UpdateResponse
import retrofit2.http.GET

/**
 * The maker's update server: the latest app version and the download short links.
 */
interface UpdateApiService {

    @GET("app_update.json")
    suspend fun checkForUpdate(): UpdateResponse

    @GET("short_links.json")
    suspend fun getShortLinks(): ShortLinksResponse
}

object UpdateApiClient {
    /** Read once, when apiService is first used. */
    var baseUrl: String = "https://update.fcdtmdb.example.com/"

    val apiService: UpdateApiService by lazy { createService(baseUrl) }
}
