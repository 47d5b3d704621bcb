/*
 * Assigns the chosen template inside the forEachActiveLegalEntity block, logs the continue click
 * with template number and color, then sets onboarding step 7 and posts an empty preview effect.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

import com.mivotor.invoices.data.entities.Template

suspend fun OnboardingStepDraveDorViewModel.applyTemplateAndContinue(template: Template) {
    updateOnboardingLegalEntity.forEachActiveLegalEntity {
        // Inside this block, this is the entity being updated.
        this.template = template
    }
    analyticsCore.sendEvent("onboarding_selectCustomisation_continue_clicked") {
        put(this@applyTemplateAndContinue.template.number, "selectedTemplate")
        put(this@applyTemplateAndContinue.template.color, "selectedColor")
    }
    setOnboardingStep(7)
    effects.postValue(PreviewState.Empty)
}
