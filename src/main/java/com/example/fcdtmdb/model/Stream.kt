/*
 * Holds one stream entry whose name, title and url may each be null.
 */
package com.example.fcdtmdb.model

data class Stream(
    val name: String?,
    val title: String?,
    val url: String?
)
