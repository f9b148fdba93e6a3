/*
 * Holds a banner's image URL plus a nullable click URL.
 */
package com.example.fcdtmdb.ui.home

data class SlidingBannerItem(
    val imageUrl: String,
    val clickUrl: String?
)
