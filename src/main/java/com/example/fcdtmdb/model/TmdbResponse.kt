package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

// Model for the TMDB response
data class TmdbResponse(
    val page: Int?,
    @SerializedName("total_pages")
    val totalPages: Int?,
    val results: List<MediaItem>
)
