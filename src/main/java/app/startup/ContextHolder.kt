/*
 * Wraps an Android Context so it can be injected as one object.
 */
package app.startup

import android.content.Context

class ContextHolder(
    val context: Context,
)
