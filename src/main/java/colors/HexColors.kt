package colors

import android.content.Context
import app.di.toHexColor

/**
 * The colour resource this id names, as the "#RRGGBB" text a template stores.
 */
fun Int.toHexColor(context: Context): String = context.toHexColor(this)
