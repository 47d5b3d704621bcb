/*
 * Packs every regular file from the app's logs directory into a newly named zip under the cache's
 * logs folder and returns that zip, or null when there is no logs directory or any step throws.
 */
package app.logging

import android.content.Context
import app.zip.ZipParams
import app.zip.ZipWriter
import java.io.File
import java.util.UUID

object LogArchiver { fun zipLogsForSharing(context: Context): File? { return with(context) {
    try {
        var logsDir: File? = File(filesDir, "logs")
        if (logsDir != null && !(logsDir?.exists() ?: false)) {
            logsDir = null
        }
        if (logsDir == null) return null

        val logsCacheDir = File(cacheDir, "logs")
        if (!logsCacheDir.exists()) logsCacheDir.mkdirs()

        val zipWriter = ZipWriter(File(logsCacheDir, UUID.randomUUID().toString() + ".zip"))

        val params = ZipParams().apply {
            this.compressionLevel = 5
        }

        // Subdirectories are skipped, and each file is added with compression level 5.
        for (file in logsDir!!.listFiles()!!) {
            if (file.isFile) {
                zipWriter.addFile(file, params)
            }
        }

        return File(zipWriter.zipFile)
    } catch (t: Throwable) {
        t.printStackTrace()
        return null
    }
} } }
