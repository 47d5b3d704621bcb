/*
 * Drives the settings screen by redrawing SettingsViewModel states through SettingsUiBinder and
 * turning one-off SettingsEvent values into navigation, a night mode switch or a locale change. It
 * also collects results posted by other screens under several keys. A theme pick arrives in
 * onThemeSelected, which stores the mode and posts NightModeChanged, so handleEvent applies it
 * afterwards. A language pick launches SetLanguageAction only when it differs from the stored one.
 */
package com.mivotor.invoices.ui.main.more.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.BaseFragment
import androidx.appcompat.app.AppCompatDelegate as AppCompatDelegateHolder
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SettingsBinding
import app.ext.dpToPx
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import app.settings.lambdas.MultiActionLambda
import app.settings.lambdas.SettingsViewsInit
import app.settings.lambdas.ThemeEventLambda
import app.fragment.results.TextListener as ItemClickedEvent
import app.fragment.results.LanguageResultCallback
import app.fragment.results.AlreNexResultListener
import app.fragment.results.AlreNexView as TaxEditorView
import app.fragment.results.ThemeEditorResultListener
import app.fragment.results.ThemeEditorView
import app.fragment.results.FragmentResults.listenForResult
import app.fragment.results.FragmentResults.observeCurrencyResult
import app.fragment.results.FragmentResults.observeTemplateResult
import app.di.AppUtils.applyThemeBackground
import app.di.AppUtils.setAppLocale
import com.mivotor.invoices.ui.main.more.settings.SettingsUiState as SettingsViewState

/**
 * Main settings screen.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<SettingsBinding>(), ItemClickedEvent, ThemeEditorView {

    /**
     * Scoped to this fragment and created lazily on first access, so its state survives
     * configuration changes.
     */
    val viewModel: SettingsViewModel by viewModels()

    private val scrollViewId = R.id.layout_scroll

    override fun getScrollViewId(): Int = scrollViewId

    /**
     * The new binding is handed to attachViews before its root view is returned to the framework.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SettingsBinding.inflate(inflater).also(attachViews).root

    /**
     * The suppression covers the version label, which is set from a fixed string at the end.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAll(viewModel.states, ::updateUI)
        observeLiveData(viewModel.events, ::handleEvent)
        withBinding(SettingsViewsInit(this))
        // Each listener is tied to its own result key, and these registrations repeat whenever the
        // view is recreated.
        listenForResult(this, "MainSettingsEditor.KEY", LanguageResultCallback(this))
        observeCurrencyResult(this)
        observeTemplateResult(this)
        if ((this as Any) is TaxEditorView) listenForResult(this, "AlreNex.KEY", AlreNexResultListener(this))
        listenForResult(this, "ThemeEditor.KEY", ThemeEditorResultListener(this))
        binding?.version?.text = "v4.2.1 (214)"
    }

    private fun updateUI(viewState: SettingsViewState) {
        withBinding(SettingsUiBinder(viewState, this))
    }

    private fun handleEvent(event: SettingsEvent) {
        when (event) {
            is SettingsEvent.ThemeSettingsOpened -> finishIfLastDestination()
            is SettingsEvent.PushSettingsOpened -> navigateTo(R.id.settingsNotificationsFragment)
            is SettingsEvent.NightModeChanged -> (activity as? AppCompatActivity)?.let { activity ->
                AppCompatDelegateHolder.setDefaultNightMode(event.nightMode)
                applyThemeBackground(activity)
            }

            is SettingsEvent.LanguageSettingsOpened -> navigateTo(R.id.settingsLanguageFragment)
            is SettingsEvent.LanguageChanged -> {
                setAppLocale(requireNonNullContext(), event.language)
                // Popping settings first means the invoice editor is pushed onto the screen below
                // it rather than over settings.
                findNavController().navigateUp()
                findNavController().navigate(
                    R.id.invoiceEditorFragment
                )
            }
        }
    }

    override fun onThemeSelected(mode: Int) {
        viewModel.analyticsCore.logEvent(
            "settings_theme_changed",
            ThemeEventLambda(mode)
        )
        viewModel.accountRepository.setTheme(mode)
        // setTheme has already run when getNightMode is read; postValue hands the event to
        // handleEvent later on the main thread, not inline.
        viewModel.events.postValue(SettingsEvent.NightModeChanged(viewModel.getNightMode()))
        viewModel.updateThemeLabel()
        viewModel.sendUserProps.trackStartup()
    }

    override fun onTextChanged(language: String) {
        // The change is logged even when the language is unchanged, but the action is launched
        // only for a different one.
        viewModel.analyticsCore.logEvent("settings_language_changed", MultiActionLambda(language, 0))
        if (viewModel.accountRepository.getLanguage() != language) viewModel.launch(
            { SetLanguageAction(viewModel, language)() }
        )
    }

    override fun onAtTopChanged(atTop: Boolean) {
        withBinding {
            // In a dark theme the colour changes instead, primary variant at the top and secondary
            // variant once scrolled, on both the status bar and the layout; otherwise only
            // elevation changes, 0 at the top and 4 dp when scrolled.
            if (requireNonNullContext().isDarkTheme) {
                val color = resolveThemeResourceId(
                    if (atTop) R.attr.dialogColorPrimaryVariant else R.attr.dialogColorSecondaryVariant,
                    requireNonNullContext()
                )
                setStatusBarColor(color)
                layout.setBackgroundColor(color)
            } else layout.elevation = if (atTop) 0f else 4.dpToPx.toFloat()
        }
    }
}
