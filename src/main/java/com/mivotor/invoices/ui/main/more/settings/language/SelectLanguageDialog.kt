/*
 * Shows four language rows and reports which one the user picks. Clicks pass a language code to
 * the view model. Its four state LiveData mark the current language's row with a trailing icon,
 * and its event channel either closes the dialog or returns the choice.
 */
package com.mivotor.invoices.ui.main.more.settings.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FourTextRowBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.setOnSafeClick
import app.di.setTrailingIcon
import com.mivotor.invoices.ui.main.more.settings.language.LanguageState as ViewState

@AndroidEntryPoint
class SelectLanguageDialog: Hilt_SelectLanguageDialog<FourTextRowBinding>() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return FourTextRowBinding.inflate(inflater).also(attachViews).root
	}

	private val viewModel by viewModels<SelectLanguageViewModel>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		observeAll(viewModel.states, ::updateUI)
		observeLiveData(viewModel.eventChannel.value, ::selectLanguage)

		withBinding {
			tvEnglish.setOnSafeClick { viewModel.changeLanguage("en") }
			tvDeutsch.setOnSafeClick { viewModel.changeLanguage("de") }
			tvFrench.setOnSafeClick { viewModel.changeLanguage("fr") }
			tvSpanish.setOnSafeClick { viewModel.changeLanguage("es") }
		}
	}

	/**
	 * Each subtype maps to one row, matching what the view model posts: ClearAll to English,
	 * SelectAll to German, HidePicker to Spanish and ShowPicker to French. The enabled flag
	 * toggles that row's trailing icon.
	 */
	private fun updateUI(state: ViewState) = withBinding {
		when(state) {
			is ViewState.ClearAll -> tvEnglish.setTrailingIcon(state.enabled)
			is ViewState.SelectAll -> tvDeutsch.setTrailingIcon(state.enabled)
			is ViewState.HidePicker -> tvSpanish.setTrailingIcon(state.enabled)
			is ViewState.ShowPicker -> tvFrench.setTrailingIcon(state.enabled)
		}
	}

	/**
	 * Only Dismissed calls dismiss() here; a chosen language is passed back as a result value
	 * under the given keys.
	 */
	private fun selectLanguage(event: Event) {
		when(event) {
			is Event.Dismissed -> dismiss()
			is Event.LanguageSelected -> setResultValue("MainSettingsEditor.LANGUAGE_EXTRA", event.language, "MainSettingsEditor.KEY")
		}
	}
}
