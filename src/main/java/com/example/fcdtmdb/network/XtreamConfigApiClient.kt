package com.example.fcdtmdb.network

import com.example.fcdtmdb.model.StoreApp
import com.example.fcdtmdb.model.XtreamConfig
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The maker's customer server: a customer's config and the apps of its store.
 */
interface XtreamConfigApiService {

    @GET("config")
    suspend fun getConfig(@Query("customer") customerName: String): XtreamConfig

    @GET("store")
    suspend fun getStoreApps(@Query("customer") customerName: String): List<StoreApp>
}

object XtreamConfigApiClient {
    /** Read once, when apiService is first used. */
    var baseUrl: String = "https://panel.fcdtmdb.example.com/"

    val apiService: XtreamConfigApiService by lazy { createService(baseUrl) }
}
