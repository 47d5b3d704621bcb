/*
 * Stores the new sheet state on the adapter, reports it through the adapter's callback, then
 * redraws every row.
 */
package app.report.sales

import app.report.sales.ClientInsertAdapter.SheetState

class BottomSheetStateChangeHandler(
    private val sheetAdapter: ClientInsertAdapter,
) : (SheetState) -> Unit {
    override fun invoke(state: SheetState) = with(sheetAdapter) {
        sheetState = state
        stateCallback(state)
        notifyDataSetChanged()
    }
}
