package com.dorbelix.leone.data.entities

/** A row of the `stream` table (a stream played from Home), keyed by its URL. */
data class StreamEntity(
    val mediaStreamUrl: String,
    val cookieValue: String?,
    val refererValue: String?,
    val originValue: String?,
    val drmLicense: String?,
    val userAgent: String?,
    val drmSchema: String?,
    val createdAt: Long
)
