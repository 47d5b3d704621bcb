package saldo.utils.view.simple_search_view

/** Open and close callbacks of [SimpleSearchView]. */
abstract class OnSearchViewListener {
    open fun onSearchViewShown() {}
    open fun onSearchViewClosed() {}
}
