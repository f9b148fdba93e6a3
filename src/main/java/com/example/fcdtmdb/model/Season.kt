package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

/**
 * Model of one season from a TMDb API response
 */
data class Season(
    val id: Int,
    @SerializedName("season_number") val seasonNumber: Int,
    val name: String,
    @SerializedName("episode_count") val episodeCount: Int
)
