package com.example.fcdtmdb.network

import com.example.fcdtmdb.model.TorrentioResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Torrentio's Stremio stream endpoints, configured with a Premiumize key so the streams carry
 * playable URLs.
 */
interface TorrentioApiService {

    @GET("premiumize={key}/stream/movie/{imdbId}.json")
    suspend fun getMovieStreams(@Path("key") premiumizeKey: String, @Path("imdbId") imdbId: String): TorrentioResponse

    @GET("premiumize={key}/stream/series/{imdbId}:{season}:{episode}.json")
    suspend fun getSeriesStreams(
        @Path("key") premiumizeKey: String,
        @Path("imdbId") imdbId: String,
        @Path("season") season: Int,
        @Path("episode") episode: Int
    ): TorrentioResponse
}

object TorrentioApiClient {
    /** Read once, when apiService is first used. */
    var baseUrl: String = "https://torrentio.strem.fun/"

    val apiService: TorrentioApiService by lazy { createService(baseUrl) }
}
