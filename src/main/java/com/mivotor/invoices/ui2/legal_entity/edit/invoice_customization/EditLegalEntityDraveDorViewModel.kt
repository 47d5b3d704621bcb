/*
 * Backs the screen that edits a legal entity's invoice template number and color, and the invoice
 * preview. The edit flag, the template and the sample invoice live in the SavedStateHandle through
 * small delegates keyed by property name, so they survive recreation. On start it loads the entity
 * by id, gives it the edited template and applies it to a new sample invoice. Each setter marks
 * the form changed, stores the edited template, posts the old and new values and launches a
 * SaveTemplateJob.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.support.SyncController2 as SaveDataForStateViewModel
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.Template
import app.invoice.flow.InvoiceHtmlGenerator
import app.invoice.flow.SampleInvoiceFactory
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.onboarding2.ApplyLegalEntityToDocument
import app.onboarding2.LegalEntityRepository
import app.onboarding2.LegalEntitySaver
import app.viewmodel.EventFlow as SingleLiveEvent
import kotlinx.coroutines.launch

class EditLegalEntityDraveDorViewModel(
    val savedStateHandle: SavedStateHandle,
    val getInvoicePreview: InvoiceHtmlGenerator,
    val stubInvoice: SampleInvoiceFactory,
    val applyLegalEntityToDocument: ApplyLegalEntityToDocument,
    val getLegalEntity: LegalEntityRepository,
    val saveLegalEntity: LegalEntitySaver,
) : SaveDataForStateViewModel() {

    /**
     * The handle key is the name of the delegated property, so formChanged below is stored under
     * "formChanged".
     */
    private val formChangedState = SavedStateBooleanProperty(savedStateHandle)

    private class SavedStateBooleanProperty(
        private val savedState: SavedStateHandle
    ) :
        ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            // A missing key reads as false, so a screen with no stored edits counts as unchanged.
            return savedState.get<Boolean>(property.name) ?: false
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedState.set(property.name, value)
        }
    }

    private var formChanged: Boolean by formChangedState

    private val formTemplateState =
        SavedStateTemplateProperty(
            savedStateHandle,
            defaultTemplate = Template()
        )

    private class SavedStateTemplateProperty(
        private val savedState: SavedStateHandle,
        private val defaultTemplate: Template,
    ) :
        ReadWriteProperty<Any, Template> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Template {
            // While nothing is stored, every read returns the same default instance, so an
            // in-place edit survives until the setter stores it.
            return savedState.get<Template>(property.name) ?: defaultTemplate
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Template) {
            savedState.set(property.name, value)
        }
    }

    private var formTemplate: Template by formTemplateState

    private val stubInvoiceState =
        SavedStateStubInvoiceProperty(savedStateHandle)

    private class SavedStateStubInvoiceProperty(
        private val savedState: SavedStateHandle
    ) :
        ReadWriteProperty<Any, Invoice?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Invoice? {
            // No default: this stays null until init stores the sample invoice.
            return savedState.get<Invoice>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Invoice?) {
            savedState.set(property.name, value)
        }
    }

    var stubInvoiceForPreview: Invoice? by stubInvoiceState

    private val formChangeLiveData by lazy { MutableLiveData<CustomizationState>() }
    private val templateChangeLiveData by lazy { MutableLiveData<CustomizationState.PositionState>() }
    private val colorChangeLiveData by lazy { MutableLiveData<CustomizationState.MessageState>() }
    val previewChangeLiveData by lazy { MutableLiveData<CustomizationState>() }
    /**
     * Building this list reads every lazy holder, so all four LiveData exist once construction
     * ends.
     */
    val changeSources =
        listOf(
            formChangeLiveData,
            templateChangeLiveData,
            colorChangeLiveData,
            previewChangeLiveData,
        )
    private val _events by lazy { SingleLiveEvent<DraveDorEvent>() }
    val events: SingleLiveEvent<DraveDorEvent> get() = _events

    /**
     * This block must stay below the delegate fields. loadPreviewEntity reads formTemplate, and
     * its delegate would still be null if init ran first.
     */
    init {
        launchWithErrorHandler({
            val value: LegalEntity = loadPreviewEntity(this@EditLegalEntityDraveDorViewModel)
            // applyLegalEntity edits the invoice inside also, before the setter stores it in the
            // handle.
            stubInvoiceForPreview = stubInvoice.createSampleInvoice().also { applyLegalEntityToDocument.applyLegalEntity(value, it) }
        }, ::onSyncError)
    }

    /**
     * With no setter called and nothing restored, formChanged reads false and CloseEvent is sent.
     */
    fun sendFormState() = when (formChanged) {
        true -> _events.send(DraveDorEvent.SaveEvent)
        false -> _events.send(DraveDorEvent.CloseEvent)
    }

    fun getFormTemplate2() = formTemplate


    fun setTemplateNumber(value: Int) {
        formChanged = true

        // This is read before the in-place change, since afterwards the template holds the new
        // number. For 1 changed to 3, PositionState(3, 1) is posted.
        val previous = formTemplate.number
        // This changes the Template object in place; the assignment after it goes through the
        // delegate's setter so the handle holds the edited template.
        formTemplate.number = value
        formTemplate = formTemplate
        val title = previous
        val message = formTemplate.number

        // LiveData.setValue requires the main thread, so callers must be on it.
        templateChangeLiveData.setValue(CustomizationState.PositionState(message, title))
        saveTemplateChangesOrRevert(SaveTemplateJob(this))
    }

    fun setColor2(color: String) {
        formChanged = true

        // The steps match setTemplateNumber: MessageState(new color, old color) is posted.
        val previous = formTemplate.color
        formTemplate.color = color
        formTemplate = formTemplate
        val title = previous
        val message = formTemplate.color

        colorChangeLiveData.setValue(CustomizationState.MessageState(message, title))
        saveTemplateChangesOrRevert(SaveTemplateJob(this))
    }

    // Loads the legal entity from the arguments and applies the template being edited to it.
    suspend fun loadPreviewEntity(c: EditLegalEntityDraveDorViewModel): LegalEntity {
        // A missing id or an unknown entity makes requireNotNull throw IllegalArgumentException.
        val entityId: String = requireNotNull(c.savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))
        val entity = c.getLegalEntity(entityId)
        // copy leaves the loaded entity unchanged. The copy refers to the same formTemplate object
        // held in the handle.
        return requireNotNull(entity).copy(template = c.formTemplate)
    }

    /** Renders the preview again with the edited template; a failure goes to the error stream. */
    private fun saveTemplateChangesOrRevert(job: SaveTemplateJob) {
        viewModelScope.launch {
            // The job runs in viewModelScope, so it is cancelled when the view model is cleared.
            // Any exception goes to onSyncError.
            runCatching { with(job) { invoke() } }.onFailure(::onSyncError)
        }
    }

}
