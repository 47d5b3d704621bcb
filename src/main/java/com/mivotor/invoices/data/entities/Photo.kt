/*
 * Parcelable photo tied to a document through docId; equality needs id, docId and uri all to
 * match, and clone builds a new Photo from the same three values.
 */
package com.mivotor.invoices.data.entities

import android.net.Uri
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class Photo(var id: String, var docId: String, var uri: Uri) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return if (other is Photo) (id == other.id && docId == other.docId && uri == other.uri) else super.equals(other)
    }

    /**
     * Hashes the same three fields that equals compares, so equal photos hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + docId.hashCode()
        result = 31 * result + uri.hashCode()
        return result
    }
}

fun Photo.clone() = Photo(id, docId, uri)
