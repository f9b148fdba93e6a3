package com.example.fcdtmdb.network

/**
 * Holds the XtreamLiveApiService of the panel chosen at login; null until initialize is called.
 */
object XtreamLiveApiClient {
    var apiService: XtreamLiveApiService? = null

    /**
     * Builds a new service for hostUrl, which may come with or without a trailing slash.
     */
    fun initialize(hostUrl: String) {
        apiService = createService(if (hostUrl.endsWith("/")) hostUrl else "$hostUrl/")
    }
}
