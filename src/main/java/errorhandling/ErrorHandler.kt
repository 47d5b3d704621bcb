/*
 * Maps a throwable via toErrorEntity to text, preferring the entity's description or the
 * exception's message over string resources.
 */
package errorhandling

import android.content.Context
import app.di.toErrorEntity
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.ErrorEntity

/**
 * Turns a failed sign-in request into the message the auth screen shows.
 */
class ErrorHandler(private val context: Context) {
    fun map(error: Throwable?): String = when (val entity = error?.toErrorEntity()) {
        is ErrorEntity.LogicError -> entity.description ?: context.getString(R.string.text_auth_error)
        // A null error also lands here, giving the unknown-error text.
        null, is ErrorEntity.Unknown -> error?.localizedMessage ?: context.getString(R.string.text_unknown_error)
        else -> context.getString(R.string.text_auth_error)
    }
}
