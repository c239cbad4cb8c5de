/*
 * Holds one JSON sample for Moshi: a name, a more string and its content entries, all required.
 */
package com.dorbelix.leone.data.network.model.sample

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SampleDto(
    @Json(name = "content") val contentDto: List<ContentDto>,
    @Json(name = "more") val more: String,
    @Json(name = "name") val name: String,
)
