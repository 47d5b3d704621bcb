/*
 * Passes the consumed Int for the theme key to onThemeSelected; other actions and null results are
 * ignored.
 */
package app.fragment.results

import androidx.fragment.app.Fragment

class ThemeEditorResultListener(val fragment: Fragment) : (String?) -> Unit { override fun invoke(action: String?) {
    if( action == "ThemeEditor.THEME_EXTRA" ){
        FragmentResults.consumeResult<Int>(fragment, action)?.let {
            (fragment as ThemeEditorView).onThemeSelected(it)
        }
    }
} }
