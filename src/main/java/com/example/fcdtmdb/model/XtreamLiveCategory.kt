package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

/**
 * XtreamLiveCategory:
 * DTO (Data Transfer Object) for one Xtream LiveTV category.
 */
data class XtreamLiveCategory(
    val id: Int,
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("parent_id")
    val parentId: Int
)
