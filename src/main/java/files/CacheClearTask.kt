/*
 * Deletes the files inside the cache subfolder of the owner's context and logs any exception
 * instead of throwing it.
 */
package files

import android.content.Context
import app.di.AppUtils.logError
import cache.ClearCacheDir
import java.lang.Runnable
import java.io.File

class CacheClearTask(private val owner: ClearCacheDir) : Runnable {
    override fun run() {
        val context: Context = owner.context
        try {
            val cacheDir = File(context.cacheDir, "cache")
            // listFiles returns null if the folder is missing, so nothing is deleted in that case.
            cacheDir.listFiles()?.forEach { file ->
                file?.delete()
            }
        } catch (e: Exception) {
            logError(e)
        }
    }
}
