package com.dorbelix.leone.model

import unnamed.JsonFieldName

/**
 * The JSON key "content" fills contentList, and expand starts collapsed.
 */
data class SampleBean(
    val name: String,
    val more: String,
    @field:JsonFieldName("content")
    val contentList: List<ContentBean>,
    var expand: Boolean = false
)
