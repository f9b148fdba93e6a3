/*
 * Holds one app listing parsed by Gson; snake_case keys map to camelCase properties, and every
 * field may be null.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

data class StoreApp(
    @SerializedName("added_date")
    val addedDate: String?,
    val description: String?,
    val icon: String?,
    val id: String?,
    val name: String?,
    val url: String?,
    val version: String?,
    @SerializedName("version_code")
    val versionCode: String?
)
