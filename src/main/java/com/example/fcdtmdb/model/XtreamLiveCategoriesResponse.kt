package com.example.fcdtmdb.model

/**
 * XtreamLiveCategoriesResponse:
 * DTO (Data Transfer Object) for the LiveTV categories response.
 */
data class XtreamLiveCategoriesResponse(
    val items: List<XtreamLiveCategory>
)
