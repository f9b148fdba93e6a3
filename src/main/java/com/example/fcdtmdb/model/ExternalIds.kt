/*
 * Maps the JSON key imdb_id to imdbId, which is null when the key is absent.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

data class ExternalIds(
    @SerializedName("imdb_id")
    val imdbId: String?
)
