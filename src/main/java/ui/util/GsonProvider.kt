/*
 * Builds a fresh default Gson on each call; it serves as the factory for a lazy.
 */
package ui.util

import com.google.gson.Gson

object GsonProvider : () -> Gson {
    override fun invoke(): Gson = Gson()
}
