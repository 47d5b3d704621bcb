/*
 * Runs one of four actions chosen by caseIndex, casting both target and the argument to the types
 * that case expects, so a mismatched pair fails with a ClassCastException. The cases set a tax
 * name, store the legal-entity form phone, fill estimate event properties, or navigate from the
 * More screen.
 */
package app.ui.listeners2

import analytics.EmptyPropertiesBlock
import analytics.EventProperties
import utils.normalize as normalized
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel
import com.mivotor.invoices.ui.main.more.MoreFragment
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment

class DispatchLambda(
  val target: Any?,
  val caseIndex: Int
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when(caseIndex) {
      0 -> {
        p1 as Tax
        target as String?

        with(p1) {
          name = target?.normalized()
        }
      }
      1 -> {
        p1 as String?
        target as CreateLegalEntityFragment

        with(target.viewModel) {
          // The form is marked as changed before the phone is stored, even when the new value is
          // null.
          markFormChanged()
          formPhone = p1?.normalized()
        }
      }
      2 -> {
        p1 as EventProperties
        target as EditEstimateViewModel

        with(p1) {
          put("estimate", "place")
          put(target.tutorial.stepToString(), "lastTip_state")
        }
      }
      else -> {
        // Every index other than 0 to 2 lands here and ignores p1.
        target as MoreFragment

        with(target.mainViewModel) {
          analytics.sendEvent("more_items_clicked", EmptyPropertiesBlock)

          events.value = MainEvent.Navigate(R.id.nav_expense_categories, null)
        }
      }
    }
  }
}
