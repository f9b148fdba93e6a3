/*
 * Maps a JSON media entry; posterPath alone is a var, reassignable after parsing.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

data class MediaItem(
    val id: Int,
    val title: String?,
    val name: String?,
    @SerializedName("poster_path")
    var posterPath: String?,
    val overview: String?
)
