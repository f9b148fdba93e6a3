/*
 * Declares the TMDB v3 endpoints as Retrofit suspend functions and exposes one lazily built
 * service for them. Each call takes the api_key as a query parameter, and Retrofit fills the path
 * and query values into the relative URL. The JSON reply is read by Gson into the model types.
 * ApiClient.baseUrl has to be set before apiService is first touched, and the service built then
 * is reused for every later call.
 */
package com.example.fcdtmdb.network

import com.example.fcdtmdb.model.Episode
import com.example.fcdtmdb.model.GenreResponse
import com.example.fcdtmdb.model.MovieDetails
import com.example.fcdtmdb.model.SeasonDetails
import com.example.fcdtmdb.model.TmdbResponse
import com.example.fcdtmdb.model.TvShowDetails
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * TMDB v3 endpoints; the api_key query goes on every call.
 */
interface TmdbApiService {

    @GET("trending/movie/week")
    suspend fun getTrendingMovies(@Query("api_key") apiKey: String): TmdbResponse

    @GET("trending/tv/week")
    suspend fun getTrendingTvShows(@Query("api_key") apiKey: String): TmdbResponse

    @GET("genre/movie/list")
    suspend fun getMovieGenres(@Query("api_key") apiKey: String): GenreResponse

    @GET("genre/tv/list")
    suspend fun getTvShowGenres(@Query("api_key") apiKey: String): GenreResponse

    /**
     * with_genres takes a single genre id here and page selects the result page; getTvShowsByGenre
     * uses the same pair.
     */
    @GET("discover/movie")
    suspend fun getMoviesByGenre(
        @Query("api_key") apiKey: String,
        @Query("with_genres") genreId: Int,
        @Query("page") page: Int
    ): TmdbResponse

    @GET("discover/tv")
    suspend fun getTvShowsByGenre(
        @Query("api_key") apiKey: String,
        @Query("with_genres") genreId: Int,
        @Query("page") page: Int
    ): TmdbResponse

    @GET("search/movie")
    suspend fun searchMovies(@Query("api_key") apiKey: String, @Query("query") query: String): TmdbResponse

    @GET("search/tv")
    suspend fun searchTvShows(@Query("api_key") apiKey: String, @Query("query") query: String): TmdbResponse

    /**
     * The fixed append_to_response query sits in the relative URL and Retrofit adds api_key after
     * it, so one request brings the details together with external ids, images and release dates.
     */
    @GET("movie/{id}?append_to_response=external_ids,images,release_dates")
    suspend fun getMovieDetails(@Path("id") movieId: Int, @Query("api_key") apiKey: String): MovieDetails

    @GET("tv/{id}?append_to_response=external_ids,images")
    suspend fun getTvShowDetails(@Path("id") tvId: Int, @Query("api_key") apiKey: String): TvShowDetails

    @GET("tv/{id}/season/{season}")
    suspend fun getSeasonDetails(
        @Path("id") tvId: Int,
        @Path("season") seasonNumber: Int,
        @Query("api_key") apiKey: String
    ): SeasonDetails

    @GET("tv/{id}/season/{season}/episode/{episode}")
    suspend fun getEpisodeDetails(
        @Path("id") tvId: Int,
        @Path("season") seasonNumber: Int,
        @Path("episode") episodeNumber: Int,
        @Query("api_key") apiKey: String
    ): Episode
}

object ApiClient {
    /** Read once, when apiService is first used. */
    var baseUrl: String = "https://api.themoviedb.org/3/"

    /**
     * Built by createService on the shared OkHttp client with the Gson converter; every later
     * access returns this same instance.
     */
    val apiService: TmdbApiService by lazy { createService(baseUrl) }
}
