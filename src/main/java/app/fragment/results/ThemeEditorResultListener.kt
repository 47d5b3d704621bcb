package app.fragment.results

import com.mivotor.invoices.ui.base.BaseFragment

/**
 * Receiver must implement ThemeEditorView; other actions are ignored.
 */
val ThemeEditorResultListener: BaseFragment.(String?) -> Unit = { action ->
    if( action == "ThemeEditor.THEME_EXTRA" ){
        // The consumed Int is passed on to onThemeSelected.
        consumeResult<Int>(action)?.let {
            (this as ThemeEditorView).onThemeSelected(it)
        }
    }
}
