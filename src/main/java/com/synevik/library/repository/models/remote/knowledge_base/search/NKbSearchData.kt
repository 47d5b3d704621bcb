/*
 * Search payload holding the matched entities and a results count, both defaulting when absent.
 */
package com.synevik.library.repository.models.remote.knowledge_base.search

import com.google.gson.annotations.SerializedName

data class NKbSearchData(
    @SerializedName("entities")
    val entities: NKbSearchEntities = NKbSearchEntities(),
    @SerializedName("resultsCount")
    val resultsCount: Int = 0
)
