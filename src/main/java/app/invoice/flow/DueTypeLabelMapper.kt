/*
 * Holds a context and a localized date formatter, and declares no behaviour of its own.
 */
package app.invoice.flow

import android.content.Context
import app.startup.LocalizedDateFormatter

class DueTypeLabelMapper(
    private val context: Context,
    private val dateFormatter: LocalizedDateFormatter
)
