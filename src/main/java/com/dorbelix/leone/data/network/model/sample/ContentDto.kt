/*
 * Holds one JSON content entry for Moshi: link and name are required, while the three DRM fields
 * may be absent or null.
 */
package com.dorbelix.leone.data.network.model.sample

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDto(
    @Json(name = "drmLicense") val drmLicense: String?,
    @Json(name = "drmScheme") val drmScheme: String?,
    @Json(name = "drm_session_for_clear_content") val drmSessionForClearContent: Boolean?,
    @Json(name = "link") val link: String,
    @Json(name = "name") val name: String,
)
