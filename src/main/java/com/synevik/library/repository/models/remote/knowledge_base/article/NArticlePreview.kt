/*
 * Pairs an article's title with its preview text, each mapped from the JSON key of the same name.
 */
package com.synevik.library.repository.models.remote.knowledge_base.article

import com.google.gson.annotations.SerializedName

data class NArticlePreview(
    @SerializedName("preview")
    val preview: String,

    @SerializedName("title")
    val title: String
)
