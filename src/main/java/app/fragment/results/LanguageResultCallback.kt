package app.fragment.results

import com.mivotor.invoices.ui.base.BaseFragment

/**
 * Forwards a chosen language code to the fragment, which must implement TextListener.
 */
class LanguageResultCallback(val fragment: BaseFragment) : (String?) -> Unit {
    override fun invoke(resultKey: String?) {
        if (resultKey == "MainSettingsEditor.LANGUAGE_EXTRA") {
            val languageCode = FragmentResults.consumeResult<String>(fragment, resultKey)
            languageCode?.let {
                (fragment as TextListener).onTextChanged(languageCode)
            }
        }
    }
}
