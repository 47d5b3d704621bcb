package com.synevik.library.core.options.files

import java.io.Serializable

/**
 * File extension or several extensions with one title
 * @property title A title of the extension group
 * @property extensions A list of extensions that belong to a title
 */
data class FileExtension(val title: String, val extensions: Array<String>) : Serializable {
    /**
     * Wraps a single extension in a one-element array, so single and grouped extensions share one
     * shape.
     */
    constructor(title: String, extension: String) : this(title, arrayOf(extension))

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileExtension

        if (title != other.title) return false
        if (!extensions.contentEquals(other.extensions)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses contentHashCode to agree with contentEquals in equals; the same title and
        // extensions in the same order give the same hash.
        return title.hashCode() * 31 + extensions.contentHashCode()
    }
}
