/*
 * Holds a named sample group whose content list comes from the JSON key "content", plus an expand
 * flag that defaults to false.
 */
package com.dorbelix.leone.model

import com.google.gson.annotations.SerializedName

data class SampleBean(
    val name: String,
    val more: String,
    @field:SerializedName("content")
    val contentList: List<ContentBean>,
    var expand: Boolean = false
)
