package app.invoice.view

/**
 * A document screen that the editor tells, through "UpdateEditor.KEY", that the document was
 * updated or sent (see EditorAndIndustryListener).
 */
interface UpdateEditorView {
    fun onUpdate()
    fun onSent()
}
