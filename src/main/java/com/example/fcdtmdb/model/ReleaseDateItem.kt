/*
 * Holds one release entry: its certification text and an integer type code.
 */
package com.example.fcdtmdb.model

data class ReleaseDateItem(
    val certification: String,
    val type: Int
)
