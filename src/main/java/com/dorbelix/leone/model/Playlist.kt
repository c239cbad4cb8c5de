package com.dorbelix.leone.model

/**
 * 播放列表
 */
data class Playlist(
    val playlistName: String,
    val playlistUrl: String,
    val userAgent: String,
    val sortNum: Int,
    val filePath: String? = null
)
