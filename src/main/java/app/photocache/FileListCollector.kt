/*
 * Adds the direct children of a folder to a supplied list, adding nothing when the folder can't be
 * listed.
 */
package app.photocache

import java.io.File

class FileListCollector(val files: MutableList<File>) : (File) -> Unit {
    override fun invoke(file: File) {
        file.listFiles()?.let { fileList -> files.addAll(fileList.asIterable()) }
    }
}
