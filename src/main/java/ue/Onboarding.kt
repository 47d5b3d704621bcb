package ue

import android.net.Uri

/** The older onboarding company screen's one-shot events. */
sealed class OnboardingEvent

/** The older onboarding company screen's states, one LiveData each. */
sealed class OnboardingState {
    /** The logo to show; null for none. */
    class LogoChanged(val logo: Uri?) : OnboardingState()
    class BusinessNameChanged : OnboardingState()
    class AddressChanged : OnboardingState()
    class PhoneChanged : OnboardingState()
    class EmailChanged : OnboardingState()
    class TaxIdChanged : OnboardingState()
    class BankChanged : OnboardingState()
    class CurrencyChanged : OnboardingState()
    /** The signature to show; null for none. */
    class SignatureChanged(val signature: Uri?) : OnboardingState()
    class CustomFieldsChanged : OnboardingState()
    class PreviewChanged : OnboardingState()
    class SuggestionsChanged : OnboardingState()
    /** Whether the business name is filled in. */
    class ValidityChanged(val isValid: Boolean) : OnboardingState()
    class AdditionalInfoVisibilityChanged(val isVisible: Boolean) : OnboardingState()
}
