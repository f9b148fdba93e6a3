package com.example.fcdtmdb.network

import com.example.fcdtmdb.model.MyApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The maker's key server: the Premiumize key of a customer.
 */
interface MyApiService {

    @GET("api")
    suspend fun getMyApi(@Query("customer") customerName: String): MyApiResponse
}

object MyApiClient {
    /** Read once, when apiService is first used. */
    var baseUrl: String = "https://keys.fcdtmdb.example.com/"

    val apiService: MyApiService by lazy { createService(baseUrl) }
}
