/*
 * Name and URL pair parsed from JSON; either may be null.
 */
package com.example.fcdtmdb.model

data class HostUrl(
    val name: String?,
    val url: String?
)
