/*
 * Holds a show's details parsed by Gson; seasons and external ids are declared non-null, while
 * overview, image paths and images may be null.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

data class TvShowDetails(
    val id: Int,
    val name: String,
    val overview: String?,
    @SerializedName("poster_path")
    val posterPath: String?,
    @SerializedName("backdrop_path")
    val backdropPath: String?,
    val seasons: List<Season>,
    @SerializedName("external_ids")
    val externalIds: ExternalIds,
    val images: TmdbImages?
)
