/*
 * Serves as the shared base of app screens: it registers a back-press callback on attach, hides
 * the keyboard on stop and tints the status bar from the theme once the view exists. It also
 * offers helpers for AlertBuilder error dialogs, back-stack results, guarded navigation and the
 * app's system settings page. Back handling is decided once, when onAttach first touches the lazy
 * callback.
 */
package com.mivotor.invoices.ui.base

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.braterel.core.fragment.SaldoCoreFragment
import com.mivotor.invoices.R
import app.ext.hideKeyboard
import app.ext.resolveThemeResourceId
import permissions.PermissionsHelper

open class BaseFragment : SaldoCoreFragment() {

    /**
     * Its result is checked only for null, once, when backCallback is created in onAttach; the
     * default ties it to onBackPressedAction.
     */
    open fun backCallbackCondition(): (() -> Any)? = onBackPressedAction

    /** What a back press does while the callback is enabled; read on every press. */
    open val onBackPressedAction: (() -> Any)? = null

    private val backCallback: FragmentBackCallback by lazy {
        // Created on first access in onAttach, so an override of backCallbackCondition must not
        // depend on anything set up later, such as the view.
        FragmentBackCallback(this, backCallbackCondition() != null)
    }

    private val permissionsHelper: PermissionsHelper by lazy {
        PermissionsHelper(requireNonNullContext())
    }

    /**
     * requireNonNullContext, requireHostContext and ctx all return requireContext(), which throws
     * IllegalStateException while the fragment is not attached.
     */
    fun requireNonNullContext(): Context = requireContext()

    fun requireHostContext(): Context = requireContext()

    val ctx: Context get() = requireContext()

    fun setStatusBarColor(color: Int) = setStatusBarColor(this, color)

    @JvmName("setFragmentResultValueOf")
    fun setFragmentResultValue(fragment: Fragment, key: String, value: Any?, receiverKey: String) =
        fragment.setFragmentResultValue(key, value, receiverKey)

    fun createThemedContext(): ContextThemeWrapper =
        ContextThemeWrapper(requireNonNullContext(), R.style.AppTheme)

    open fun getThemeStatusBarColor(): Int = resolveThemeResourceId(
        R.attr.backgroundColor,
        requireNonNullContext()
    )

    fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Builds a package URI for this app so the settings screen opens on its details page;
            // startActivity needs the fragment to be attached.
            data = Uri.fromParts("package", requireNonNullContext().packageName, null)
        }.also(::startActivity)
    }

    fun Fragment.setFragmentResultValue(
        key: String,
        value: Any?,
        receiverKey: String
    ) {
        val savedStateHandle = this.findNavController()
        // Writes the result key's name under receiverKey before the value under key, then pops
        // back; with no previous entry nothing is written, but the pop still happens.
        savedStateHandle.previousBackStackEntry?.savedStateHandle?.apply {
            set(receiverKey, key)
        }
        savedStateHandle.previousBackStackEntry?.savedStateHandle?.apply {
            set(key, value)
        }
        savedStateHandle.popBackStack()
    }

    fun Fragment.setFragmentResultKeys(key: String, receiverKey: String) {
        val savedStateHandle = this.findNavController()
        savedStateHandle.previousBackStackEntry?.savedStateHandle?.apply {
            set(receiverKey, key)
        }
        savedStateHandle.previousBackStackEntry?.savedStateHandle?.apply {
            set(key, null)
        }

        savedStateHandle.popBackStack()
    }

    fun showThrowableDialog(throwable: Throwable?) {
        AlertBuilder(requireNonNullContext()).apply {
            setIcon(R.drawable.ic_error, null)
            setText(throwable?.localizedMessage ?: getString(R.string.text_unknown_error))
            setPrimaryButtonRes(
                {},
                R.string.system_dialog_action_ok
            )
        }
            .build()
            .show(childFragmentManager, "error")
    }

    /** What the error dialog's retry button runs; a screen that can redo its last action sets it. */
    open val retryAction: (() -> Unit)? = null

    /** Error dialog of a failed action: retry (when the screen has a [retryAction]) or cancel. */
    fun showThrowableErrorDialog(throwable: Throwable?) {
        // Without a retryAction the plain OK dialog is shown instead; both variants use the tag
        // "error" on the child fragment manager.
        val retry = retryAction ?: return showThrowableDialog(throwable)
        AlertBuilder(requireNonNullContext()).apply {
            setIcon(R.drawable.ic_error, null)
            setText(throwable?.localizedMessage ?: getString(R.string.text_unknown_error))
            setPrimaryButtonRes(retry, R.string.common_action_retry)
            setSecondaryButtonRes({}, R.string.button_cancel)
        }
            .build()
            .show(childFragmentManager, "error")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onStop() {
        hideKeyboard(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarColor(this, getThemeStatusBarColor())
    }

    fun showErrorDialog(
        errorMessage: String,
        secondaryText: String? = null,
        okAction: () -> Unit = {},
    ) {
        AlertBuilder(requireNonNullContext()).apply {
            setText(errorMessage)
            // No icon is set, so the dialog shows its default ic_error; cancelable false also
            // blocks back presses and outside taps.
            cancelable = false
            this.secondaryText = secondaryText
            setPrimaryButtonRes(okAction::invoke, R.string.system_dialog_action_ok)
        }.build().show(childFragmentManager, "system_dialog")
    }

    // Navigates only when the current destination defines the given action
    fun Fragment.navigateTo(
        destinationId: Int,
        bundle: Bundle? = null
    ) {
        val navController = findNavController()
        // The id is looked up as an action of the current destination; if the destination has
        // already changed, the call is skipped rather than letting navigate throw
        // IllegalArgumentException.
        val navDestination = navController.currentDestination?.getAction(destinationId)

        if (navDestination != null) {
            navController.navigate(destinationId, bundle, null, null)
        }
    }

    companion object {

        @JvmStatic
        fun Fragment.finishIfLastDestination() {
            val navController = findNavController()
            // popBackStack returns false when nothing could be popped, and then the hosting
            // activity is finished instead.
            val canPop = navController.popBackStack()
            if (!canPop) {
                requireActivity().finish()
            }
        }

        @JvmStatic
        fun setStatusBarColor(fragment: BaseFragment, color: Int) {
            fragment.activity?.window?.also { window ->
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                val isStatusBarLight =
                    ColorUtils.calculateLuminance(color) < 0.5
                val colorAnimation = ValueAnimator
                    .ofObject(ArgbEvaluator(), window.statusBarColor, color).apply {
                        duration = 200
                        addUpdateListener { animator ->
                            window.statusBarColor = animator.animatedValue as Int
                        }
                    }
                colorAnimation.start()

                val decorView = window.decorView
                WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars =
                    !isStatusBarLight
            }
        }
    }
}
