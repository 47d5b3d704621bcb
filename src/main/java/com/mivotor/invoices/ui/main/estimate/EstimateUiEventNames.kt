/*
 * Extension properties that give EstimateUiEvent variants the field names EstimateFragment reads;
 * each getter returns one existing field of the event, so nothing is computed or stored.
 */
package com.mivotor.invoices.ui.main.estimate

// The names EstimateFragment reads the events' fields by.
val EstimateUiEvent.OpenEstimateEvent.editorId: String get() = estimateId
val EstimateUiEvent.ShowEstimatePreview.editorId: String get() = estimateId
val EstimateUiEvent.EditItems.editorId: String get() = estimateId
/**
 * For snackbars the icon colour is the event's styleRes, and the two button labels come from
 * actionButtonText (primary) and buttonText (secondary).
 */
val EstimateUiEvent.ShowSnackbarWithActionEvent.iconColorRes: Int get() = styleRes
val EstimateUiEvent.ShowSnackbarWithActionEvent.message: String get() = text
val EstimateUiEvent.ShowSnackbarWithActionEvent.primaryText: String get() = actionButtonText
val EstimateUiEvent.ShowSnackbarWithActionEvent.secondaryText: String get() = buttonText
val EstimateUiEvent.ShowMessageEvent.iconColorRes: Int get() = styleRes
val EstimateUiEvent.ShowMessageEvent.message: String get() = text
val EstimateUiEvent.ShowMessageEvent.primaryText: String get() = buttonText
val EstimateUiEvent.PreviewReadyEvent.preview get() = messagePreview
val EstimateUiEvent.ShowPreviewEvent.preview get() = messagePreview

/** The system dialog's primary button runs the event's action. */
typealias SystemDialogPrimaryAction = RetryClickAction
