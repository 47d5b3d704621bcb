package com.mivotor.invoices.ui.base.editor.tax

/** The tax dialog's clicks, as its view model receives them on eventLiveData. */
sealed class AlreNexEvent {
    /** The tax type row was tapped: the list of types is shown (visible) or hidden. */
    class ActionClicked(val visible: Boolean) : AlreNexEvent()
}
