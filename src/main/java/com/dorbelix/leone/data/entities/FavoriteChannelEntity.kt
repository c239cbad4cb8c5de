package com.dorbelix.leone.data.entities

/** A row of the `favorite_channel` table. */
data class FavoriteChannelEntity(val favoriteChannel: String, val playlistUrl: String)
