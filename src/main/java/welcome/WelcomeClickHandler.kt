/*
 * Performs a separate set of click actions, picked by an integer type. Type 0 logs a welcome click
 * with has_account=false and navigates with place "welcome". Type 1 stores typed text as the legal
 * entity form's second address line. Any other type logs a More-screen click and posts a
 * navigation event through the main view model. The fragment must be the class that the branch
 * casts to, or the cast throws.
 */
package welcome

import android.os.Bundle
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.more.MoreFragment
import com.mivotor.invoices.ui.welcome.WelcomeFragment
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment

internal class WelcomeClickHandler(
    private val fragment: BindingBaseFragment<*>,
    private val type: Int,
) : (Any?) -> Unit {
    // type selects which screen's action this handler performs
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                (fragment as WelcomeFragment).apply {
                    analyticsCore.sendEvent("welcome_button_clicked", HasAccountFalseEvent)

                    val arguments = Bundle().apply {
                        putString("place", "welcome")
                    }

                    // Uses the same destination and arguments as ActionClickHandler's type 0; only
                    // the has_account property differs.
                    navigateTo(2131362004, arguments)
                }
            }
            1 -> {
                // obj must be a non-null String; the form is marked changed before the value is
                // stored.
                val text = (obj as String)
                val viewModel = (fragment as CreateLegalEntityFragment).viewModel

                viewModel.markFormChanged()
                viewModel.formAddressLine2 = text
            }
            else -> {
                (fragment as MoreFragment).apply {
                    val viewModel = MoreFragment.getMainViewModel(fragment)
                    viewModel.analytics.sendEvent("more_business_clicked", EmptyPropertiesBlock)

                    val arguments = Bundle().apply {
                        // The key "Editor.PLACE_EXTRA" carries "more" as the origin, and
                        // navigation goes through the main view model's events rather than through
                        // the fragment directly.
                        putString("Editor.PLACE_EXTRA", "more")
                    }

                    viewModel.events.postValue(
                            MainEvent.Navigate(
                                    2131361952,
                                    arguments
                            )
                    )
                }
            }

        }
    }
}
