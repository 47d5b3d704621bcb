/*
 * The account screen turns each ManageAccountEvent into a dialog, a toast or a navigation.
 * onViewCreated subscribes handleEvent to the view model's events and hands the binding to
 * MultiActionLambda. The export and deletion dialogs pass their positive choice to listener
 * classes that receive this fragment. The export result is handled by ExportResultHandler.
 */
package com.mivotor.invoices.ui.main.more.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.ManageAccountBinding
import app.ext.observeLiveData
import app.ui.click.ConfirmAccountDeletionListener
import app.ui.click.ExportCsvClickListener
import app.ui.click.ExportResultHandler
import app.ui.click.MultiActionLambda
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The account screen: export the account's data as CSV, account permissions, sign out and delete
 * the account.
 */
@AndroidEntryPoint
class ManageAccountFragment : Hilt_ManageAccountFragment<ManageAccountBinding>() {

    /**
     * viewModels() scopes the view model to this fragment and creates it on first access.
     */
    val viewModel: ManageAccountViewModel by viewModels()

    /** Registered with the fragment, as the activity result API requires; the CSV goes to the chosen document. */
    val exportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("text/csv"), ExportResultHandler(this))

    /**
     * attachViews receives the inflated binding before its root view is returned to the framework.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ManageAccountBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // handleEvent runs for each event posted to the view model's events, with this fragment
        // passed as the observer's owner.
        observeLiveData(this, viewModel.events(), ::handleEvent)
        // MultiActionLambda gets this fragment and 0, and its invoke is run on the binding through
        // withBinding.
        withBinding(MultiActionLambda(this, 0)::invoke)
    }

    /**
     * Every branch needs a live context (requireNonNullContext) or navigation, so events must
     * arrive only while the view exists.
     */
    private fun handleEvent(event: ManageAccountEvent) {
        // when covers each object of the sealed event type. Cancel buttons get a null listener, so
        // they only dismiss the dialog. LoggedOut navigates through the global action to main
        // navigation rather than a local action.
        when (event) {
            is ManageAccountEvent.ExportClicked -> MaterialAlertDialogBuilder(requireNonNullContext())
                .setMessage(R.string.manage_account_export_message)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.manage_account_export, ExportCsvClickListener(this))
                .show()
            is ManageAccountEvent.ExportSucceeded ->
                Toast.makeText(requireNonNullContext(), R.string.manage_account_export_success, Toast.LENGTH_SHORT).show()
            is ManageAccountEvent.ExportFailed ->
                Toast.makeText(requireNonNullContext(), R.string.manage_account_export_fail, Toast.LENGTH_SHORT).show()
            is ManageAccountEvent.PermissionsClicked -> navigateTo(R.id.action_account_to_permissions)
            is ManageAccountEvent.DeleteAccountClicked -> MaterialAlertDialogBuilder(requireNonNullContext())
                .setMessage(R.string.manage_account_delete_message)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.yes, ConfirmAccountDeletionListener(this))
                .show()
            is ManageAccountEvent.NavigateToDeleteAccount -> navigateTo(R.id.action_account_to_delete_account)
            is ManageAccountEvent.LoggedOut -> findNavController().navigate(R.id.action_global_main_navigation)
        }
    }
}
