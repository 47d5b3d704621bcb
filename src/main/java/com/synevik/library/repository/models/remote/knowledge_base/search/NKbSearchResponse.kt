/*
 * Outermost search reply; Gson reads the whole payload from its data field.
 */
package com.synevik.library.repository.models.remote.knowledge_base.search

import com.google.gson.annotations.SerializedName

data class NKbSearchResponse(
    @SerializedName("data")
    val data: NKbSearchData = NKbSearchData()
)
