/*
 * Holds an episode's id, name, numbers, optional overview and still path, with snake_case JSON
 * keys mapped.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

data class Episode(
    val id: Int,
    val name: String,
    val overview: String?,
    @SerializedName("episode_number")
    val episodeNumber: Int,
    @SerializedName("season_number")
    val seasonNumber: Int,
    @SerializedName("still_path")
    val stillPath: String?
)
