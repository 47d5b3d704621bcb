/*
 * Shows a paged list of clients to pick from for a document editor, and asks for the contacts
 * permission when the fragment is created. The fragment observes three streams from its view
 * model. Paging data goes to the list's PagingDataAdapter. One-shot events become navigation, a
 * back step or a result sent back. View states render themselves into the binding. If the
 * permission is granted, the view model reloads clients; if it is refused, or a rationale is due,
 * a dialog points the user to the app's settings screen.
 */
package com.mivotor.invoices.ui.base.editor.client_select

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import bb.SelectClientListBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ext.observe
import app.ext.observeAll
import app.ext.dpToPx
import qn.getThemeColor
import app.ext.hideKeyboard
import qn.isTablet
import rc.ClientListItem
import rc.Event
import rc.ViewState

@AndroidEntryPoint
class SelectClientListFragment : BindingBaseFragment<SelectClientListBinding>() {

    val viewModel: SelectClientListViewModel by viewModels()

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires; the callback receives the user's answer to the contacts
     * prompt.
     */
    private val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Rebuilds the client source now that contacts can be read.
            viewModel.loadClients()
        } else {
            showContactsPermissionDialog()
        }
    }

    override val recyclerViewId = R.id.rvClients

    /**
     * Inflates the binding and passes it to attachViews before returning its root view.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = SelectClientListBinding
            .inflate(inflater)
            .also(attachViews)
            .root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When access is already granted nothing is asked here, and the list loads from the view
        // model's own init.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // This is true after an earlier denial, so the settings dialog is shown instead of
            // prompting again.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                showContactsPermissionDialog()
            } else {
                permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model = viewModel
        observe(model.pagingMediator, ::handleClients)
        observe(model.events, ::handleEvents)
        // observeAll subscribes updateUI to each of the five state LiveData in the view model's
        // list.
        observeAll(model.states, ::updateUI)

        ui {
            rvClients.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Data is submitted against the view lifecycle so paging stops with the view; if the list's
     * adapter is not a PagingDataAdapter, the cast gives null and the data is dropped.
     */
    private fun handleClients(clients: PagingData<ClientListItem>) {
        ui {
            (rvClients.adapter as? PagingDataAdapter<ClientListItem, *>)
                    ?.submitData(viewLifecycleOwner.lifecycle, clients)
        }
    }

    private fun handleEvents(event: Event) {
        // Close pops the screen after a 300 ms delay on the main thread, while Back hides the
        // keyboard first and pops at once.
        when (event) {
            is Event.Close -> Handler(Looper.getMainLooper()).postDelayed({ popBackStack() }, 300L)
            is Event.Back -> {
                hideKeyboard()
                popBackStack()
            }
            is Event.EditClient -> {
                navigate(
                        R.id.action_select_client_list_to_edit_client,
                        Bundle().apply {
                            // the editor gets its own copies of the addresses
                            putParcelable(
                                    "ClientEditor.CLIENT_EXTRA",
                                    event.client?.copy(
                                            billingAddress = event.client.billingAddress?.copy(),
                                            shippingAddress = event.client.shippingAddress?.copy()
                                    )
                            )
                            // The document type comes from this fragment's arguments: 1 gives
                            // "invoice", 2 gives "estimate", and a missing argument falls back to
                            // -1, which gives null.
                            putString(
                                    "analyticsPlace",
                                    when (arguments?.getInt("Editor.DOC_TYPE_EXTRA") ?: -1) {
                                        1 -> "invoice"
                                        2 -> "estimate"
                                        else -> null
                                    }
                            )
                            // The editor receives the event's document type, or -1 when the event
                            // has none.
                            putInt("Editor.DOC_TYPE_EXTRA", event.docType ?: -1)
                        }
                )
            }
            is Event.ClientSelected -> {
                hideKeyboard()
                // Hands the chosen client back under the result key so the caller can read it from
                // the same extra name.
                sendResult("ClientEditor.CLIENT_EXTRA", event.client, "ClientEditor.KEY")
            }
        }
    }

    private fun updateUI(state: ViewState) {
        ui {
            // Each state renders itself, receiving both the binding and this fragment.
            state.render(this, this@SelectClientListFragment)
        }
    }

    /**
     * On tablets, a collapsed bar uses the background color and an expanded one uses the surface
     * color; the status bar is recolored only when the app bar is not light. On phones, only the
     * content elevation changes, to 0 when collapsed and 4 dp otherwise.
     */
    override fun updateBackground(collapsed: Boolean) {
        ui {
            if (requireContext().isTablet()) {
                val color = requireContext().getThemeColor(
                        when (collapsed) {
                            true -> R.attr.appColorBackground
                            false -> R.attr.appColorSurface
                        }
                )
                if (!appBar.isLight) {
                    setStatusBarColor(color)
                }
                content.setBackgroundColor(color)
            } else {
                content.elevation = if (collapsed) 0f else 4.dpToPx
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; its positive button opens this
     * package's app-details settings, where the contacts permission can be turned on.
     */
    fun showContactsPermissionDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.DiscardDialogTheme)
                .setMessage(R.string.text_access_your_contacts)
                .setCancelable(false)
                .setNegativeButton(
                        R.string.text_cancel
                ) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(
                        R.string.text_settings
                ) { _, _ ->
                    startActivity(
                            Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", requireContext().packageName, null)
                            )
                    )
                }
                .show()
    }
}
