/*
 * Connects a SearchListBinding to the industry step fragment: it attaches the fragment's adapter,
 * stores a selected industry in the view model and republishes state, and forwards search text to
 * the fragment as a String.
 */
package app.onboarding.industry

import app.databinding.SearchListBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryFragment

class BindViewsHandler(
    private val fragment: OnboardingStepIndustryFragment
) : (SearchListBinding) -> Unit {

    override fun invoke(binding: SearchListBinding) {
        fragment.industryAdapter.let { adapter ->
            adapter.onIndustrySelected = { selected: LocalizedIndustry ->
                fragment.viewModel.let { model ->
                    model.selectedIndustry = selected
                    model.publishState()
                }
            }
            binding.recyclerView.adapter = adapter
        }
        binding.searchInput.let { input ->
            input.onQueryChanged = { query: CharSequence ->
                fragment.onQuery(query.toString())
            }
        }
        // btnGoNext is nullable, so showing it and setting its click handler are both skipped when
        // the binding has no such button.
        binding.btnGoNext?.visibility = android.view.View.VISIBLE
        binding.btnGoNext?.setOnSafeClick {
            fragment.onGoNextClicked()
        }
    }
}
