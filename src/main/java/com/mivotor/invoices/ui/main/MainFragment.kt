/*
 * Hosts the app's main screen, an inner navigation graph and the shared MainViewModel. Results
 * from the invoice, estimate and time-tracker screens arrive through resultListeners and are
 * turned into MainEvent values on viewModel.events. The observer registered in onViewCreated then
 * turns each event into navigation, a dialog, a custom tab or a binding update. The ViewModel's
 * state, search flag and badge list also flow into helpers that are applied to the binding through
 * withBinding. Every paywall callback is routed back to the ViewModel's onPlusClicked.
 */
package com.mivotor.invoices.ui.main

import kotlinx.coroutines.Dispatchers as X_2
import app.account.AccountStatusMapper
import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.billing.SupportChatManager
import bundles.requireArgument
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateResult
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceResult
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerResult
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainBinding
import app.ext.dpToPx
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.observeLiveDataRaw
import app.ext.openCustomTab
import app.ext.resolveThemeResourceId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.fragment.results.FragmentResults
import app.fragment.results.BottomNavSetup as MainScreenBindLambda
import app.fragment.results.MainScreenInitLambda
import app.fragment.results.MainScreenRefreshLambda
import app.fragment.results.MainUiInitializer as MainScreenSetupLambda
import app.fragment.results.FabMenuVisibilityLambda as SearchVisibilityUpdater
import app.ui.paywall.PaywallActionHandler
import paywall.PaywallCallback
import app.di.applyThemeBackground
import views.ViewAttacher
import com.mivotor.invoices.ui.main.InvoicesFragmentState as MainViewState
import app.fragment.results.MainBadgeUpdater
import com.mivotor.invoices.data.entities.Badge as BadgeApp

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment<MainBinding>(), PaywallCallback {

    @Inject
    lateinit var getNightMode: AccountStatusMapper

    @Inject
    lateinit var analyticsCore: AnalyticsHub

    /**
     * Scoped to the host activity, so this fragment and the screens it hosts share one instance
     * and one events stream.
     */
    val viewModel: MainViewModel by activityViewModels()

    /**
     * Lazy, so the child NavHostFragment is looked up only on first use; the cast throws if no
     * fragment with that id exists or it is not a NavHostFragment.
     */
    val navController: NavController by lazy {
        (childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment).navController
    }

    /**
     * When set, it is detached in onDestroyView so the controller stops calling into a torn-down
     * view.
     */
    var navDestinationListener: NavController.OnDestinationChangedListener? = null

    /**
     * Each entry maps a request key to a handler that reads a required action from the result
     * bundle; Close actions become MainEvent values, other actions are ignored.
     */
    override val resultListeners: Map<String, (Bundle) -> Unit> = mapOf(
        "EditInvoiceResult.REQUEST_KEY" to {
            when (val action = it.requireArgument<EditInvoiceResult.Action>("EditInvoiceResult.ACTION")) {
                is EditInvoiceResult.Action.CloseInvoiceAction -> {
                    // Posting to events reuses the observer below, so closing an invoice reopens
                    // it through navigateTo with invoiceEditorGraph and Editor.ID_EXTRA set to the
                    // invoice id.
                    viewModel.events.value = MainEvent.EditInvoice(action.invoiceId)
                }

                is EditInvoiceResult.Action.OpenInvoiceAction -> {

                }

                is EditInvoiceResult.Action.SaveInvoiceAction -> {
                }
            }
        },
        "TimeTrackerResult.REQUEST_KEY" to {
            when (val action = it.requireArgument<TimeTrackerResult.Action>("TimeTrackerResult.ACTION")) {
                is TimeTrackerResult.Action.OpenInvoiceResult -> {
                    // Ends up navigating to openInvoicePreview for the invoice the time tracker
                    // reported.
                    viewModel.events.value = MainEvent.OpenInvoice(action.invoiceId)
                }
            }
        },
        "EditEstimateResult.REQUEST_KEY" to {
            when (val action = it.requireArgument<EditEstimateResult.Action>("EditEstimateResult.ACTION")) {
                is EditEstimateResult.Action.CloseEstimateAction -> {
                    // Same round trip as for invoices, leading to estimateEditorGraph with the
                    // estimate id.
                    viewModel.events.value = MainEvent.EditEstimate(action.estimateId)
                }
                is EditEstimateResult.Action.OpenEstimateAction -> {
                }
                is EditEstimateResult.Action.SaveEstimateAction -> {
                }
                else -> {}
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so recreating the fragment sends dashboard_shown again.
        analyticsCore.sendEvent("dashboard_shown", EmptyPropertiesBlock)
        // Applied before the view is built, so the first layout already uses the mapped night
        // mode.
        AppCompatDelegate.setDefaultNightMode(getNightMode.mapStatus())
        // The push analytics check runs off the main thread in its own MainScope, not in a scope
        // bound to the fragment's lifecycle.
        MainScope().launch(X_2.IO) {
            val action = arguments?.getString("action")
            // A missing arguments bundle or a missing action yields null, which fails the
            // comparison and sends no event.
            if(action == "overdue_invoices_push_action"){
                analyticsCore.sendEvent("push_opened") {
                    put("overdue_invoices", "action")
                }
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MainBinding.inflate(inflater)
        // The binding is passed to ViewAttacher with the fragment and the value 1 before its root
        // is returned.
        ViewAttacher(this, 1).invoke(binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only reads navController when a listener was stored.
        navDestinationListener?.let { navController.removeOnDestinationChangedListener(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Central event dispatcher: each MainEvent variant maps to one UI effect, and variants
        // without a branch fall to else and are ignored.
        observeLiveData(viewModel.events) {
            when (it) {
                is MainEvent.Navigate -> navigateTo(it.actionId, it.args)
                is MainEvent.OpenUrl -> {
                    openCustomTab(it.url)
                }

                is MainEvent.ShowText -> {
                    // showText is started on an IO coroutine rather than on the observer's thread.
                    MainScope().launch(X_2.IO) {
                        showText(it.text, this@MainFragment)
                    }
                }

                is MainEvent.EditInvoice -> {
                    val bundle = bundleOf(
                        "Editor.ID_EXTRA" to it.invoiceId
                    )
                    navigateTo(R.id.invoiceEditorGraph, bundle)
                }

                is MainEvent.OpenInvoice -> {
                    val bundle = bundleOf(
                        "Editor.ID_EXTRA" to it.invoiceId
                    )
                    navigateTo(R.id.openInvoicePreview, bundle)
                }

                is MainEvent.EditEstimate -> {
                    val bundle = bundleOf(
                        "Editor.ID_EXTRA" to it.estimateId
                    )
                    navigateTo(R.id.estimateEditorGraph, bundle)
                }

                is MainEvent.OpenEstimate -> {
                    val bundle = bundleOf(
                        "Editor.ID_EXTRA" to it.estimateId
                    )
                    navigateTo(R.id.openEstimatePreview, bundle)
                }

                is MainEvent.ElevationChanged -> withBinding {
                    // ElevationUpdater is built from the event and then applied to the binding.
                    ElevationUpdater(it)(this)
                }

                is MainEvent.ConfirmDialog -> {
                    val alert = AlertBuilder(requireNonNullContext()).apply {
                        setIcon(it.iconRes, it.tint.resolveThemeResourceId(requireNonNullContext()))
                        setText(it.text)
                        setPrimaryButton(it.buttonText, MainScreenRefreshLambda(this@MainFragment))
                        setSecondaryButton(it.secondButtonText, MainScreenInitLambda(this@MainFragment))
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons, whose lambdas receive the fragment.
                        cancelable = false
                    }.build()
                    // Shown through the child fragment manager under the tag system_dialog.
                    alert.show(childFragmentManager, "system_dialog")
                }

                is MainEvent.SetApp -> {
                    val bundle = bundleOf(
                        "SaldoAppFragment.ARGUMENT_MORE_APP" to it.app
                    )
                    navigateTo(R.id.openSaldoAppDialog, bundle)
                }

                is MainEvent.BusinessDetailsSaved -> {

                }

                else -> Unit
            }
        }

        observeAll(viewModel.states) {
            updateUI(it)
        }

        observeLiveData(viewModel.boolLiveData) {
            updateSearchUI(it)
        }

        observeLiveData(viewModel.listLiveData) {
            // Only Badge elements are kept; items of any other type in the list are dropped before
            // badge handling.
            handleBadges(it.filterIsInstance<BadgeApp>())
        }

        // Paywall results sent under PaywallCallback.KEY go to a PaywallActionHandler built from
        // this fragment.
        FragmentResults.listenForResult(this, "PaywallCallback.KEY", PaywallActionHandler(this))

        withBinding(MainScreenSetupLambda(this))
        withBinding(MainScreenBindLambda(this))

        activity?.applyThemeBackground()

        // Reading navController here triggers the lazy lookup; a null current destination counts
        // as not settings.
        val needPaddingVisibility =
            navController.currentDestination?.id == R.id.settings
        if (needPaddingVisibility) {
            // On the settings destination the whole root is shifted down by 128 dp converted to
            // pixels; otherwise it is left where it is.
            binding?.root?.translationY = 128.dpToPx().toFloat()
        }

        // unreadCount lives on SupportChatManager rather than the ViewModel, and each new value is
        // applied to the binding through BadgeUpdater.
        observeLiveData(SupportChatManager.unreadCount) { unreadCount ->
            withBinding {
                BadgeUpdater(unreadCount)(this)
            }
        }
    }

    private fun handleBadges(it: List<BadgeApp>) {
        // Badge updates run on an IO coroutine in a fresh MainScope each time the list changes.
        MainScope().launch(X_2.IO, CoroutineStart.DEFAULT) {

            MainBadgeUpdater(it, this@MainFragment).update()
        }
    }

    private fun updateUI(state: MainViewState) {
        withBinding(ToolbarRenderer(state, this))
    }

    private fun updateSearchUI(isSearching: Boolean?) {
        withBinding(SearchVisibilityUpdater(isSearching))
    }

    /**
     * Completing a purchase, restoring one, closing the paywall and tapping plus all trigger the
     * same ViewModel call.
     */
    override fun onPurchaseCompleted() {
        viewModel.onPlusClicked()
    }

    override fun onPurchaseRestored() {
        viewModel.onPlusClicked()
    }

    override fun onPaywallClosed() {
        viewModel.onPlusClicked()
    }

    override fun onPlusClicked() {
        viewModel.onPlusClicked()
    }

}
