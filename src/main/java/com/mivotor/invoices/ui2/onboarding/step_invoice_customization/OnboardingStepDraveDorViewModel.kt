/*
 * Backs the invoice-customization onboarding step. The template being edited and the sample
 * invoice are kept in the SavedStateHandle through the two delegates, and each read of template
 * asks the handle again. Changing the number or color edits the template and posts a pair of new
 * and previous values on the matching LiveData. It then relaunches createInvoiceWithTemplate so
 * the preview follows the edit.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle as Z_2
import app.invoice.flow.InvoiceHtmlGenerator
import app.invoice.flow.SampleInvoiceFactory
import app.onboarding2.LegalEntityArchiveFilter
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import onboarding.SetOnboardingStepUseCase
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.PreviewState as Event

class OnboardingStepDraveDorViewModel(
    savedStateHandle: Z_2,
    val setOnboardingStep: SetOnboardingStepUseCase,
    val getInvoicePreview: InvoiceHtmlGenerator,
    val stubInvoice: SampleInvoiceFactory,
    val updateOnboardingLegalEntity: LegalEntityArchiveFilter,
    val analyticsCore: AnalyticsHub
) : SyncController2() {

    var template by TemplateDelegate(savedStateHandle, Template())
    var stubInvoiceForPreview by SavedStateDelegate<Invoice>(savedStateHandle)

    private val templateLiveData by lazy { O_2<CustomizationEvent>() }
    private val numberLiveData by lazy { O_2<CustomizationEvent>() }
    private val colorLiveData by lazy { O_2<CustomizationEvent>() }
    val stateLiveData by lazy { O_2<CustomizationEvent>() }

    /**
     * Building this list forces all four lazy LiveData to be created while the view model is
     * constructed.
     */
    val liveDataList = listOf<O_2<out CustomizationEvent>>(
        templateLiveData,
        numberLiveData,
        colorLiveData,
        stateLiveData
    )

    val effects by lazy { SingleLiveEvent<Event>() }

    /**
     * Seeds the number and color LiveData with a null previous value, so the first emission only
     * marks a selection. MutableLiveData.setValue must run on the main thread, so construction and
     * the update methods must happen there.
     */
    init {
        analyticsCore.sendEvent("onboarding_selectCustomisation_shown", EmptyPropertiesBlock)

        launch { createInvoiceWithTemplate() }

        numberLiveData.setValue(
            CustomizationEvent.ShowSizePair(
                width = template.number,
                height = null
            )
        )
        colorLiveData.setValue(
            CustomizationEvent.ShowTitledMessage(
                message = template.color,
                title = null
            )
        )
    }

    /**
     * Example: with number 2, updateNumber(4) emits width 4 and height 2, which selects template5
     * and deselects template3.
     */
    fun updateNumber(number: Int) {
        val oldNumber = template.number
        // Mutates the Template returned by the getter, and the delegate's setValue is not called.
        // With no saved entry, the change is kept on the delegate's default instance.
        template.number = number

        numberLiveData.setValue(
            CustomizationEvent.ShowSizePair(
                width = template.number,
                height = oldNumber
            )
        )

        launch { createInvoiceWithTemplate() }
    }

    fun selectColor(color: String) {
        val oldColor = template.color
        template.color = color

        colorLiveData.setValue(
            CustomizationEvent.ShowTitledMessage(
                message = template.color,
                title = oldColor
            )
        )

        launch { createInvoiceWithTemplate() }
    }
}
