package app.logging

import android.util.Log
import timber.log.Timber

/**
 * The app's logger, on Timber: every line goes to each planted [Tree] (the app plants its file log
 * tree at start); with no tree planted nothing is written.
 */
object AppLogger {

    /** A log destination (a Timber tree; the message comes with the stack trace); the base writes to Logcat. */
    abstract class Tree : Timber.Tree() {
        public override fun log(priority: Int, tag: String?, message: String, exception: Throwable?) {
            Log.println(priority, tag ?: "App", message)
        }
    }

    /** Callers reach the same logger through AppLogger.logger and AppLogger.instance. */
    @JvmStatic
    val logger: AppLogger get() = this

    @JvmStatic
    val instance: AppLogger get() = this

    @JvmStatic
    fun plant(tree: Tree) = Timber.plant(tree)

    private fun emit(priority: Int, message: String?, exception: Throwable?) =
        Timber.log(priority, exception, message)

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
