/*
 * Models the failure kinds as a sealed hierarchy, so a `when` over ErrorEntity can list every
 * case. Only LogicError and Unknown carry data. LogicErrorCodes groups string codes as constants.
 */
package com.mivotor.invoices.data.entities

sealed class ErrorEntity {

    object LostConnection : ErrorEntity()

    object UnauthorizedError : ErrorEntity()

    /**
     * `check` compares only `title`, so two LogicErrors with different descriptions still match
     * the same code.
     */
    class LogicError(val description: String? = null, val title: String) : ErrorEntity() {

        /**
         * Return true if 'error' == 'title'
         *
         * */
        fun check(error: String): Boolean = title == error

    }

    class Unknown(val cause: Throwable? = null) : ErrorEntity()

    object LogicErrorCodes {

        const val OFFLINE = "offline"

        const val UNKNOWN = "unknown"

        const val VALIDATION_FAILED = "validation_failed"

        const val UNSUPPORTED_API_VERSION = "unsupported_api_version"

        const val DOC_NUMBER_ALREADY_EXISTS = "sync_doc_number_already_exists"

    }

}
