package com.synevik.library.repository.models

import mg.a_2

/**
 * Asynchronous data loading state of resource
 */
sealed class LoadingState<T>(val tag: String? = null) {
    /**
     * Loading in progress
     */
    class Loading(tag: String? = null) : LoadingState<Nothing>(tag)

    /**
     * Data were loaded successfully
     */
    class Loaded<T>(val data: T, tag: String? = null) : LoadingState<T>(tag)

    /**
     * Loading failed
     */
    class Error : LoadingState<Nothing> {
        /**
         * Only one of message or exception is set, depending on which constructor is used; the
         * other stays null.
         */
        var message: String? = null
        var exception: a_2? = null

        // Error retrieved from exception
        constructor(e: a_2, tag: String?) : super(tag) {
            exception = e
        }

        // Error message
        constructor(tag: String? = null, message: String?) : super(tag) {
            this.message = message
        }
    }
}
