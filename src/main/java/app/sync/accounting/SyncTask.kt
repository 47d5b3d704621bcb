package app.sync.accounting

/**
 * One step of a sync run that yields [T] when done.
 */
interface SyncTask<out T> {
    suspend fun sync(): T
}
