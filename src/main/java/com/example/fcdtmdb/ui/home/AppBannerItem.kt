package com.example.fcdtmdb.ui.home

/**
 * One app banner on the Home tab. type says what a click opens ("movie", "series", ...).
 */
data class AppBannerItem(
    val imageUrl: String,
    val type: String
)
