/*
 * Callback that asks the held view model to start adding a client each time it is invoked.
 */
package app.estimate.edit

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel

class EditEstimateViewModelLambda(viewModel: EditEstimateViewModel) : Function0<Unit> {
    private final var viewModel: EditEstimateViewModel

    init {
        this.viewModel = viewModel
    }

    override fun invoke() {
        this.viewModel.onAddClientClicked()
    }
}
