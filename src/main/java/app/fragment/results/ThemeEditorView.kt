package app.fragment.results

/** A screen that takes the theme picked in the theme editor (ThemeEditorResultListener). */
interface ThemeEditorView {
    fun onThemeSelected(theme: Int)
}
