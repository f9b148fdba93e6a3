package com.example.fcdtmdb.model

// Klasa reprezentująca cały kanał (channel) i jego tytuł (title)
data class RssFeed(
    val title: String?,
    val description: String?
)
