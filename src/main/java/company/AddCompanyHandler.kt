/*
 * Forwards a tap to the estimate editor's view model; the input is ignored.
 */
package company

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

/** Kind 2: the estimate editor's add-business button. */
class AddCompanyHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    /**
     * Any other target type makes the cast throw.
     */
    override fun invoke(input: Any?) {
        (target as EditEstimateFragment).viewModel.onAddBusinessClicked()
    }
}
