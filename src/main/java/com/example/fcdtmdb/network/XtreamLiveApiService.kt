/*
 * Declares the Retrofit calls to an Xtream-style player API that return live, movie and series
 * catalogues and short programme guides. Every call is a GET to player_api.php with a fixed action
 * query and adds the account's username and password as further query parameters. The suspend
 * functions must be called from a coroutine. Each one returns the JSON body as a list of model
 * objects, or as an EpgResponse for the guide.
 */
package com.example.fcdtmdb.network

import com.example.fcdtmdb.model.EpgResponse
import com.example.fcdtmdb.model.XtreamLiveCategory
import com.example.fcdtmdb.model.XtreamLiveChannel
import com.example.fcdtmdb.model.XtreamSeriesItem
import com.example.fcdtmdb.model.XtreamVodCategory
import com.example.fcdtmdb.model.XtreamVodItem
import retrofit2.http.GET
import retrofit2.http.Query

interface XtreamLiveApiService {

    @GET("player_api.php?action=get_live_categories")
    suspend fun getLiveCategories(
        @Query("username") username: String?,
        @Query("password") password: String?
    ): List<XtreamLiveCategory>

    /**
     * A null categoryId leaves category_id out of the URL, because Retrofit skips null query
     * values.
     */
    @GET("player_api.php?action=get_live_streams")
    suspend fun getLiveChannels(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("category_id") categoryId: String?
    ): List<XtreamLiveChannel>

    @GET("player_api.php?action=get_vod_categories")
    suspend fun getVodCategories(
        @Query("username") username: String?,
        @Query("password") password: String?
    ): List<XtreamVodCategory>

    @GET("player_api.php?action=get_vod_streams")
    suspend fun getVodStreams(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("category_id") categoryId: String?
    ): List<XtreamVodItem>

    /**
     * Series categories come back in the same shape as movie categories, so the VOD category model
     * is reused here.
     */
    @GET("player_api.php?action=get_series_categories")
    suspend fun getSeriesCategories(
        @Query("username") username: String?,
        @Query("password") password: String?
    ): List<XtreamVodCategory>

    @GET("player_api.php?action=get_series")
    suspend fun getSeries(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("category_id") categoryId: String?
    ): List<XtreamSeriesItem>

    /**
     * Unless the caller passes another value, limit is 4, so the request asks for four programme
     * entries for the given stream.
     */
    @GET("player_api.php?action=get_short_epg")
    suspend fun getShortEpg(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("stream_id") streamId: String?,
        @Query("limit") limit: Int = 4
    ): EpgResponse
}
