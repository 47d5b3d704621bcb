/*
 * Serves only element's key, matched by identity. Set element first, because load fails its check
 * for any other key.
 */
package ui.state

import app.database.BaseRepository

class KeyedValueMatcher : BaseRepository() {

    lateinit var element: ViewState<*>

    override fun <T> load(key: ShowSavedAction<T>): T {
        check(key === element.key)
        @Suppress("UNCHECKED_CAST")
        return element.value as T
    }

    override fun exists(key: ShowSavedAction<*>): Boolean {
        return key === element.key
    }
}
