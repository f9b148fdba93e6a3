package com.example.fcdtmdb.model

/**
 * XtreamLiveCategoriesResponse:
 * DTO (Data Transfer Object) para la respuesta de categorías LiveTV.
 */
data class XtreamLiveCategoriesResponse(
    val items: List<XtreamLiveCategory>
)
