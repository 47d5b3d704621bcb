package app.zip

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Settings for the files added to a [ZipWriter] archive: the deflate level, 0 to 9. */
class ZipParams {
    var compressionLevel: Int = 5
}

/**
 * Writes a zip archive at [file] with java.util.zip. Each addFile writes the archive anew with every
 * file added so far, so the archive is complete after each call.
 */
class ZipWriter(file: File) {
    val zipFile: String = file.path
    private val added = mutableListOf<Pair<File, ZipParams>>()

    fun addFile(file: File, params: ZipParams) {
        added.add(file to params)
        ZipOutputStream(File(zipFile).outputStream()).use { out ->
            for ((f, p) in added) {
                out.setLevel(p.compressionLevel)
                out.putNextEntry(ZipEntry(f.name))
                f.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
