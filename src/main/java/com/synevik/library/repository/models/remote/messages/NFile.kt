/*
 * Holds one file entry that Gson reads from JSON, with every field given a default value.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

/**
 * The extension is read from either the "extension" or the "extensions" key, and is null when
 * neither is present.
 */
internal data class NFile(
        @SerializedName("resource_type") val resourceType: String = "",
        @SerializedName("extension", alternate = ["extensions"]) val extension: String? = null,
        @SerializedName("cdn_name") val cdnName: String = "",
        @SerializedName("original_filename") val originalFilename: String = "",
        @SerializedName("size") val size: Long = 0
)
