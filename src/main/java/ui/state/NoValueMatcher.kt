/*
 * Matches no key: exists returns false and load always throws.
 */
package ui.state

import app.database.BaseRepository

object NoValueMatcher : BaseRepository() {

    override fun <T> load(key: ShowSavedAction<T>): T = error("")

    override fun exists(key: ShowSavedAction<*>) = false
}
