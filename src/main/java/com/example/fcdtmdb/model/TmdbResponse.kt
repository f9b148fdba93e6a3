package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

// Modelli per la risposta di TMDB
data class TmdbResponse(
    val page: Int?,
    @SerializedName("total_pages")
    val totalPages: Int?,
    val results: List<MediaItem>
)
