package app.onboarding.productdescription

import android.text.Editable
import android.text.TextWatcher
import com.mivotor.invoices.ui2.onboarding.step_product_description.OnboardingStepProductDescriptionFragment

/**
 * Keeps the typed product description in the view model, which saves it on Continue.
 */
internal class ProductDescriptionTextWatcher(
  private val fragment: OnboardingStepProductDescriptionFragment
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

  override fun afterTextChanged(s: Editable?) {
    fragment.viewModel.productDescription = s?.toString()
  }
}
