/*
 * Holds a package name, version and url, all declared non-null.
 */
package com.example.fcdtmdb.model

data class AppUpdate(
    val `package`: String,
    val version: String,
    val url: String
)
