package com.example.fcdtmdb.ui.appdrawer

import android.graphics.drawable.Drawable

/**
 * One launcher app; bannerUrl is the url of the config app that names this package, if any.
 */
data class AppInfo(
    val label: String,
    val packageName: String,
    val icon: Drawable,
    val bannerUrl: String? = null
)
