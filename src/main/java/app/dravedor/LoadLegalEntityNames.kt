package app.dravedor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.invoice.flow.SampleInvoiceFactory
import app.onboarding2.ApplyLegalEntityToDocument
import app.onboarding2.LegalEntityRepository
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.CustomizationState
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.SaveTemplateJob

// The names LoadLegalEntityCoroutine reaches the customization screen's view model by, through
// its public members.

internal val EditLegalEntityDraveDorViewModel.savedState: SavedStateHandle get() = savedStateHandle

internal fun <T> SavedStateHandle.b(key: String): T? = get<T>(key)

internal suspend fun LegalEntityRepository.load(id: String): LegalEntity? = loadLegalEntity(id)

/** The template being edited: setting it copies the number and colour into the form's template. */
internal var EditLegalEntityDraveDorViewModel.formTemplateState: Template
    get() = getFormTemplate2()
    set(value) {
        getFormTemplate2().apply { number = value.number; color = value.color }
    }

internal fun SampleInvoiceFactory.create(): Invoice = createSampleInvoice()

internal val EditLegalEntityDraveDorViewModel.applyLegalEntity: ApplyLegalEntityToDocument get() = applyLegalEntityToDocument

internal fun ApplyLegalEntityToDocument.execute(legalEntity: LegalEntity, doc: CommonDoc) = applyLegalEntity(legalEntity, doc)

/** The preview's sample invoice. */
internal var EditLegalEntityDraveDorViewModel.stubInvoiceState: Invoice?
    get() = stubInvoiceForPreview
    set(value) { stubInvoiceForPreview = value }

/** Renders the preview again (SaveTemplateJob) in the view model's scope. */
internal fun EditLegalEntityDraveDorViewModel.launch(job: SaveTemplateJob) = launch { with(job) { invoke() } }

/** The template-number and colour streams, the second and third of the screen's changeSources. */
@Suppress("UNCHECKED_CAST")
internal val EditLegalEntityDraveDorViewModel.templateChangeLiveData: MutableLiveData<CustomizationState.PositionState>
    get() = changeSources[1] as MutableLiveData<CustomizationState.PositionState>

@Suppress("UNCHECKED_CAST")
internal val EditLegalEntityDraveDorViewModel.colorChangeLiveData: MutableLiveData<CustomizationState.MessageState>
    get() = changeSources[2] as MutableLiveData<CustomizationState.MessageState>

internal fun <T> MutableLiveData<T>.i(value: T) = postValue(value)
