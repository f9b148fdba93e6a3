package com.example.fcdtmdb.model

// Model for the Torrentio response
data class TorrentioResponse(
    val streams: List<Stream>
)
