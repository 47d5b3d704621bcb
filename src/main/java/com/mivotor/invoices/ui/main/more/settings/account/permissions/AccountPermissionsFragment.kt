/*
 * Shows two account permission settings and keeps them in step with the view model. It observes
 * both state LiveData streams and renders each state onto the row binding, and it observes
 * one-shot events to either navigate or show a dialog. The checkbox click launches a coroutine
 * that passes the new checked value to updatePermissions. The toggle click hands its value
 * straight to the restrict-processing setter.
 */
package com.mivotor.invoices.ui.main.more.settings.account.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SettingsRowBinding
import app.ext.observeAll
import app.ext.observeLiveData
import E6.AgreementDialogClickListener
import E6.DialogButtonClickListener
import com.mivotor.invoices.ui.main.more.settings.account.permissions.PermissionsEvent as Event
import com.mivotor.invoices.ui.main.more.settings.account.permissions.PermissionsState as ViewState

@AndroidEntryPoint
class AccountPermissionsFragment :
    Hilt_AccountPermissionsFragment<SettingsRowBinding>() {

    /**
     * The view model is created on the first read of viewModel, is scoped to this fragment, and
     * outlives configuration changes.
     */
    val viewModelLazy = viewModels<AccountPermissionsViewModel>()
    val viewModel get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SettingsRowBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both state streams feed the same renderer; each state type changes only its own control.
        observeAll(viewModel.liveData, ::updateUI)

        observeLiveData(viewModel.events, ::handleEvents)

        ui {
            checkBox.setOnClickListener {
                // isChecked is read inside the listener, so it already holds the value after the
                // click toggled it.
                viewModel.launch { updatePermissions(viewModel, checkBox.isChecked) }
            }
            toggle.setOnClickListener {
                viewModel.setRestrictProcessingMode.invoke(toggle.isChecked)
            }
        }
    }

    private fun updateUI(state: ViewState) {
        ui(PermissionsStateRenderer(state))
    }

    private fun handleEvents(event: Event) {
        when (event) {
            is Event.Refresh -> {
                // Refresh is the event the error handler emits after an update attempt, so the
                // user is sent to the profile screen tagged with this screen as the origin.
                navigateTo(
                    R.id.action_to_profile,
                    bundleOf("place" to "account_permissions")
                )
            }

            is Event.Request -> {
                MaterialAlertDialogBuilder(
                    requireNonNullContext(),
                    R.style.MaterialAlertDialog
                ).apply {
                    setTitle(R.string.termsOfUseLink)
                    setMessage(R.string.privacyPolicyLink)
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    setCancelable(false)
                    setNegativeButton(R.string.all_no, AgreementDialogClickListener(this@AccountPermissionsFragment))
                    setPositiveButton(R.string.yes, DialogButtonClickListener(this@AccountPermissionsFragment, 0))
                }.show()

            }
        }
    }
}
