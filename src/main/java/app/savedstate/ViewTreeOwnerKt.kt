/*
 * The getter returns the nearest ShowSavedAction tagged on this view or on any View ancestor, or
 * null if none is found; the setter tags only this view.
 */
package app.savedstate

import android.view.View

@get:JvmName("get")
@set:JvmName("set")
internal var View.viewTreeOwner: ShowSavedAction?
    get() = generateSequence(this) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.view_tree_logging_owner) as? ShowSavedAction }
        .firstOrNull()
    set(value) {
        setTag(R.id.view_tree_logging_owner, value)
    }
