package ui.recent.photos

/**
 * Passes the clicked file's name to the adapter's selection callback.
 */
class ItemClickListener(
    val adapter: RecentPhotosAdapter,
    val fileName: String
) : Function1<Any?, Unit> {
    /**
     * Does nothing if no selection callback is set when the click arrives.
     */
    override fun invoke(p0: Any?) {
        adapter.onItemSelected?.invoke(fileName)
    }

}
