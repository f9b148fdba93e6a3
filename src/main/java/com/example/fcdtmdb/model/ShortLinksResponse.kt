/*
 * Maps string keys to LinkInfo entries, and each key appears only once.
 */
package com.example.fcdtmdb.model

data class ShortLinksResponse(
    val links: Map<String, LinkInfo>
)
