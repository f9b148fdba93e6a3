package com.example.fcdtmdb.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One live stream from get_live_streams. streamId is kept as text (Gson reads a numeric id into
 * it), since favourites, recent channels and EPG maps are keyed by it.
 */
@Parcelize
data class XtreamLiveChannel(
    val name: String,
    @SerializedName("stream_id")
    val streamId: String?,
    @SerializedName("stream_icon")
    val streamIcon: String?,
    @SerializedName("container_extension")
    val containerExtension: String?
) : Parcelable
