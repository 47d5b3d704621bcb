/*
 * One-shot results the view model posts to the screen; Idle is posted to clear the previous event.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration

sealed class UiEvent {
    object Idle : UiEvent()
    class ErrorEvent(val error: Throwable) : UiEvent()
    class UrlLoadedEvent(val url: String) : UiEvent()
    class LoadFailedEvent(val error: Throwable?) : UiEvent()
    class OnboardingCompletedEvent(val legalEntityId: String) : UiEvent()
}
