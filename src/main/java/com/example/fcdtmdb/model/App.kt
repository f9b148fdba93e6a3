/*
 * Parcelable app entry with every field nullable; the JSON key version_code maps to versionCode.
 */
package com.example.fcdtmdb.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class App(
    val `package`: String?,
    val name: String?,
    val url: String?,
    val version: String?,
    @SerializedName("version_code")
    val versionCode: String?
) : Parcelable
