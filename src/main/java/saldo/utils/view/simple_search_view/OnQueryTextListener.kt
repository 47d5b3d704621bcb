package saldo.utils.view.simple_search_view

/** Query callbacks of [SimpleSearchView]; a screen overrides the ones it needs. */
abstract class OnQueryTextListener {
    /** The typed query changed (it is never passed twice in a row). */
    open fun onQueryTextChange(newText: String?) {}

    /** The clear button emptied the query; true when the listener handled it. */
    open fun onQueryTextCleared(): Boolean = false
}
