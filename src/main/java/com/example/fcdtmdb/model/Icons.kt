/*
 * Describes the string-valued icon and banner entries that Gson fills from JSON; properties
 * without an annotation match JSON keys by their own names.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

data class Icons(
    val live: String?,
    val logo: String?,
    val banner: String?,

    @SerializedName("banner_url")
    val bannerUrl: String?,

    val banner2: String?,

    @SerializedName("banner_url2")
    val bannerUrl2: String?,

    val banner3: String?,

    @SerializedName("banner_url3")
    val bannerUrl3: String?,

    val banner4: String?,

    @SerializedName("banner_url4")
    val bannerUrl4: String?,

    val banner5: String?,

    @SerializedName("banner_url5")
    val bannerUrl5: String?,

    val catchup: String?,
    val movie: String?,
    val series: String?,
    val settings: String?,
    val background: String?,
    val netflix: String?,
    val youtube: String?,
    val playstore: String?,
    val settings2: String?,
    val appdrawer: String?,
    val tvlive: String?,
    val account: String?,
    val catchup2: String?,
    val parental: String?,
    val store: String?,
    val record: String?,
    val options: String?,
    val multiscreen: String?,
    val vpn: String?,
    val zipcode: String?,
    val liveview: String?,
    val speedtest: String?,
    val layout: String?
)
