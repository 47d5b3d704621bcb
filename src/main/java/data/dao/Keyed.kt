/*
 * Declares a single call, getKey, which returns a Flowable of unspecified element type.
 */
package data.dao

import io.reactivex.Flowable

interface Keyed {
    fun getKey(): Flowable<*>
}
