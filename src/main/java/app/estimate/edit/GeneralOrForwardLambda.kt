package app.estimate.edit

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

/**
 * Mode 0 handles a click on the general section of the fragment in [target];
 * any other mode passes the number it gets as a Long on to the function in [target].
 */
class GeneralOrForwardLambda(
    private val target: Any?,
    private val mode: Int,
) : (Any?) -> Any? {

    /**
     * Mode 0 ignores arg and always returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                (target as EditEstimateFragment).viewModel().apply {
                    analyticsCore.sendEvent("documentEdit_general_clicked") {
                        put("estimate", "document")
                    }
                    workingEstimate?.run {
                        // trySend does not suspend; if the channel cannot take the event, it is
                        // dropped.
                        eventChannel.setValue(
                            EditEstimateEvent.DocumentNumberChangeEvent(
                                number = number,
                                issueDate = issueDate,
                                currency = currency,
                                docId = id
                            )
                        )
                    }
                }
                return Unit
            }
            else -> {
                // Any Number is accepted; an Int argument 5 becomes 5L, but a fractional value is
                // truncated.
                @Suppress("UNCHECKED_CAST")
                return (target as (Long) -> Any?)((arg as Number).toLong())
            }
        }
    }
}
