package app.export

import android.net.Uri
import app.report.ExportService

/**
 * Holds a service whose export target is a Uri and whose result is Boolean.
 */
class ExportServiceHolder(
    val exportService: ExportService<Uri, Boolean>,
)
