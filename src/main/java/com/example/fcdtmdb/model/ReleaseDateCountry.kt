/*
 * Groups release-date items under one country, whose code Gson reads from the iso_3166_1 key.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

data class ReleaseDateCountry(
    @SerializedName("iso_3166_1") val country: String,
    @SerializedName("release_dates") val releaseDates: List<ReleaseDateItem>
)
