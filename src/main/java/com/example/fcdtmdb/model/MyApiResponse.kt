/*
 * Holds one response value, the api string, in an immutable data class.
 */
package com.example.fcdtmdb.model

data class MyApiResponse(
    val api: String
)
