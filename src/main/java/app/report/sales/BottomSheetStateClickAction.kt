/*
 * Turns a click on a sheet-state control into the opposite state and hands that state to the
 * holder's callback.
 */
package app.report.sales

import android.view.View
import app.report.sales.ClientInsertAdapter.SheetState
import app.report.sales.ClientInsertAdapter.StateClickHolder

class BottomSheetStateClickAction(
    private val sheetCallbackHolder: StateClickHolder,
    private val targetState: SheetState,
) : (View) -> Unit {
    override fun invoke(view: View) {
        sheetCallbackHolder.callback(targetState.handleStateClick())
    }

    private fun SheetState.handleStateClick() = when (this) {
        SheetState.EXPANDED -> SheetState.COLLAPSED
        SheetState.COLLAPSED -> SheetState.EXPANDED
        // HIDDEN has no opposite state here, so a holder built with it throws on the first click
        // instead of reporting anything.
        SheetState.HIDDEN -> throw RuntimeException("Hidden state can't be handled")
    }
}
