package app.report.config

import android.content.Context

/**
 * Keeps a context for reading report strings and assets.
 */
class ReportStringsHolder(
    val context: Context
)
