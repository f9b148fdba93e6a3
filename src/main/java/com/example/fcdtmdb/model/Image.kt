/*
 * Maps the JSON keys file_path and iso_639_1; either may be null.
 */
package com.example.fcdtmdb.model

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("file_path")
    val filePath: String?,
    @SerializedName("iso_639_1")
    val iso_639_1: String?
)
