/*
 * Holds string keys for offline, document-sync and unsupported-API errors.
 */
package com.mivotor.invoices.data.entities

object ErrorCodes {
    const val OFFLINE = "offline"
    const val DOC_SYNC_ERROR = "doc_sync_error"
    const val UNSUPPORTED_API = "unsupported_api"
}
