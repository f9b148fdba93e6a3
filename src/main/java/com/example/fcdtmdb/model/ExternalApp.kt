/*
 * Gson-parsed record for one external app; all fields are nullable, since Gson leaves missing JSON
 * keys null.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

data class ExternalApp(
    val name: String?,
    @SerializedName("is_active")
    val isActive: Boolean?,
    val `package`: String?,
    val url: String?,
    val version: String?,
    @SerializedName("version_code")
    val versionCode: String?
)
