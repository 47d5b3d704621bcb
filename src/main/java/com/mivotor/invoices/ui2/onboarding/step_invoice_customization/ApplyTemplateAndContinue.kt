package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

import com.mivotor.invoices.data.entities.Template

suspend fun OnboardingStepDraveDorViewModel.applyTemplateAndContinue(template: Template) {
    updateLegalEntityUseCase.forEachActiveLegalEntity {
        this.template = template
    }
    // The analytics properties read the view model's own template, not the parameter, so they
    // reflect whatever that field holds when the event is sent.
    analyticsCore.sendEvent("onboarding_selectCustomisation_continue_clicked") {
        addProperty(this@applyTemplateAndContinue.template.number, "selectedTemplate")
        addProperty(this@applyTemplateAndContinue.template.color, "selectedColor")
    }
    // The onboarding step is recorded before the empty effect fires, so navigation happens only
    // after the step is set.
    setOnboardingStepUseCase(7)
    effects.i(OnboardingStepDraveDorEvent.Empty)
}
