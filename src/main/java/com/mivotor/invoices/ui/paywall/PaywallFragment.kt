/*
 * Runs the paywall screen: it inflates the binding, sets up the pager, buttons and scroll view,
 * and colours the status and navigation bars from one theme attribute. PaywallViewModel drives the
 * screen through two streams. One-off events open dialogs, start the billing flow, post a fragment
 * result, open support chats or close the screen. UI states go to binder objects that update the
 * views. The title and dialog text are read through an English-locale context, so they stay
 * English whatever the device language.
 */
package com.mivotor.invoices.ui.paywall

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.billing.BillingManager
import app.billing.SupportChatManager
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PaywallBinding
import dialog.DesignDialog
import app.ext.observe
import app.ext.observeEvents
import icon.DesignIcon
import javax.inject.Inject
import lambdas.MixedActionLambda

@AndroidEntryPoint
class PaywallFragment : Hilt_PaywallFragment<PaywallBinding>() {

    /**
     * Hilt fills this when the fragment attaches, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var purchaseModule: BillingManager

    /**
     * Built once, on first use, from a copy of the fragment's configuration with the locale forced
     * to English, so the fragment's own resources keep their locale. requireContext throws if the
     * fragment is not attached at first access.
     */
    private val englishContext: Context by lazy {
        val config = Configuration(requireContext().resources.configuration)
        config.setLocale(java.util.Locale.ENGLISH)
        requireContext().createConfigurationContext(config)
    }

    /** The app theme over this screen's context, for the dialogs. */
    private val themedContext get() = createThemedContext()

    // Helper function for English strings
    fun getEnglishString(@StringRes resId: Int): String {
        // The string comes from an English values folder if one exists, otherwise from the default
        // values.
        return englishContext.getString(resId)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent, so its root gets no layout params from the
        // container. attachViews receives the binding before the root is returned.
        return PaywallBinding.inflate(inflater).also(attachViews).root
    }

    /**
     * ViewPager2 positions start at zero, so a swipe to the third page calls updatePage(2).
     */
    internal val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.updatePage(position)
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * but not the fragment's removal.
     */
    internal val viewModel: PaywallViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvents(viewModel.events, ::handleEvent)

        observe(viewModel.uiState, ::updateUI)

        val statusBarContext = requireContext()
        val statusBarValue = TypedValue()
        // With resolveRefs true, resourceId holds the referenced colour resource. If the attribute
        // holds a literal colour instead, resourceId is 0 and getColor throws
        // Resources.NotFoundException.
        statusBarContext.theme.resolveAttribute(2130969085, statusBarValue, true)
        val statusBarBg = ContextCompat.getColor(statusBarContext, statusBarValue.resourceId)

        setStatusBarColor(statusBarBg)

        val navigationContext = requireContext()
        val navigationValue = TypedValue()
        navigationContext.theme.resolveAttribute(2130969085, navigationValue, true)
        // The same attribute is resolved again, so the navigation bar gets the status bar's
        // colour, and alpha is a full ARGB colour.
        val alpha = ContextCompat.getColor(navigationContext, navigationValue.resourceId)

        // If the fragment has no activity, the whole bar styling is skipped.
        activity?.window?.apply {
            // Without this flag the window does not draw the bar background, and
            // navigationBarColor has no visible effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = alpha
            // Luminance runs from 0 to 1, so black (0.0) counts as dark and gets light icons,
            // while white (1.0) gets dark icons.
            val isDarkNav = ColorUtils.calculateLuminance(alpha) < 0.5
            WindowCompat.getInsetsController(this, decorView)
                .isAppearanceLightNavigationBars = !isDarkNav
        }

        withViews { restore.setOnClickListener { viewModel.restorePurchases() } }

        withViews(PaywallPagerSetup(this))
        // Toolbar back and restore, subscribe, privacy and terms.
        withViews { MixedActionLambda(this@PaywallFragment, 1)(this) }
        withViews {
            scrollView.setOnScrollChangeListener { _, scrollX, scrollY, _, _ ->
                scrollView.setOnScrollChangeListener { v, _, scrollY, _, _ ->
                    v.requestFocus()
                }
            }

            scrollView.setOnTouchListener { v, _ -> false } // keep own scrolling
            scrollView.isFocusable = false
            scrollView.isFocusableInTouchMode = false

            // Set descendant focus to blocking
            scrollView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        withViews {
            // This replaces any title text set in the layout with the English string.
            title.text = getEnglishString(R.string.paywall_premium_title)
        }
    }

    /**
     * The dialog branches share one pattern. The dialog is built on themedContext, and its icon is
     * tinted by resolving a theme attribute on the plain context.
     */
    private fun handleEvent(event: PaywallEvent?) {
        when (event) {
            is PaywallEvent.RefreshEvent -> {
                // themedContext calls createThemedContext on every read, so each branch reads it
                // once and reuses it.
                val dialogContext = themedContext
                val context = requireContext()
                val value = TypedValue()
                context.theme.resolveAttribute(2130969132, value, true)
                DesignDialog.create(
                    dialogContext,
                    DesignIcon.Resource(2131231286, ContextCompat.getColor(context, value.resourceId), 56, 56),
                    getEnglishString(2132018561),
                    getEnglishString(2132018562),
                    DesignDialog.Action(getEnglishString(2132018345), { finishIfLastDestination() }, 2130969165)
                ).show()
            }

            is PaywallEvent.LoadingEvent -> {
                val dialogContext = themedContext
                val context = requireContext()
                val value = TypedValue()
                context.theme.resolveAttribute(2130969140, value, true)
                // The first action has an empty callback, and the second asks the view model to
                // retry.
                DesignDialog.create(
                    dialogContext,
                    DesignIcon.Resource(2131231264, ContextCompat.getColor(context, value.resourceId), 56, 56),
                    getEnglishString(2132018559),
                    getEnglishString(2132018560),
                    DesignDialog.Action(getEnglishString(2132018345), { }, 2130969165),
                    DesignDialog.Action(getEnglishString(2132017908), { viewModel.retry() }, 2130969162)
                ).show()
            }

            is PaywallEvent.UnavailableEvent -> {
                val dialogContext = themedContext
                val context = requireContext()
                val value = TypedValue()
                context.theme.resolveAttribute(2130969135, value, true)
                DesignDialog.create(
                    dialogContext,
                    DesignIcon.Resource(2131231264, ContextCompat.getColor(context, value.resourceId), 56, 56),
                    getEnglishString(2132017894),
                    getEnglishString(2132017895),
                    DesignDialog.Action(getEnglishString(2132018345), { finishIfLastDestination() }, 2130969165)
                ).show()
            }

            is PaywallEvent.PurchaseEvent -> {
                // The product and offer token from the event go straight to the billing manager.
                // requireActivity throws if the fragment is detached.
                purchaseModule.launchPurchaseFlow(
                    activity = requireActivity(),
                    product = event.product,
                    offerToken = event.offerToken
                )
            }

            is PaywallEvent.AcknowledgedEvent -> {
                // The purchase goes back to MainFragment, which leaves the paywall and carries on.
                setFragmentResultValue("PaywallCallback.PURCHASED_ACTION", true, "PaywallCallback.KEY")
            }

            is PaywallEvent.CloseEvent -> {
                finishIfLastDestination()
            }

            is PaywallEvent.RetryEvent -> {
                // The retry itself comes from the LoadingEvent dialog's action; this event only
                // opens support chats.
                SupportChatManager.openChats()
            }

            is PaywallEvent.ErrorEvent -> {
                val dialogContext = themedContext
                val context = requireContext()
                val value = TypedValue()
                context.theme.resolveAttribute(2130969135, value, true)
                val icon = DesignIcon.Resource(2131231264, ContextCompat.getColor(context, value.resourceId), 56, 56)
                val title = getEnglishString(2132017903)
                val action = DesignDialog.Action(getEnglishString(2132018345), { finishIfLastDestination() }, 2130969165)
                // The body text is event.reason rather than a string resource, so it shows in
                // whatever language the reason was written in.
                DesignDialog.create(dialogContext, icon, title, event.reason, action).show()
            }

            // A null event is ignored.
            null -> Unit
        }
    }

    /**
     * Every state except Idle and null builds a binder around the state and applies it to the
     * views through withViews.
     */
    private fun updateUI(state: PaywallUiState?) {
        when (state) {
            is PaywallUiState.RestoreLoading -> withViews(PaywallLoadingBinder(state))
            // Idle only ends a purchase or restore in progress; the binders above and below show
            // the rest.
            is PaywallUiState.Idle -> Unit
            is PaywallUiState.ButtonState -> withViews(PaywallButtonBinder(state))
            is PaywallUiState.TierSelected -> withViews(PaywallTierIconBinder(this, state))
            // A null state leaves the views as they are.
            null -> Unit
        }
    }


}
