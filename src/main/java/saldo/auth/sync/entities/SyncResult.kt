/*
 * Records one sync outcome as a tag and a result code, with an optional throwable and message; the
 * two flags test the code.
 */
package saldo.auth.sync.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class SyncResult(
    val syncTag: String,
    val result: Result,
    val throwable: Throwable? = null,
    val message: String? = null
) {

    val isSuccess
        get() = result == Result.SUCCESS

    /**
     * OFFLINE, OLD_API and ERROR leave both flags false.
     */
    val isUnauthorized
        get() = result == Result.UNAUTHORIZED


    // Parcelled by constant name
    @Parcelize
    enum class Result : Parcelable {
        SUCCESS, UNAUTHORIZED, OFFLINE, OLD_API, ERROR;
    }
}
