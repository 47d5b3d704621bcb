/*
 * Backs a screen that edits one business's number format and currency. The choices live in
 * SavedStateHandle through three property delegates. Each choice sets formChanged, and choosing a
 * format or a currency also rebuilds a preview that goes to stateLiveData. The init block loads
 * the entity first. save() reloads the stored entity, lays the form values over it, passes it to
 * the saver and then emits a dismiss event.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.entities.LegalEntity
import app.format.DatePatterns
import app.format.DefaultAmountFormatter
import app.format.EuropeanNumberFormatter
import app.format.GbNumberFormatter
import app.format.UsNumberFormatter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import saldo.utils.entities.Currency
import app.ui.support.SyncController2 as SyncController
import app.format.AmountFormatter
import app.format.UiFormatter
import app.onboarding2.LegalEntityRepository
import app.onboarding2.LegalEntitySaver
import app.viewmodel.EventFlow as SingleLiveEvent
import androidx.lifecycle.viewModelScope
import app.legal.settings.LoadLegalEntityLambda
import app.ui.bindings2.ViewModelCallback
import app.viewmodel.ErrorHandlerElement
import kotlinx.coroutines.launch

class EditLegalEntitySettingsViewModel(
    private val ctx: Context,
    val savedStateHandle: SavedStateHandle,
    val getLegalEntity: LegalEntityRepository,
    private val saveLegalEntity: LegalEntitySaver
): SyncController() {

    private val headerLiveData: MutableLiveData<SettingsViewItem> by lazy { MutableLiveData() }
    val itemsLiveData: MutableLiveData<SettingsViewItem> by lazy { MutableLiveData() }
    private val stateLiveData: MutableLiveData<SettingsViewItem> by lazy { MutableLiveData() }

    val liveDataSources = listOf(headerLiveData, itemsLiveData, stateLiveData)

    val events: SingleLiveEvent<SettingsAction> by lazy { SingleLiveEvent() }

    /**
     * Each delegate stores its value in savedStateHandle under the property's own name, such as
     * "formChanged". The values therefore survive a state restore, and renaming a property changes
     * its key.
     */
    var formChanged: Boolean by FormChangedDelegate(savedStateHandle)
    var formCurrency: Currency? by FormCurrencyDelegate(savedStateHandle)
    var formUIFormat: UiFormatter? by FormUiFormatDelegate(savedStateHandle)

    init {
        // Loads on the main thread, as LoadLegalEntityLambda sets the screen's LiveData; a missing
        // business closes the screen.
        viewModelScope.launch(ErrorHandlerElement { ViewModelCallback(this@EditLegalEntitySettingsViewModel, 2)(it) }) {
            LoadLegalEntityLambda(this@EditLegalEntitySettingsViewModel)(this)
        }
    }

    /** Save: the business takes the form's number format and currency, then the screen closes. */
    fun save() {
        // The second lambda runs on failure and also sends DismissAction, so the screen closes
        // whether or not the update succeeds.
        launchWithErrorHandler({
            val legalEntity = loadLegalEntity()
            saveLegalEntity.updateLegalEntityTimestamp(legalEntity)
            events.send(SettingsAction.DismissAction())
        }, { events.send(SettingsAction.DismissAction()) })
    }

    private suspend fun loadLegalEntity(): LegalEntity {
        // Throws IllegalArgumentException when the id argument is absent or the repository returns
        // null. copy() writes both fields even when they are null, so after resetSettings the
        // entity carries no format or currency.
        return requireNotNull(getLegalEntity(requireNotNull(savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID")))).copy(
            uiFormatter = formUIFormat,
            currency = formCurrency
        )
    }

    // Shows sample dates and numbers rendered in the selected UI format
    fun refreshPreview() {
        // With no format chosen, the preview is left as it was.
        val formatter = formUIFormat ?: return
        // The when has no else branch, so it must cover every UiFormatter value. Each branch pairs
        // a label string with the formatter that renders the samples.
        val uiData = when (formatter) {
            UiFormatter.CANADA_FORMAT -> ctx.getString(2132018621) to DefaultAmountFormatter()
            UiFormatter.US_FORMAT -> ctx.getString(2132017947) to UsNumberFormatter()
            UiFormatter.EU_FORMAT -> ctx.getString(2132018608) to EuropeanNumberFormatter()
            UiFormatter.UK_FORMAT -> ctx.getString(2132018103) to GbNumberFormatter()
        }
        // Each sample reads the clock separately, so the three patterns show nearly, but not
        // exactly, the same instant.
        val shortDate = uiData.second.formatDate(System.currentTimeMillis(), DatePatterns.ShortDatePattern)
        val shortTime = uiData.second.formatDate(System.currentTimeMillis(), DatePatterns.DateTimePattern)
        val longDate = uiData.second.formatDate(System.currentTimeMillis(), DatePatterns.DatePattern)
        // Renders 12345.67 with the chosen currency's symbol, or with no symbol when no currency
        // is set. The 33.333 sample never gets a symbol.
        val currency = AmountFormatter.formatWithCurrency(uiData.second, 12345.67, formCurrency?.symbol)
        val number = AmountFormatter.formatWithCurrency(uiData.second, 33.333, null)
        stateLiveData.setValue(SettingsViewItem.PreviewItem(uiData.first, shortDate, shortTime, longDate, currency, number))
    }

    fun setUiFormat(uiFormat: UiFormatter) {
        formUIFormat = uiFormat
        formChanged = true
        refreshPreview()
    }

    fun setCurrency(currency: Currency) {
        formCurrency = currency
        formChanged = true
        // The items row shows the currency code as its secondary text.
        itemsLiveData.value = SettingsViewItem.SecondaryTextItem(currency.code)
        refreshPreview()
    }

    // Clears the chosen format and currency, so the saved entity falls back to the defaults
    fun resetSettings() {
        formUIFormat = null
        formCurrency = null
        formChanged = true
        // A null value clears that text. The preview is not rebuilt here.
        itemsLiveData.value = SettingsViewItem.SecondaryTextItem(null)
    }

    private class FormChangedDelegate(private val savedStateHandle: SavedStateHandle) : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            // An absent key reads as false, so a fresh screen starts with the form unchanged.
            return savedStateHandle.get<Boolean>(property.name) ?: false
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class FormCurrencyDelegate(private val savedStateHandle: SavedStateHandle) : ReadWriteProperty<Any, Currency?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Currency? {
            // Returns null until a currency has been set.
            return savedStateHandle.get(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Currency?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class FormUiFormatDelegate(private val savedStateHandle: SavedStateHandle) : ReadWriteProperty<Any, UiFormatter?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): UiFormatter? {
            return savedStateHandle.get(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: UiFormatter?) {
            savedStateHandle.set(property.name, value)
        }
    }
}
