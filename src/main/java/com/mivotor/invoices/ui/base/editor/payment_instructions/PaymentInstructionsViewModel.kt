/*
 * Holds the editor's state: on creation it logs that the screen was shown, copies the incoming
 * instructions to a second saved-state key as the original, and publishes them to the first of
 * three LiveData states. The fragment renders states and uses eventChannel and savedStateHandle
 * directly to post events and compare against the original on back.
 */
package com.mivotor.invoices.ui.base.editor.payment_instructions

import android.content.Context
import analytics.AnalyticsHub
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsAction as Event
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsResult as ViewState

@HiltViewModel
class PaymentInstructionsViewModel @Inject constructor (
    val analyticsCore: AnalyticsHub,
    @ApplicationContext context: Context,

    val savedStateHandle: SavedStateHandle
) : SyncController2() {

    /***********
     *
     * Members
     *
     ***********/ // region Members


    // Instance members
    val eventChannel by lazy { SingleLiveEvent<Event>() }
    /**
     * Init writes only instructionsState; the other two start empty, so their observers receive
     * nothing until a value is set.
     */
    private val instructionsState by lazy { MutableLiveData<ViewState>() }
    private val secondaryState by lazy { MutableLiveData<ViewState>() }
    private val tertiaryState by lazy { MutableLiveData<ViewState>() }

    // endregion Members

    val states: List<MutableLiveData<ViewState>> = listOf(instructionsState, secondaryState, tertiaryState)

    init {
        analyticsCore.sendEvent("paymentInstructions_shown")

        // Save/commit the current value as the original value
        val currentValue = savedStateHandle.get<String>("Editor.PAYMENT_INSTRUCTIONS_EXTRA")
        savedStateHandle["Editor.PAYMENT_INSTRUCTIONS_GENERATED_EXTRA"] = currentValue

        // A missing extra gives a null message, which the fragment shows as an empty field.
        instructionsState.value = ViewState.Failure(savedStateHandle["Editor.PAYMENT_INSTRUCTIONS_GENERATED_EXTRA"])
    }

    private val context: Context by lazy { context }
}
