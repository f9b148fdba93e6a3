/*
 * Wraps the listings found under the JSON key epg_listings.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

data class EpgResponse(
    @SerializedName("epg_listings")
    val epgListings: List<EpgListing>
)
