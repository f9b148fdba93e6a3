package com.example.fcdtmdb.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One series from get_series. Parcelable so it can travel to XtreamSeriesDetailActivity.
 */
@Parcelize
data class XtreamSeriesItem(
    val name: String?,
    val cover: String?,
    val plot: String?,
    @SerializedName("backdrop_path")
    val backdropPath: List<String>?,
    @SerializedName("category_id")
    val categoryId: String?
) : Parcelable
