package app.invoices.editcallbacks

import com.mivotor.invoices.data.entities.Tutorial

/**
 * What checkOnlinePaymentsCoroutine (the discard of unsaved changes) reads as the editor's
 * "online payments toggle": the editor's tutorial. That coroutine is the estimate editor's
 * conditionalSave under other names (tutorial on: finish it; then the saved flag closes the
 * editor), so the toggle is on while the tutorial is.
 */
class OnlinePaymentsToggle(private val tutorial: Tutorial) {
    fun isOn(): Boolean = tutorial.isOn
}
