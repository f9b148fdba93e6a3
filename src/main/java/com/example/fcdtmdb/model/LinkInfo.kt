package com.example.fcdtmdb.model

/**
 * Target of one short link code.
 */
data class LinkInfo(
    val url: String
)
