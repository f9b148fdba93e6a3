/*
 * Wraps the list of per-country entries that MovieDetails reads from release_dates.
 */
package com.example.fcdtmdb.model

data class ReleaseDatesResponse(
    val results: List<ReleaseDateCountry>
)
