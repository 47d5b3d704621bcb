/*
 * Hosts the delete-account screen. It binds a shared view model's states to the layout and turns
 * its one-shot events into dialogs, a file export or navigation. The view model belongs to the
 * account-settings back stack entry, so it outlives this fragment while that entry stays. States
 * pass through DeleteAccountStateBinder, and clicks are wired once in onViewCreated through
 * DeleteAccountClicksLambda, which receives this fragment.
 */
package com.mivotor.invoices.ui.main.more.settings.account.delete_account

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import app.databinding.ButtonSwitchBinding
import app.ext.observeAll
import app.ext.observeLiveData
import androidx.core.os.bundleOf
import com.mivotor.invoices.R
import D6.DeleteAccountBindingLambda as DeleteAccountClicksLambda
import D6.ExportDocumentCallback as ExportAccountDataLambda
import D6.PaywallActionClickLambda as FailureOkayClickLambda
import D6.FragmentActionLambda as OkayClickLambda
import D6.PaywallBackClickLambda as RetryClickLambda
import dialog.DesignDialog as AppDialog
import icon.DesignIcon as DialogIcon
import org.joda.time.LocalDateTime
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountEvent as Event
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountState as ViewState

class DeleteAccountFragment : Hilt_DeleteAccountFragment<ButtonSwitchBinding>() {
    /**
     * Lazy, so the NavController is looked up only on first use, after the fragment is attached.
     * getBackStackEntry throws if the account settings destination is not on the back stack.
     */
    private val backStackEntry: NavBackStackEntry by lazy {
        findNavController()
            .getBackStackEntry(R.id.accountSettingsFragment)
    }

    /**
     * The owner and the factory both use that entry, so every screen asking this way gets the same
     * instance.
     */
    val viewModel: DeleteAccountViewModel by viewModels(ownerProducer = {
        backStackEntry
    }, factoryProducer = {
        HiltViewModelFactory(requireActivity(), backStackEntry)
    })

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the fragment is started. The created document's Uri goes to ExportAccountDataLambda
     * along with this fragment.
     */
    private val exportLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument(), ExportAccountDataLambda(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is passed to attachViews before its root is returned.
        return ButtonSwitchBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAll(viewModel.observedStates, ::updateUI)
        observeLiveData(viewModel.events, ::handleEvents)
        withBinding(DeleteAccountClicksLambda(this))
    }

    private fun updateUI(state: ViewState) {
        withBinding(DeleteAccountStateBinder(state))
    }

    private fun handleEvents(event: Event) {
        when (event) {
            is Event.Retry -> {
                // The Joda pattern gives a four-digit year, then day, then month, then hours,
                // minutes and seconds with no separators, so suggested file names differ per
                // second.
                val currentDateAndTime: String = LocalDateTime().toString("yyyy-dd-MM-HHmmss")
                exportLauncher.launch("Invoice Maker ($currentDateAndTime).csv")
            }

            is Event.Back -> {
                val themedContext = createThemedContext()
                // The success dialog has a single okay action.
                AppDialog.create(
                    themedContext,
                    DialogIcon.Success,
                    getString(R.string.text_delete_account_success_title),
                    getString(R.string.text_delete_account_success_message),
                    AppDialog.Action(getString(R.string.text_okay), OkayClickLambda(this, 0), R.attr.colorPrimary)
                ).show()
            }

            is Event.Confirm -> {
                val themedContext = createThemedContext()
                // Theme attributes are resolved on the plain context, while the themed context
                // only hosts the dialog.
                val context = requireNonNullContext()
                // Tint the icon with the theme's error color
                val typedValue = TypedValue()
                context.theme.resolveAttribute(R.attr.colorError, typedValue, true)
                val errorColor = ContextCompat.getColor(context, typedValue.resourceId)
                // The icon is drawn at 32 by 32 in the resolved error color.
                val icon = DialogIcon.Resource(R.drawable.dangerous_24dp, errorColor, 32, 32)
                val title = getString(R.string.text_data_has_not_been_deleted)
                val retryButton = AppDialog.Action(
                    getString(R.string.text_retry),
                    RetryClickLambda(this, 0),
                    R.attr.colorPrimary
                )
                val okayButton = AppDialog.Action(
                    getString(R.string.text_okay),
                    FailureOkayClickLambda(this, 0),
                    R.attr.colorOnSurface
                )
                // The message is null, so the failure dialog shows only the title, with retry
                // listed before okay.
                AppDialog.create(
                    themedContext,
                    icon,
                    title,
                    null,
                    retryButton,
                    okayButton
                ).show()
            }

            is Event.Cancel -> finishIfLastDestination()

            is Event.Dismiss -> navigateTo(
                R.id.action_deleteAccount_to_deleteCompleted,
                bundleOf("place" to "delete_account")
            )
        }
    }
}
