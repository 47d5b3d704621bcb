/*
 * Attaches the listeners for the onboarding product-description step when it is invoked with the
 * step's binding. Edits to the text field go to a watcher that holds the fragment. Button clicks
 * go through setOnSafeClick to a handler bound to the same fragment.
 */
package app.onboarding.productdescription

import app.databinding.EditTextButtonBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui2.onboarding.step_product_description.OnboardingStepProductDescriptionFragment
import invoice.ui.handlers.ViewClickHandler

internal class ProductDescriptionViewBinder(
  private val fragment: OnboardingStepProductDescriptionFragment
) : (EditTextButtonBinding) -> Unit {

  override fun invoke(binder: EditTextButtonBinding) {
    binder.run {
      editText.addTextChangedListener(
        ProductDescriptionTextWatcher(
          fragment
        )
      )
      button.setOnSafeClick(
        ViewClickHandler(
          fragment,
          4
        )
      )
    }
  }
}
