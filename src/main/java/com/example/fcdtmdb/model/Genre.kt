package com.example.fcdtmdb.model

/**
 * One TMDB genre, as listed by the genre endpoints.
 */
data class Genre(
    val id: Int,
    val name: String
)
