package com.example.fcdtmdb.model

// Modelli per la risposta di Torrentio
data class TorrentioResponse(
    val streams: List<Stream>
)
