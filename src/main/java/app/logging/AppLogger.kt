package app.logging

import android.util.Log

/**
 * The app's logger: every line goes to each planted [Tree] (the app plants its file log tree at
 * start); with no tree planted nothing is written.
 */
object AppLogger {

    /** A log destination; the base writes to Logcat. */
    abstract class Tree {
        open fun log(priority: Int, tag: String?, message: String, exception: Throwable?) {
            val text = if (exception == null) message else message + "\n" + Log.getStackTraceString(exception)
            Log.println(priority, tag ?: "App", text)
        }
    }

    private val trees = mutableListOf<Tree>()

    /** Callers reach the same logger through AppLogger.logger and AppLogger.instance. */
    @JvmStatic
    val logger: AppLogger get() = this

    @JvmStatic
    val instance: AppLogger get() = this

    @JvmStatic
    fun plant(tree: Tree) {
        synchronized(trees) { trees.add(tree) }
    }

    private fun emit(priority: Int, message: String?, exception: Throwable?) {
        val all = synchronized(trees) { trees.toList() }
        val text = message ?: exception?.toString() ?: ""
        all.forEach { it.log(priority, null, text, exception) }
    }

    @JvmStatic fun d(message: String?) = emit(Log.DEBUG, message, null)
    @JvmStatic fun d(exception: Throwable?) = emit(Log.DEBUG, null, exception)
    @JvmStatic fun debug(message: String?) = emit(Log.DEBUG, message, null)
    @JvmStatic fun info(message: String?) = emit(Log.INFO, message, null)
    @JvmStatic fun log(message: String?) = emit(Log.INFO, message, null)
    @JvmStatic fun log(exception: Throwable?) = emit(Log.INFO, null, exception)
    @JvmStatic fun error(message: String?) = emit(Log.ERROR, message, null)
    @JvmStatic fun error(exception: Throwable?) = emit(Log.ERROR, null, exception)
    @JvmStatic fun error(exception: Throwable?, message: String?) = emit(Log.ERROR, message, exception)
    @JvmStatic fun logError(exception: Throwable?) = emit(Log.ERROR, null, exception)
}
