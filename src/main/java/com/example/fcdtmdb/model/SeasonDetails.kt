/*
 * Holds the episode list of a season's details in one list field.
 */
package com.example.fcdtmdb.model

data class SeasonDetails(
    val episodes: List<Episode>
)
