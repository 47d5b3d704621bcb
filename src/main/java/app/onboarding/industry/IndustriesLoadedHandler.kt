/*
 * Handles the industry load result: the throwable, null or not, goes to AppUtils.logError, and a
 * null result becomes an empty list. Both the full and shown lists then hold it, unfiltered,
 * before state is published.
 */
package app.onboarding.industry

import app.di.AppUtils
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryViewModel

class IndustriesLoadedHandler(
    private val model: OnboardingStepIndustryViewModel
) : (List<LocalizedIndustry>?, Throwable?) -> Unit {

    override fun invoke(result: List<LocalizedIndustry>?, throwable: Throwable?) {
        AppUtils.logError(throwable)
        model.apply {
            allIndustries = result ?: emptyList()
            industries = allIndustries
            publishState()
        }
    }
}
