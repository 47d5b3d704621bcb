/*
 * Runs a client-picking screen backed by SelectClientViewModel and makes sure the app may read
 * contacts. On creation it checks READ_CONTACTS, then either shows an explanation dialog or asks
 * the system for the permission; a refusal also leads to the dialog, which can open the app
 * settings. Once the view exists, the fragment observes three view-model streams: paged list
 * items, one-off actions and combined view state. It passes each value to a binder through ui.
 * Actions either open the client editor, publish the chosen client, dismiss the screen or scroll
 * the list.
 */
package com.mivotor.invoices.ui2.select_client

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import app.databinding.SearchBinding
import app.clients.select.BindClientsAdapterLambda
import app.clients.select.BindSelectClientLambda
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ext.dpToPx
import app.ext.hideKeyboard
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import android.content.Context
import android.widget.Toast
import com.mivotor.invoices.ui2.select_client.SelectClientAction as Event
import com.mivotor.invoices.ui2.select_client.SelectClientState as ViewState
import com.mivotor.invoices.ui2.select_client.ClientsViewRenderer as BindViewStateLambda
import app.clients.list.ListItem

@AndroidEntryPoint
class SelectClientFragment: Hilt_SelectClientFragment<SearchBinding>() {

    /**
     * Names the clients recycler as this screen's scrolling view.
     */
    override fun getScrollViewId() = R.id.rvClients

    val viewModel by viewModels<SelectClientViewModel>()

    /**
     * Registered as a field initializer so that registration happens before the fragment starts,
     * as the Activity Result API requires; the callback receives false when the user refuses.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (!it) {
                showPermissionRationale()
            }
        }

    /**
     * Runs on every creation, including recreation, so a user who still lacks the permission is
     * prompted again each time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hasPermission =
            ContextCompat.checkSelfPermission(requireNonNullContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

        if (!hasPermission) {
            // When the system reports that a rationale should be shown, the dialog explains first
            // instead of requesting directly; otherwise the system permission prompt is launched.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                showPermissionRationale()
            } else {
                permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
    }

    /**
     * In a dark theme the header, and the status bar unless the title bar is large, switch between
     * two theme colours: windowBackgroundLighter2 at the top and windowBackgroundLighter once
     * scrolled. In a light theme the header instead gets 0 elevation at the top and 4 dp when
     * scrolled.
     */
    override fun onAtTopChanged(atTop: Boolean) {
        ui {
            val isDark = requireNonNullContext().isDarkTheme()
            if (isDark) {
                val color =
                    resolveThemeResourceId(if (atTop) R.attr.windowBackgroundLighter2 else R.attr.windowBackgroundLighter, requireNonNullContext())
                if (!titleBar.isLargeTitle) setStatusBarColor(color)
                header.setBackgroundColor(color)
            } else {
                header.elevation = if (atTop) 0F else 4.dpToPx().toFloat()
            }
        }
    }

    private fun showPermissionRationale() {
        // The dialog cannot be cancelled, so the user must choose: Back only closes it without
        // asking again, and Open goes to the app settings.
        MaterialAlertDialogBuilder(requireNonNullContext(), R.style.MaterialAlertDialog_Rounded)
            .setMessage(R.string.NEED_READ_CONTACTS)
            .setCancelable(false)
            .setNegativeButton(R.string.BACK) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.Open) { _ , _ ->
                openAppSettings()
            }.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SearchBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            observeLiveData(stateLiveData, ::handleClients)
            observeLiveData(actionChannel, ::handleEvents)
            observeAll(liveDataSources, ::updateUI)
        }
        // Runs after the observers are registered.
        ui(BindSelectClientLambda(this))
    }

    private fun handleClients(pagingData: PagingData<ListItem>) {
        // Called with each new page set that the view model emits.
        ui(BindClientsAdapterLambda(this, pagingData))
    }

    private fun handleEvents(action: Event) {
        when (action) {
            is Event.ShowErrorAction -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    // The context is read when the delayed task runs, so a fragment detached
                    // during the 300 ms wait gives null and no toast appears.
                    val safeContext = getContext()
                    showToast("", safeContext)
                }, 300)
            }
            is Event.ScrollToTopAction -> {
                // As in the clients list, a new list's first page scrolls it back to its top after
                // 300 ms; a view destroyed by then is skipped.
                Handler(Looper.getMainLooper()).postDelayed({ binding?.rvClients?.smoothScrollToPosition(0) }, 300)
            }
            is Event.DismissAction -> {
                // The keyboard is hidden before leaving so that it does not stay open over the
                // previous screen.
                hideKeyboard()
                finishIfLastDestination()
            }

            is Event.ClientIdPicked -> {
                // Opens the editor for an existing client, passing its id plus the same place
                // extra that the create path uses.
                navigateTo(
                    R.id.clientEditorFragment,
                    Bundle().apply {
                        putString("Arguments.CLIENT_ID", action.clientId)
                        putString("Editor.PLACE_EXTRA", "select_client")
                    }
                )
            }
            is Event.ClientPicked -> {
                hideKeyboard()
                // Hands the chosen client back to the caller wrapped in a ClientSelectedAction
                // result.
                publishResult(
                    SelectClientResult(
                        SelectClientResult.SelectClientResultAction.ClientSelectedAction(action.client)
                    )
                )
            }
            // "Create client": the client editor opens for a new client.
            is Event.BackAction -> navigateTo(
                R.id.clientEditorFragment,
                Bundle().apply { putString("Editor.PLACE_EXTRA", "select_client") }
            )
        }

    }

    private fun updateUI(state: ViewState) {
        // Receives each combined state from the sources observed with observeAll.
        ui(BindViewStateLambda(state, this))
    }

    /** Shows a short toast; nothing is shown once the fragment has no context. */
    private fun showToast(text: String, context: Context?) {
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }
}
