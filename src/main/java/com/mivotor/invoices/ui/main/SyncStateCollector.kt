/*
 * Turns the state of a sync job into a single UI state for the invoices screen and emits it into a
 * LiveData builder scope. It takes the first job from the list and asks the view model's sync
 * repository for that job's state off the caller's thread. It then maps that state to an
 * EstimatesUiState with text, icon, colour and button fields, and emits once. An empty job list
 * returns early and emits nothing.
 */
package com.mivotor.invoices.ui.main

import androidx.lifecycle.LiveDataScope
import com.mivotor.invoices.data.entities.SyncState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.work.WorkInfo as SyncItem

class SyncStateCollector(
    private val syncJobs: List<SyncItem>,
    private val model: MainViewModel
) {
    /**
     * Must run inside a LiveData builder coroutine; it suspends while the state is read and again
     * while emitting.
     */
    suspend fun collect(collector: LiveDataScope<InvoicesFragmentState>) {
        // Only the first sync job is reported
        val syncJob = syncJobs.firstOrNull() ?: return
        // The repository call runs on Dispatchers.Default so a slow read does not block the
        // builder's dispatcher, which by default is the main thread.
        val result = withContext(Dispatchers.Default) {
            model.syncRepository.getSyncState(syncJob)
        }
        val uiState = when (result) {
            is SyncState.Running -> InvoicesFragmentState.EstimatesUiState(
                isError = true,
                text = model.context.getString(2132018570),
                buttonText = null,
                colorBackground = 2130968644,
                showLoader = true
            )
            is SyncState.Succeeded -> {
                InvoicesFragmentState.EstimatesUiState(
                    isError = false,
                    icon = 2131231415,
                    text = model.context.getString(2132018569),
                    buttonText = null,
                    colorBackground = 2130968644,
                    colorIcon = 2130968644
                )
            }
            is SyncState.Failed -> {
                // Failures are told apart by the error string: "offline" and "unsupported_api" get
                // their own text, button and errorType, and any other value falls through to the
                // contact_support state.
                when (result.error) {
                    "offline" -> InvoicesFragmentState.EstimatesUiState(
                        isError = true,
                        icon = 2131231360,
                        text = model.context.getString(2132018291),
                        buttonText = model.context.getString(2132018567),
                        colorBackground = 2130968682,
                        colorIcon = 2130968682,
                        iconPointer = 2131231393,
                        errorType = "connection_error"
                    )
                    "unsupported_api" -> {
                        InvoicesFragmentState.EstimatesUiState(
                            isError = true,
                            icon = 2131231264,
                            text = model.context.getString(2132017920),
                            buttonText = model.context.getString(2132018618),
                            colorBackground = 2130968682,
                            colorIcon = 2130968682,
                            iconPointer = 2131231287,
                            errorType = "open_google_play"
                        )
                    }
                    else -> InvoicesFragmentState.EstimatesUiState(
                        isError = true,
                        icon = 2131231264,
                        text = model.context.getString(2132018050),
                        buttonText = model.context.getString(2132018566),
                        colorBackground = 2130968682,
                        colorIcon = 2130968682,
                        iconPointer = 2131231268,
                        errorType = "contact_support"
                    )
                }
            }
            // With no state from the repository, the result is a non-error state that has the same
            // icon and text as success but adds a button.
            null -> {
                InvoicesFragmentState.EstimatesUiState(
                    isError = false,
                    icon = 2131231415,
                    text = model.context.getString(2132018569),
                    buttonText = model.context.getString(2132018020),
                    colorBackground = 2130968644,
                    colorIcon = 2130968644
                )
            }
        }
        // Emits exactly one value per call, so a caller that wants a fresh state must call collect
        // again.
        collector.emit(uiState)
    }
}
