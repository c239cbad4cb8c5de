/*
 * Holds one update record read from JSON: a link, a note, a version string and an integer version
 * code.
 */
package com.dorbelix.leone.data.network.model.update

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateDto(
    @Json(name = "link") val link: String,
    @Json(name = "note") val note: String,
    @Json(name = "version") val version: String,
    @Json(name = "versionCode") val versionCode: Int,
)
