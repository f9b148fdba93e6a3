package com.example.fcdtmdb.network

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One OkHttp client shared by every Retrofit service, so they share its connection pool.
 */
internal val httpClient: OkHttpClient by lazy { OkHttpClient() }

/**
 * Builds a Gson-backed service for baseUrl; an extra converter, if given, is asked first.
 */
internal inline fun <reified T> createService(baseUrl: String, converter: Converter.Factory? = null): T =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient)
        .apply { converter?.let { addConverterFactory(it) } }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(T::class.java)
