package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

/**
 * Model reprezentujący jeden sezon z odpowiedzi TMDb API
 */
data class Season(
    val id: Int,
    @SerializedName("season_number") val seasonNumber: Int,
    val name: String,
    @SerializedName("episode_count") val episodeCount: Int
)
