/*
 * Wraps one article under the JSON key data, falling back to an all-default NKbArticle when that
 * key is missing.
 */
package com.synevik.library.repository.models.remote.knowledge_base.article

import com.google.gson.annotations.SerializedName

data class NKbArticleResponse(
    @SerializedName("data")
    val data: NKbArticle = NKbArticle()
)
