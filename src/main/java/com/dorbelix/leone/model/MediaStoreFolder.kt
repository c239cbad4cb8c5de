/*
 * Describes a folder by path, name, a Long size and an Int media count.
 */
package com.dorbelix.leone.model

data class MediaStoreFolder(
    val path: String,
    val name: String,
    val size: Long,
    val mediaCount: Int
)
