/*
 * Wraps a list of logo images; the list itself is declared non-null.
 */
package com.example.fcdtmdb.model

data class TmdbImages(
    val logos: List<Image>
)
