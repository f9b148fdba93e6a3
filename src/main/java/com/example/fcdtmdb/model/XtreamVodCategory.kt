package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

/**
 * A VOD or series category of the Xtream panel.
 */
data class XtreamVodCategory(
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("parent_id")
    val parentId: Int
)
