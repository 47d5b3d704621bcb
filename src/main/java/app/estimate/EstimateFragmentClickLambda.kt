/*
 * One click handler shared by three fragments and chosen by actionType. Action 0 shares the
 * current estimate from EstimateDetailsFragment. Action 1 calls select(3) in the onboarding step
 * fragment unless the clicked view is already activated. Any other value selects the clicked
 * Client. Each branch casts the fragment and the argument to the type it expects, so a mismatched
 * pairing throws ClassCastException.
 */
package app.estimate

import android.view.View
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui.main.estimate.ShareEstimateLambda
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment
import com.mivotor.invoices.ui2.select_client.SelectClientFragment

class EstimateFragmentClickLambda(
    private val fragment: BindingBaseFragment<*>,
    private val actionType: Int
) : (Any) -> Unit {

    override fun invoke(this_: Any) {
        when (actionType) {
            0 -> {
                val model = (fragment as EstimateDetailsFragment).viewModel
                model.analytics.sendEvent("documentDetails_share_clicked", ShareClickedEstimateEvent())
                // Sharing launches only when an estimate is loaded and prepareForSharing returns
                // non-null, but the onboarding check below runs either way.
                model.estimate?.let { doc ->
                    model.prepareForSharing(doc)?.let { estimate ->
                        model.launch(ShareEstimateLambda(model, estimate))
                    }
                }
                // the share click advances the onboarding when it waits on this step
                if (model.onboarding.isOn && model.onboarding.step == 7) {
                    model.nextOnboardingStep()
                }
            }
            1 -> {
                if (!(this_ as View).isActivated) {
                    (fragment as OnboardingStepDraveDorFragment).viewModel.select(3)
                }
            }
            else -> (fragment as SelectClientFragment).viewModel.selectClient(this_ as Client)
        }
    }
}
