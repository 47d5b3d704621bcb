/*
 * Runs one callback by kind. Kind 0 marks the create form changed and stores the text as the city.
 * Kind 1 fills analytics properties. Other kinds send feedback.
 */
package app.ui.legalentity

import analytics.EventProperties
import android.view.View
import com.mivotor.invoices.ui.main.more.MoreFragment
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment

class MoreEventAction(private val target: Any, private val kind: Int) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (kind) {
      0 -> invoke0((p1 as String))
      1 -> invoke1((p1 as EventProperties))
      else -> {
        p1 as View
        MoreFragment.getMainViewModel(target as MoreFragment).sendFeedback()
      }
    }
  }

	private fun invoke0(p1: String) {
		with((target as CreateLegalEntityFragment).viewModel) {
			markFormChanged()
			this.formCity = p1
		}
	}

	private fun invoke1(p1: EventProperties) {
		p1.put("estimate", "document")
		// The target list is joined with "; ", so ["name", "email"] becomes "name; email".
		p1.put((target as List<String>).joinToString("; "), "changed_fields")
	}
}
