/*
 * Keeps the onboarding choice of currency and UI format in the SavedStateHandle and turns it into
 * LiveData for the business-settings screen. On construction it logs a shown event, fills missing
 * values with the system currency and the US format, publishes the currency code and builds the
 * sample content. setUiFormat and setCurrency store a new choice and rebuild the samples through
 * refreshContent, which picks a number formatter for the format and renders the current time and
 * fixed amounts with it. SaveSettingsCoroutine reads ctx, setOnboardingStep,
 * updateOnboardingLegalEntity and the event and button LiveData directly, which is why they are
 * public.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_settings

import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.R
import app.format.AmountFormatter
import app.format.DatePatterns
import app.format.DefaultAmountFormatter
import app.format.EuropeanNumberFormatter
import app.format.GbNumberFormatter
import app.format.UsNumberFormatter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.onboarding2.LegalEntityArchiveFilter
import onboarding.SetOnboardingStepUseCase
import saldo.utils.entities.Currency
import app.ui.support.SyncController2
import app.currency.GetSystemCurrency
import system.GetSystemUiFormat
import app.format.UiFormatter
import app.viewmodel.SingleLiveEvent

class OnboardingStepBusinessSettingsViewModel(
    val ctx: Context,
    savedStateHandle: SavedStateHandle,
    val setOnboardingStep: SetOnboardingStepUseCase,
    getSystemCurrency: GetSystemCurrency,
    getSystemSaldoUIFormat: GetSystemUiFormat,
    val updateOnboardingLegalEntity: LegalEntityArchiveFilter,
    val analyticsCore: AnalyticsHub
) : SyncController2() {

    // Keeps the value in the saved state under the property's name.
    private class CurrencySavedStateDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, Currency?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Currency? {
            // The key is the delegated property's name, so currency is stored under "currency"; an
            // absent key reads back as null.
            return savedStateHandle.get<Currency>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Currency?) {
            savedStateHandle.set(property.name, value)
        }
    }

    // Keeps the value in the saved state under the property's name.
    private class UiFormatSavedStateDelegate(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, UiFormatter?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): UiFormatter? {
            // Stored under "uiFormat", the name of the property that uses this delegate; an absent
            // key reads back as null.
            return savedStateHandle.get<UiFormatter>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: UiFormatter?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private val currencyDelegate = CurrencySavedStateDelegate(savedStateHandle)
    private val uiFormatDelegate = UiFormatSavedStateDelegate(savedStateHandle)

    val buttonStateLiveData: Lazy<MutableLiveData<ViewState.ButtonState>> =
        lazy { MutableLiveData<ViewState.ButtonState>() }
    val secondaryTextLiveData: Lazy<MutableLiveData<ViewState.SecondaryTextState>> =
        lazy { MutableLiveData<ViewState.SecondaryTextState>() }
    val contentLiveData: Lazy<MutableLiveData<ViewState.ContentState>> =
        lazy { MutableLiveData<ViewState.ContentState>() }

    /**
     * Reading value here creates all three LiveData during construction, so nothing stays lazy;
     * the list holds the same instances that the fields return.
     */
    val uiStates = listOf(
        buttonStateLiveData.value,
        secondaryTextLiveData.value,
        contentLiveData.value
    )

    val eventLiveData: Lazy<SingleLiveEvent<BusinessSettingsEvent>> =
        lazy { SingleLiveEvent<BusinessSettingsEvent>() }

    private var currency: Currency? by currencyDelegate

    val selectedCurrency: Currency?
        get() = currency

    var uiFormat: UiFormatter? by uiFormatDelegate

    init {
        // Sent each time this view model is constructed.
        analyticsCore.sendEvent("onboarding_checkSettings_shown", EmptyPropertiesBlock)
        // Starts from the system currency and the US format unless a value is already in the
        // saved state.
        currency = currency ?: getSystemCurrency()
        uiFormat = uiFormat ?: UiFormatter.US_FORMAT
    }

    init {
        // This block must stay after the one that fills the defaults, because it reads
        // selectedCurrency and refreshContent returns early while uiFormat is null.
        secondaryTextLiveData.value.setValue(ViewState.SecondaryTextState(selectedCurrency?.code))
        refreshContent()
    }

    fun refreshContent() {
        // uiFormat is a public var and can be set to null; in that case nothing is published.
        val uiFormat = uiFormat ?: return
        // Neither when expression has an else branch, so each UiFormatter value needs a case in
        // both; a new value must be added to each.
        val uiFormatter = when (uiFormat) {
            UiFormatter.CANADA_FORMAT -> DefaultAmountFormatter()
            UiFormatter.US_FORMAT -> UsNumberFormatter()
            UiFormatter.EU_FORMAT -> EuropeanNumberFormatter()
            UiFormatter.UK_FORMAT -> GbNumberFormatter()
        }

        with(contentLiveData.value) {
            val currencyRow = when (uiFormat) {
                UiFormatter.CANADA_FORMAT -> ctx.getString(R.string.format_default)
                UiFormatter.US_FORMAT -> ctx.getString(R.string.format_us)
                UiFormatter.EU_FORMAT -> ctx.getString(R.string.format_euro)
                UiFormatter.UK_FORMAT -> ctx.getString(R.string.format_gb)
            }
            // Each sample formats the current time, so the samples change with every refresh.
            val shortDate =
                uiFormatter.formatDate(System.currentTimeMillis(), DatePatterns.ShortDatePattern)
            val longDate =
                uiFormatter.formatDate(System.currentTimeMillis(), DatePatterns.DateTimePattern)
            val datePickerDate = uiFormatter.formatDate(System.currentTimeMillis(), DatePatterns.DatePattern)

            // LiveData.setValue must run on the main thread, so refreshContent and both setters
            // must be called there.
            setValue(
                ViewState.ContentState(
                    text = currencyRow,
                    shortDateSample = shortDate,
                    mediumDateSample = longDate,
                    longDateSample = datePickerDate,
                    currencySample = AmountFormatter.formatWithCurrency(uiFormatter, 12345.67, selectedCurrency?.symbol),
                    numberSample = AmountFormatter.formatWithCurrency(uiFormatter, 33.333, null)
                )
            )
        }
    }

    /** The screen's events, read by the fragment. */
    val events: SingleLiveEvent<BusinessSettingsEvent>
        get() = eventLiveData.value

    /** The format picked in the format dialog: kept and shown in the samples. */
    @JvmName("selectUiFormat")
    fun setUiFormat(uiFormat: UiFormatter) {
        // Stored before refreshContent, which reads the property back, so the samples use the new
        // format.
        this.uiFormat = uiFormat
        refreshContent()
    }

    /** The currency picked in the currency list: kept, shown in its row and in the samples. */
    @JvmName("selectCurrency")
    fun setCurrency(currency: Currency) {
        // Stored first because refreshContent reads selectedCurrency for the currency sample's
        // symbol.
        this.currency = currency
        // The currency button shows the code, while the currency sample uses the symbol.
        secondaryTextLiveData.value.setValue(ViewState.SecondaryTextState(currency.code))
        refreshContent()
    }
}
