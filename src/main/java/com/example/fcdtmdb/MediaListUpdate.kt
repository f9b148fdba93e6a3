package com.example.fcdtmdb

import com.example.fcdtmdb.model.MediaItem

// A sealed class to represent what kind of update we are performing on the list.
// 'Set' replaces all data. 'Add' appends new data.
sealed class MediaListUpdate {
    data class Add(val items: List<MediaItem>) : MediaListUpdate()
    data class Set(val items: List<MediaItem>) : MediaListUpdate()
}
