/*
 * Wraps the single object read from the JSON key app_update.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

data class UpdateResponse(
    @SerializedName("app_update")
    val appUpdate: AppUpdate
)
