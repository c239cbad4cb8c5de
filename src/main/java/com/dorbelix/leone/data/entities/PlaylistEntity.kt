package com.dorbelix.leone.data.entities

/** A row of the `playlist` table, keyed by its URL. */
data class PlaylistEntity(
    val playlistUrl: String,
    val playlistName: String,
    val userAgent: String,
    val sortNum: Int,
    val filePath: String?
)
