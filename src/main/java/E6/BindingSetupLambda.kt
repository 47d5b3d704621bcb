/*
 * Sets up one settings row of the account-permissions screen. It styles the row's linked text, and
 * sends user toggles of the switch and the checkbox to analytics and the fragment's view model.
 * The switch sets restrict-processing mode. The checkbox starts the same permissions update as the
 * agreement dialog, but with the tapped value. The close image reuses ClickActionLambda type 0.
 * Call it only while the fragment is attached, because requireContext throws otherwise.
 */
package E6

import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import app.ext.setOnSafeClick
import app.databinding.SettingsRowBinding
import resources.ResourceHelper
import ui.util.applyUnderlineLinks as applyBoldUnderlinesFormatting
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.more.settings.account.permissions.AccountPermissionsFragment
import com.mivotor.invoices.ui.main.more.settings.account.permissions.PermissionsUpdateLambda
import kotlin.jvm.internal.Lambda

class BindingSetupLambda(private val fragment: AccountPermissionsFragment) :
    Lambda<Unit>(1), (SettingsRowBinding) -> Unit {
    override fun invoke(binding: SettingsRowBinding) {
        binding.text.run {
            // Without a link movement method, the links in the text would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text.applyBoldUnderlinesFormatting(
                false,
                Typeface.create(ResourceHelper.getFont(R.font.sf_pro_text_semibold, fragment.requireContext()), 0)
            )
        }
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            if (binding.switchView.isPressed) {
                fragment.viewModel.run {
                    analyticsCore.sendEvent("accountPermissions_restrictMode_clicked") {
                        put(isChecked, "switched_on")
                    }
                    setRestrictProcessingMode(isChecked)
                }
            }
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (binding.checkBox.isPressed) {
                fragment.viewModel.run {
                    analyticsCore.sendEvent("accountPermissions_agreement_clicked") {
                        put(isChecked, "switched_on")
                    }
                    launch(PermissionsUpdateLambda(this, null, isChecked))
                }
            }
        }
        binding.btnTopBarClose.setOnSafeClick(
            ClickActionLambda(fragment, 0)
        )
    }
}

/** The switch of the restrict-processing row is the row's toggle. */
private val SettingsRowBinding.switchView get() = toggle

/** The row's top image stands as its close button (settings_row has no top bar of its own). */
private val SettingsRowBinding.btnTopBarClose get() = icon
