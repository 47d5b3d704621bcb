/*
 * Holds a Context that IndustriesCallable reads when it is called.
 */
package industries

import android.content.Context

class AppContextHolder(ctx: Context) {
    val context: Context = ctx
}
