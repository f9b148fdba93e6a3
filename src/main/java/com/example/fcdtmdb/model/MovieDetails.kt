/*
 * Holds a movie's details as Gson parses them, with SerializedName mapping snake_case JSON keys
 * such as poster_path onto camelCase properties.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

/**
 * releaseDate holds a single date string, while releaseDates nests the per-country entries inside
 * a ReleaseDatesResponse.
 */
data class MovieDetails(
    val id: Int,
    val title: String,
    val overview: String?,
    @SerializedName("poster_path") val posterPath: String?,
    @SerializedName("backdrop_path") val backdropPath: String?,
    @SerializedName("external_ids") val externalIds: ExternalIds,
    val images: TmdbImages?,
    val runtime: Int?,
    @SerializedName("release_date") val releaseDate: String?, // the movie's release date
    @SerializedName("release_dates") val releaseDates: ReleaseDatesResponse?,
    @SerializedName("vote_average") val voteAverage: Double?

)
