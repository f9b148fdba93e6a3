/*
 * Parcelable listing entry whose JSON keys start_timestamp and stop_timestamp map to camel-case
 * fields; every field, timestamps included, is a nullable string.
 */
package com.example.fcdtmdb.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EpgListing(
    val id: String?,
    val title: String?,
    @SerializedName("start_timestamp")
    val startTimestamp: String?,
    @SerializedName("stop_timestamp")
    val stopTimestamp: String?,
    val description: String?,
    val start: String?,
    val end: String?,
    val lang: String?
) : Parcelable
