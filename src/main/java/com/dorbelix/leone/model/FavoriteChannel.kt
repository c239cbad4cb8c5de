/*
 * Pairs a favorite channel string with a playlist URL string.
 */
package com.dorbelix.leone.model

data class FavoriteChannel(
    val favoriteChannel: String,
    val playlistUrl: String,
)
