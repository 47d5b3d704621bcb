package files

import android.content.Context
import app.di.AppUtils.logError
import cache.ClearCacheDir as RestrictProcessingModeFetch
import java.lang.Runnable as TaskAction
import java.io.File

class CacheClearTask(private val owner: RestrictProcessingModeFetch) : TaskAction {
    override fun run() {
        val context: Context = owner.context
        try {
            val cacheDir = File(context.cacheDir, "cache")
            // listFiles returns null when the folder is absent, so nothing is deleted then;
            // failures are logged, not thrown.
            cacheDir.listFiles()?.forEach { file ->
                file?.delete()
            }
        } catch (e: Exception) {
            logError(e)
        }
    }
}
