package com.example.fcdtmdb.model

// Represents the whole channel and its title
data class RssFeed(
    val title: String?,
    val description: String?
)
