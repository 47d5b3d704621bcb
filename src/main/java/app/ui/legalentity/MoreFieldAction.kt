package app.ui.legalentity

import android.view.View
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.more.MoreFragment
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment

class MoreFieldAction(private val fragment: BindingBaseFragment<*>, private val kind: Int) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (kind) {
      0 -> invoke0((p1 as String))
      else -> {
        p1 as View
    with(MoreFragment.getMainViewModel(fragment as MoreFragment)) {
      analytics.logEvent(
          event = "more_settings_clicked",
          prop = EmptyPropertiesBlock
      )
      // Navigation is requested by setting MainEvent.Navigate with null arguments on the main view
      // model's events.
      events.value = MainEvent.Navigate(R.id.menu_settings, null)
    }
  }
    }
  }

	private fun invoke0(p1: String) {
		with((fragment as CreateLegalEntityFragment).viewModel) {
			markFormChanged()
			formAddressLine1 = p1
		}
	}
}
