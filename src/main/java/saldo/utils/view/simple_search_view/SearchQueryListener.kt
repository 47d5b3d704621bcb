package saldo.utils.view.simple_search_view

/** A query listener that hears each changed query through [onQueryChanged]. */
abstract class SearchQueryListener : OnQueryTextListener() {
    abstract fun onQueryChanged(query: String?)

    override fun onQueryTextChange(newText: String?) = onQueryChanged(newText)
}
