/*
 * Copies note edits from the form's edit field into the working estimate and pushes a TitleUpdate
 * to the view model's note live data.
 */
package app.estimate.edit

import app.databinding.LargeFormBinding
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateUiUpdate

class NoteTextWatcher(
    private val binding: LargeFormBinding,
    private val fragment: EditEstimateFragment): (CharSequence?, Int, Int, Int) -> Unit{

    override fun invoke(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {

        // Changes that arrive while the field lacks focus, such as text set from code, are
        // ignored.
        if (binding.editRow.editText.isFocused){
            fragment.viewModel().apply {
                val newNote = text?.toString()
                workingEstimate?.run {
                    // Empty text is stored as a null note, but the live data still gets the raw
                    // string. For example, "" sets note to null and posts TitleUpdate("").
                    note = newNote?.ifEmpty { null }
                    noteLiveData.setValue(EditEstimateUiUpdate.TitleUpdate(newNote))
                }
            }
        }
    }
}
