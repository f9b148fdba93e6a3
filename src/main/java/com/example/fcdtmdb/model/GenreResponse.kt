/*
 * Gson target for a JSON object whose genres array becomes a list of Genre.
 */
package com.example.fcdtmdb.model

data class GenreResponse(val genres: List<Genre>)
