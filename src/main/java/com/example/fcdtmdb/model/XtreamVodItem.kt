package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

/**
 * One VOD stream from get_vod_streams; every field may be null.
 */
data class XtreamVodItem(
    val name: String?,
    @SerializedName("stream_id")
    val streamId: Int?,
    @SerializedName("stream_icon")
    val streamIcon: String?,
    @SerializedName("container_extension")
    val containerExtension: String?,
    @SerializedName("category_id")
    val categoryId: String?
)
