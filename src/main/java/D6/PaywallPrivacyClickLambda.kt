/*
 * Single-argument click handler whose id picks both the fragment type and the behavior. Id 0 is
 * the delete-account retry-or-delete choice, 1 opens the privacy policy link in a custom tab, and
 * 2 handles the estimate preview click. Other ids treat the argument as a PieChartCardBinding and
 * configure its chart. Only that last branch reads the argument.
 */
package D6

import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountEvent
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFragment
import com.mivotor.invoices.ui.paywall.PaywallFragment
import com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainFragment
import app.databinding.PieChartCardBinding
import app.ext.resolveThemeResourceId
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import kotlin.collections.emptyList
import app.estimate.edit.EstimateDocumentEvent1 as PreviewClickedProperties
import ui.util.ViewUtils

class PaywallPrivacyClickLambda(
    val fragment: BindingBaseFragment<*>,
    val id : Int
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (id) {
            0 -> {
                val fragment = (fragment as DeleteAccountFragment).viewModel
                // This is the same rule as the id-0 zero-argument action: a true ready flag posts
                // Retry, and otherwise the account is deleted asynchronously.
                when (fragment.ready) {
                    true -> {
                        fragment.events.postValue(DeleteAccountEvent.Retry.INSTANCE)
                    }
                    else -> fragment.launch {
                        fragment.performDeleteAccount()
                    }
                }
            }
            1 -> ViewUtils.openCustomTab((fragment as PaywallFragment), (fragment as PaywallFragment).getEnglishString(R.string.PrivacyPolicyLink))
            2 -> {
                val vm = (fragment as EditEstimateFragment).viewModel
                vm.analyticsCore.logEvent("documentEdit_preview_clicked", PreviewClickedProperties)
                // The preview event is sent only when a working estimate exists, while the
                // analytics event above is logged either way.
                vm.workingEstimate?.let {
                    vm.eventChannel.setValue(EditEstimateEvent.ShowEstimateEvent(it))
                }
                // The tutorial is refreshed only while it is on and at step 5, so preview clicks
                // at any other step leave it untouched.
                if (vm.tutorial.isOn && vm.tutorial.step == 5) {
                    vm.refreshTutorial()
                }
            }
            else -> (v as PieChartCardBinding).chart.apply {
                isClickable = false
                setTouchEnabled(false)
                setDrawEntryLabels(false)
                description = null
                setUsePercentValues(false)
                // The hole color comes from the theme's cardBackground attribute, resolved against
                // the OnboardingStepMainFragment's context.
                setHoleColor(resolveThemeResourceId(
                    R.attr.cardBackground,
                    (fragment as OnboardingStepMainFragment).requireNonNullContext()
                ))
                setDrawRoundedSlices(false)
                isDrawHoleEnabled = true
                legend.isEnabled = false
                // Starts with an empty, blank-labelled data set, so no slices are drawn yet.
                data = PieData(PieDataSet(emptyList(), "")).apply {
                    setDrawValues(false)
                }
                // holeRadius is a percentage of the chart radius, so 70 leaves a ring 30 percent
                // of the radius thick.
                holeRadius = 70f
            }
        }
    }
}
