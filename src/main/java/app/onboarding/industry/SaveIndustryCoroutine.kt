/*
 * Saves the chosen industry's name and group into the onboarding legal entity, sends an analytics
 * event and user property with the name, sets the onboarding step to 3, then posts NavigateNext.
 */
package app.onboarding.industry

import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryViewModel
import industrystep.Event

suspend fun OnboardingStepIndustryViewModel.saveIndustry(industry: LocalizedIndustry) {
    updateOnboardingLegalEntity {
        industryName = industry.name.name
        industryGroup = industry.group.name
    }
    analyticsCore.sendEvent("onboarding_industry_continue_clicked") {
        put(industry.name.name, "industry")
    }
    analyticsCore.setUserProperty("industry", industry.name.name)
    setOnboardingStep.execute(3)
    events.value.postValue(Event.NavigateNext)
}
