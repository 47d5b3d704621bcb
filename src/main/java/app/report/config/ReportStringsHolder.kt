package app.report.config

import android.content.Context

/**
 * Keeps a context for reading report strings; it exposes no members.
 */
class ReportStringsHolder(
    private val ctx: Context
)
