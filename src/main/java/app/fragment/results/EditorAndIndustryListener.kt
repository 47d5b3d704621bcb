/*
 * Builds a two-stage listener: the Int receiver and the fragment are captured first, and the
 * returned lambda handles each event, reading it as an action string when the receiver is 0 or as
 * search text otherwise.
 */
package app.fragment.results

import app.invoice.view.UpdateEditorView
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryFragment
import com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryViewModel

// Kind 0 handles update editor actions; any other kind filters industries by the typed query
val EditorAndIndustryListener: Int.(BaseFragment) -> (Any?) -> Unit = { fragment -> { it ->
    when(this) {
        0 -> {
            it as String?
            if(it == "UpdateEditor.UPDATE_ACTION")
                (fragment as UpdateEditorView).onUpdate()
            else if(it == "UpdateEditor.SENT_ACTION")
                (fragment as UpdateEditorView).onSent()
        }
        else -> {
            // A null event throws here, because the cast is to a non-null type.
            it as CharSequence
            (fragment as OnboardingStepIndustryFragment).apply {
                val model: OnboardingStepIndustryViewModel = viewModel
                val query = it.toString()
                // A blank query restores the full list; otherwise matching is a case-insensitive
                // substring test, so "cons" keeps "Construction".
                model.industries = if (query.isNotBlank()) {
                    model.allIndustries.filter { industry: LocalizedIndustry -> industry.nameText.contains(query, ignoreCase = true) }
                } else {
                    model.allIndustries
                }
                model.publishState()
            }
        }
    }
} }
