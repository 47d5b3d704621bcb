package cache

import android.content.Context
import files.CacheClearTask
import io.reactivex.Completable

/**
 * Empties the app's cache folder when subscribed; the deleting is CacheClearTask's.
 */
class ClearCacheDir(val context: Context) {
    operator fun invoke(): Completable = Completable.fromAction(CacheClearTask(this)::run)
}
