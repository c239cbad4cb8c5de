package com.dorbelix.leone.model

/** A stream of the streaming history: the URL with the headers and DRM it was played with. */
data class Stream(
    val mediaStreamUrl: String,
    val cookieValue: String?,
    val refererValue: String?,
    val originValue: String?,
    val drmLicense: String?,
    val userAgent: String?,
    val drmSchema: String?,
    val createdAt: Long
)
