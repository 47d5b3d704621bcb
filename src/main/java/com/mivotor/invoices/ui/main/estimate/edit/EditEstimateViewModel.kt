/*
 * Backs the estimate editor screen. On creation it loads the estimate named by the saved-state ID,
 * or creates one, keeps that result as savedEstimate and edits a copy in workingEstimate. Each
 * change to the working copy goes through recalculateTotals and then the update methods, which
 * turn the estimate into formatted EditEstimateUiUpdate values held in MutableLiveData fields.
 * One-off actions such as dialogs, progress or navigation go out through eventChannel instead. A
 * tutorial object is read once at start, advanced as the user clicks the add buttons and saved
 * after each step change, and analytics events mark the screen being shown, clicks and saved
 * fields.
 */
package com.mivotor.invoices.ui.main.estimate.edit

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.support.SyncController2
import app.onboarding2.ApplyLegalEntityToDocument
import app.onboarding2.LegalEntitySaver
import domain.calculation.DocumentTotalsCalculator
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.Tutorial
import app.startup.LocalizedDateFormatter
import estimate.html.CreateEstimateUseCase
import estimate.html.EstimateSource
import estimate.html.SaveEstimateUseCase
import app.viewmodel.SingleLiveEvent
import app.invoice.flow.DocumentCompletionTracker
import app.invoice.flow.DoubleAmountFormatter
import app.invoice.flow.MoneyAmountFormatter
import app.tutorial.GetTutorialUseCase
import app.tutorial.SaveTutorialUseCase
import app.images.LogoUriProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.onboarding2.LegalEntitiesRepositoryHolder
import saldo.utils.entities.Money

class EditEstimateViewModel(context: Context,
                            private val savedStateHandle: SavedStateHandle,
                            val analyticsCore: AnalyticsHub,
                            private val reCalculateDocumentAmounts: DocumentTotalsCalculator,
                            val formatPercentage: DoubleAmountFormatter,
                            val formatPrice: MoneyAmountFormatter,
                            private val getEstimate: EstimateSource,
                            val saveEstimate: SaveEstimateUseCase,
                            private val
                            newEstimate: CreateEstimateUseCase,
                            private val dateFormatter: LocalizedDateFormatter,
                            private val getLogoUri: LogoUriProvider,
                            private val hasLegalEntity: LegalEntitiesRepositoryHolder,
                            private val saveLegalEntity: LegalEntitySaver,
                            private val getTutorial: GetTutorialUseCase,
                            private val saveTutorial: SaveTutorialUseCase,
                            val trackInvoiceSendingEvents: DocumentCompletionTracker,
                            private val applyLegalEntityToDocument: ApplyLegalEntityToDocument) : SyncController2() {
    /**
     * The context is kept for the string lookups in the update and validation methods.
     */
    val ctx by lazy { context }

    /**
     * Single event stream for actions the screen handles once; validation dialogs are posted, and
     * every other event is set directly.
     */
    val eventChannel: SingleLiveEvent<EditEstimateEvent> by lazy { SingleLiveEvent<EditEstimateEvent>() }

    /**
     * Each of these holds the latest value for one part of the screen; all but noteLiveData are
     * private and are exposed together through liveDataList.
     */
    private val titleLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val headerLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    val noteLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val clientLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val logoLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val paymentInstructionsLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val itemsLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val photosCountLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val legalEntityLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val subtotalLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val discountLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val discountLabelLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val totalTaxLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val taxLabelLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val shippingLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val totalLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val taxRateLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val tutorialStateLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val deleteVisibleLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }
    private val saveEnabledLiveData by lazy { MutableLiveData<EditEstimateUiUpdate>() }

    /**
     * Built at construction, so each lazy field above is created at this point. The 20 entries
     * follow a different order from the declarations, and anything that walks the list sees them
     * in this order.
     */
    val liveDataList: List<MutableLiveData<out EditEstimateUiUpdate>> = listOf(
            titleLiveData,
            headerLiveData,
            noteLiveData,
            clientLiveData,
            itemsLiveData,
            discountLabelLiveData,
            taxLabelLiveData,
            logoLiveData,
            paymentInstructionsLiveData,
            photosCountLiveData,
            legalEntityLiveData,
            subtotalLiveData,
            discountLiveData,
            totalTaxLiveData,
            shippingLiveData,
            totalLiveData,
            taxRateLiveData,
            tutorialStateLiveData,
            deleteVisibleLiveData,
            saveEnabledLiveData
    )

    /**
     * True when no ID was in the saved state; it drives the screen title, the delete-visibility
     * update and the save-enabled update.
     */
    var isNewEstimate: Boolean = false
    /**
     * Baseline that onSaveClicked compares against and trackChangedFields diffs against; nothing
     * in this class reassigns it after init.
     */
    var savedEstimate: Estimate? = null
    /**
     * The copy being edited; the update, item and tutorial-step methods do nothing while it is
     * null.
     */
    var workingEstimate: Estimate? = null

    // The names estimateSignatureBlock (app.estimate.edit) uses: the estimate being edited and the
    // legal-entity stores.
    val estimate: Estimate? get() = workingEstimate
    val hasLegalEntitiesCheck: LegalEntitiesRepositoryHolder get() = hasLegalEntity
    val legalEntityRepository: LegalEntitySaver get() = saveLegalEntity
    /**
     * Starts switched off, so the first updateUi in init, which runs before loadTutorial, builds
     * the items update with the tutorial flag false.
     */
    var tutorial: Tutorial = Tutorial(false)
    var isSaved: Boolean = false
    /**
     * Cache of the last list from getTutorialIconIds, sent along with the tutorial step.
     */
    var tutorialIconIds: List<Int> = emptyList()

    init {
        // Steps run in this order: ID check, load or create, copy, fill the UI, load the tutorial,
        // then send analytics.
        launchOnMain {

            // The same key is read again below; a missing key means a brand-new estimate.
            isNewEstimate = savedStateHandle.get<String>("Editor.ID_EXTRA") == null

            // The lookup by number runs on the IO dispatcher. The elvis covers both a missing key
            // and a lookup that returns null, so an ID that finds nothing still yields a fresh
            // estimate while isNewEstimate stays false.
            savedEstimate = savedStateHandle.get<String>("Editor.ID_EXTRA")?.let {
                withContext(Dispatchers.IO) { getEstimate.estimatesRepository.findEstimateByNumber(it) }
            } ?: newEstimate()

            // A separate object, so assigning fields such as documentItems on the working copy
            // leaves savedEstimate as it was, and the equality check in onSaveClicked can tell the
            // two apart.
            workingEstimate = savedEstimate?.copy()

            updateUi()
            loadTutorial()

            analyticsCore.sendEvent("documentEdit_shown") {
                put("estimate", "document")
            }

        }
    }

    // Views highlighted for each tutorial step
    private fun getTutorialIconIds(tutorial: Tutorial): List<Int> {
        // Each later step drops the leading IDs of the one before. Step 1 gives 13 IDs, step 2
        // gives 12 (no openPick), step 3 gives 10 and step 4 gives 3. Any other step, including 0
        // and 5 to 7, gives none.
        return when (tutorial.step) {
            1 -> listOf(
                    R.id.openPick,
                    R.id.addBusiness,
                    R.id.chooseColor,
                    R.id.whatYouDo,
                    R.id.email,
                    R.id.streetAddress,
                    R.id.city,
                    R.id.country,
                    R.id.phone,
                    R.id.emailLogo,
                    R.id.closePick,
                    R.id.pickCustomColor,
                    R.id.deleteLogo
            )
            2 -> listOf(
                    R.id.addBusiness,
                    R.id.chooseColor,
                    R.id.whatYouDo,
                    R.id.email,
                    R.id.streetAddress,
                    R.id.city,
                    R.id.country,
                    R.id.phone,
                    R.id.emailLogo,
                    R.id.closePick,
                    R.id.pickCustomColor,
                    R.id.deleteLogo
            )
            3 -> listOf(
                    R.id.whatYouDo,
                    R.id.email,
                    R.id.streetAddress,
                    R.id.city,
                    R.id.country,
                    R.id.phone,
                    R.id.emailLogo,
                    R.id.closePick,
                    R.id.pickCustomColor,
                    R.id.deleteLogo
            )
            4 -> listOf(
                    R.id.closePick,
                    R.id.pickCustomColor,
                    R.id.deleteLogo
            )
            else -> emptyList()
        }
    }

    /**
     * When there is no difference from the saved estimate, it ends any running tutorial and emits
     * SetEditableEvent with the current isSaved; otherwise it only emits ShowProgressEvent. The
     * comparison uses Estimate's equals.
     */
    fun onSaveClicked() {
        if (savedEstimate == workingEstimate) {
            launchOnMain {
                if (tutorial.isOn) {
                    finishTutorial()
                }
                eventChannel.setValue(EditEstimateEvent.SetEditableEvent(isSaved))
            }
        } else {
            eventChannel.setValue(EditEstimateEvent.ShowProgressEvent)
        }
    }

    /**
     * Runs once from init; the step and icon IDs are sent only when the stored tutorial is on.
     */
    private suspend fun loadTutorial() {
        tutorial = getTutorial()
        if (tutorial.isOn) {
            updateTutorialStep(tutorial)
            tutorialIconIds = getTutorialIconIds(tutorial)
            tutorialStateLiveData.setValue(EditEstimateUiUpdate.PhotoSelectionUpdate(tutorial.step, tutorialIconIds))
        }
    }

    /**
     * Switches the tutorial off before saving, so the stored state records it as finished;
     * analytics uses sendEventOnce here rather than sendEvent.
     */
    suspend fun finishTutorial() {
        tutorial.isOn = false
        analyticsCore.sendEventOnce("tutorial_finished") {
            put("screen", "document")
            put("source", "document")
        }
        saveTutorial(tutorial)
    }

    /**
     * Same steps as loadTutorial, without reloading the tutorial or checking isOn; the click
     * handlers call it only while the tutorial is on.
     */
    fun refreshTutorial() {
        launchOnMain {
            updateTutorialStep(tutorial)
            tutorialIconIds = getTutorialIconIds(tutorial)
            tutorialStateLiveData.setValue(EditEstimateUiUpdate.PhotoSelectionUpdate(tutorial.step, tutorialIconIds))
        }
    }


    /**
     * Pushes values for the title, header, client, legal entity, items, totals, photo count, note,
     * payment instructions, delete and save fields, and does nothing without a working estimate.
     * These are setValue calls, so this and every public method that reaches it must run on the
     * main thread.
     */
    private fun updateUi() {
        workingEstimate?.let { workingEstimate ->
            titleLiveData.setValue(EditEstimateUiUpdate.DescriptionUpdate(if (isNewEstimate) {
                ctx.getString(R.string.text_new_estimate)
            } else {
                ctx.getString(R.string.text_estimate)
            }))

            updateHeader(workingEstimate)

            updateClient(workingEstimate)
            updateLegalEntity(workingEstimate)
            updateItems(workingEstimate)

            updateTotals(workingEstimate)
            photosCountLiveData.setValue(EditEstimateUiUpdate.CountUpdate(workingEstimate.photos.size))
            noteLiveData.setValue(EditEstimateUiUpdate.TitleUpdate(workingEstimate.note))
            paymentInstructionsLiveData.setValue(EditEstimateUiUpdate.DateUpdate(workingEstimate.paymentInstructions))
            deleteVisibleLiveData.setValue(EditEstimateUiUpdate.SavingChangedUpdate(!isNewEstimate))
            // For a new estimate the flag is true whatever the fields hold; for an existing one it
            // is true only when isRequiredFieldsFilled returns false.
            saveEnabledLiveData.setValue(EditEstimateUiUpdate.LoadingChangedUpdate((isNewEstimate || !workingEstimate.isRequiredFieldsFilled())))
        }
    }

    /**
     * With no legal entity on the estimate, every field of the update is null and hasLegalEntity
     * is false; a logo is turned into a URI only when one is set.
     */
    private fun updateLegalEntity(workingEstimate: Estimate) {
        val documentLegalEntity = workingEstimate.documentLegalEntity
        legalEntityLiveData.setValue(EditEstimateUiUpdate.LogoChangedUpdate(id = documentLegalEntity?.legalEntityId,
                hasLegalEntity = documentLegalEntity != null,
                legalName = documentLegalEntity?.legalName,
                email = documentLegalEntity?.email,
                logo = documentLegalEntity?.logo?.let {
                    getLogoUri.getLogoUri(it)
                }))
    }

    /**
     * Client ID, name and email are all null together when no client is attached.
     */
    private fun updateClient(workingEstimate: Estimate) {
        val client = workingEstimate.documentClient
        clientLiveData.setValue(EditEstimateUiUpdate.EstimateDetailsUpdate(id = client?.clientId,
                name = client?.name,
                email = client?.email))
    }

    /**
     * Every amount is formatted with the estimate's currency symbol. Totals must already be
     * recalculated, because this only reads subtotal, totalTax, shippingAmount and total.
     */
    private fun updateTotals(workingEstimate: Estimate) {
        val subTotal = formatPrice.format(workingEstimate.subtotal,
                workingEstimate.currency.symbol)
        subtotalLiveData.setValue(EditEstimateUiUpdate.SubtotalUpdate(subTotal))

        // A missing discount shows as Money.ZERO, and its label becomes the discount text followed
        // by formatOrNa(0.0) in parentheses.
        val discount = workingEstimate.discount?.amount ?: Money.ZERO
        val totalDiscount = formatPrice.format(discount,
                workingEstimate.currency.symbol)
        val discountPercentage = workingEstimate.discount?.percentage ?: 0.0
        discountLiveData.setValue(EditEstimateUiUpdate.DiscountUpdate(totalDiscount))
        discountLabelLiveData.setValue(EditEstimateUiUpdate.NotesUpdate("%s (%s)".format(ctx.getString(R.string.text_discount),
                formatPercentage.formatOrNa(discountPercentage))))

        val totalTax = formatPrice.format(workingEstimate.totalTax,
                workingEstimate.currency.symbol)
        totalTaxLiveData.setValue(EditEstimateUiUpdate.TaxUpdate(totalTax))

        // NONE shows the plain tax text and PER_ITEM the per-item text. ON_TOTAL shows the tax's
        // own name, or the tax text when the name is null or empty, with its rate in parentheses;
        // a tax named VAT gives "VAT (", then formatOrNa of its rate, then ")".
        when (workingEstimate.taxType) {
            TaxType.NONE -> {
                taxLabelLiveData.setValue(EditEstimateUiUpdate.NumberUpdate(ctx.getString(R.string.text_tax)))
            }
            TaxType.PER_ITEM -> {
                taxLabelLiveData.setValue(EditEstimateUiUpdate.NumberUpdate(ctx.getString(R.string.text_tax_per_item)))
            }
            TaxType.ON_TOTAL -> {
                val taxName = workingEstimate.tax.name
                val taxTitle = if (taxName.isNullOrEmpty()) {
                    ctx.getString(R.string.text_tax)
                } else {
                    taxName
                }
                taxLabelLiveData.setValue(EditEstimateUiUpdate.NumberUpdate("%s (%s)".format(taxTitle,
                        formatPercentage.formatOrNa(workingEstimate.tax.rate))))
            }
        }

        val shipping = formatPrice.format(workingEstimate.shippingAmount,
                workingEstimate.currency.symbol)
        shippingLiveData.setValue(EditEstimateUiUpdate.TotalUpdate(shipping))

        val total = formatPrice.format(workingEstimate.total, workingEstimate.currency.symbol)
        totalLiveData.setValue(EditEstimateUiUpdate.BalanceUpdate(total))
    }

    /**
     * The flag passed with the items is true only while the tutorial is on and its step is below
     * 3.
     */
    private fun updateItems(workingEstimate: Estimate) {
        itemsLiveData.setValue(EditEstimateUiUpdate.ItemsUpdate(workingEstimate.documentItems,
                workingEstimate.currency, tutorial.isOn && tutorial.step < 3))
    }

    private fun updateHeader(workingEstimate: Estimate) {

        // An empty number shows the no-number text instead of being formatted into the template.
        val estimateNumber = if (workingEstimate.number.isNotEmpty()) {
            ctx.getString(R.string.text_estimate_number, workingEstimate.number)
        } else {
            ctx.getString(R.string.text_no_number)
        }

        val estimateDate = dateFormatter.format(workingEstimate.issueDate)

        val estimateCurrency = workingEstimate.currency.code

        headerLiveData.setValue(EditEstimateUiUpdate.AddressUpdate(estimateNumber, estimateDate, estimateCurrency))
    }

    /**
     * Logs the click, emits DiscardChangesEvent and, in tutorial step 1, advances the tutorial.
     * Because updateTutorialStep looks only at what is missing, step 1 with no client moves to
     * step 2 even if no business has been added yet.
     */
    fun onAddBusinessClicked() {
        analyticsCore.sendEvent("documentEdit_addBusiness_clicked") {
            put("estimate", "document")
        }
        eventChannel.setValue(EditEstimateEvent.DiscardChangesEvent)
        if (tutorial.isOn && tutorial.step == 1) {
            refreshTutorial()
        }
    }

    /**
     * Logs the click, emits CloseScreenEvent and, in tutorial step 2, advances the tutorial.
     */
    fun onAddClientClicked() {
        analyticsCore.sendEvent("documentEdit_addClient_clicked") {
            put("estimate", "document")
        }
        eventChannel.setValue(EditEstimateEvent.CloseScreenEvent)
        if (tutorial.isOn && tutorial.step == 2) {
            refreshTutorial()
        }
    }

    fun onAddItemClicked() {
        analyticsCore.sendEvent("documentEdit_addItem_clicked") {
            put("estimate", "document")
        }
        // The item event carries the estimate's id, currency and tax settings; without a working
        // estimate, only the analytics event is sent.
        workingEstimate?.let { workingEstimate ->
            eventChannel.setValue(EditEstimateEvent.DocumentTaxChangeEvent(workingEstimate.id,
                    workingEstimate.currency,
                    workingEstimate.taxType,
                    workingEstimate.taxIncluded,
                    workingEstimate.tax))
            if (tutorial.isOn && tutorial.step == 3) {
                refreshTutorial()
            }
        }
    }

    // Moves the tutorial to the first step whose part of the estimate is still missing
    private suspend fun updateTutorialStep(tutorial: Tutorial) {
        // Only one branch fires per call, and each one needs the current step to be below its
        // target. Step 0 with a legal entity but no client becomes 2, and step 3 with items and
        // payment instructions becomes 5. Steps 5 and 6 each move up by one, and at 7 or above the
        // step stays. The tutorial is saved after every call that has a working estimate, whether
        // the step changed or not.
        workingEstimate?.let { workingEstimate ->
            if (tutorial.step < 1 && workingEstimate.documentLegalEntity == null) {
                tutorial.step = 1
            } else if (tutorial.step < 2 && workingEstimate.documentClient == null) {
                tutorial.step = 2
            } else if (tutorial.step < 3 && workingEstimate.documentItems.isEmpty()) {
                tutorial.step = 3
            } else if (tutorial.step < 4 && workingEstimate.paymentInstructions.isNullOrEmpty()) {
                tutorial.step = 4
            } else if (tutorial.step < 5) {
                tutorial.step = 5
            } else if (tutorial.step < 6) {
                tutorial.step = 6
            } else if (tutorial.step < 7) {
                tutorial.step = 7
            }
            saveTutorial(tutorial)
        }
    }

    /**
     * All three validators share one shape: the estimate comes back unchanged when the required
     * part exists, and otherwise a dialog is posted and null is returned. They can therefore be
     * chained with ?.let and stop at the first gap.
     */
    fun validateClient(estimate: Estimate): Estimate? =
            if (estimate.documentClient == null) {
                val title = ctx.getString(R.string.text_client_must_be_added)
                val message = ctx.getString(R.string.text_all_add_client)
                // The dialog's action is the matching click handler, so choosing it sends the same
                // analytics and event as tapping the add control itself.
                showValidationDialog(title, message, ::onAddClientClicked)
                null
            } else {
                estimate
            }

    fun validateItems(estimate: Estimate): Estimate? {
        return if (estimate.documentItems.isEmpty()) {
            val title = ctx.getString(R.string.text_item_must_be_added)
            val message = ctx.getString(R.string.text_add_items)
            showValidationDialog(title, message, ::onAddItemClicked)
            null
        } else {
            estimate
        }
    }

    fun validateLegalEntity(estimate: Estimate): Estimate? {
        return if (estimate.documentLegalEntity == null) {
            val title = ctx.getString(R.string.text_business_must_be_added)
            val message = ctx.getString(R.string.text_all_add_business)
            showValidationDialog(title, message, ::onAddBusinessClicked)
            null
        } else {
            estimate
        }
    }

    /**
     * The cancel text is used as the button title, and the event is posted rather than set, unlike
     * the other events in this class.
     */
    private fun showValidationDialog(title: String, message: String, onAddAction: () -> Unit) {
        val okButtonTitle = ctx.getString(R.string.text_cancel)
        eventChannel.postValue(EditEstimateEvent.ShowDialogEvent(R.drawable.ic_alert, title, message, okButtonTitle, onAddAction, null))
    }

    /**
     * Renumbers order from 0 to match list position, and the sort that follows keeps that order.
     * Inserting X at index 1 into [A, B] gives A=0, X=1, B=2.
     */
    private fun reindexItems(list: List<DocumentItem>): List<DocumentItem> {
        return list.mapIndexed { index, item -> item.copy(order = index) }.sortedBy { it.order }
    }

    /**
     * An index of -1 appends; any other index must lie between 0 and the current item count, or
     * add throws. Totals are recalculated before the items and totals fields are refreshed, so the
     * shown totals include the new item.
     */
    fun insertItem(item: DocumentItem, index: Int) {
        workingEstimate?.let {
            val newItems = it.documentItems.toMutableList()
            if (index == -1) {
                newItems.add(item)
            } else {
                newItems.add(index, item)
            }
            it.documentItems = reindexItems(newItems)
            reCalculateDocumentAmounts.recalculateTotals(it)
            updateItems(it)
            updateTotals(it)
        }
    }

    /** An edited estimate (from a sub-editor): it becomes the working copy and its totals are worked out again. */
    fun updateEstimate(estimate: Estimate) {
        // The object passed in becomes the working copy itself, and savedEstimate is untouched, so
        // onSaveClicked still sees the difference. The recalculation's return value is not read.
        workingEstimate = estimate
        reCalculateDocumentAmounts.recalculateTotals(estimate)
        updateUi()
    }

    /**
     * itemPosition must be a valid index into the current items, or removeAt throws; the remaining
     * items are renumbered from 0, as in insertItem.
     */
    fun onDeleteItem(itemPosition: Int) {
        workingEstimate?.let {
            val newItems = it.documentItems.toMutableList()
            newItems.removeAt(itemPosition)
            it.documentItems = reindexItems(newItems)
            reCalculateDocumentAmounts.recalculateTotals(it)
            updateItems(it)
            updateTotals(it)
        }
    }

    /**
     * Diffs the given estimate, not workingEstimate, against savedEstimate field by field and
     * sends each differing name, up to ten, in one documentEdit_saved event; an empty list is
     * still sent. The legal entity is reported as "company". If savedEstimate were null, each
     * field of the given estimate that is not itself null would count as changed.
     */
    fun trackChangedFields(estimate: Estimate) {
        val changedFields = mutableListOf<String>().apply {
            if (estimate.currency != savedEstimate?.currency) {
                add("currency")
            }

            if (estimate.issueDate != savedEstimate?.issueDate) {
                add("issue_date")
            }

            if (estimate.note != savedEstimate?.note) {
                add("note")
            }

            if (estimate.number != savedEstimate?.number) {
                add("number")
            }

            if (estimate.paymentInstructions != savedEstimate?.paymentInstructions) {
                add("payment_instructions")
            }

            if (estimate.photos != savedEstimate?.photos) {
                add("photos")
            }

            if (estimate.shipping != savedEstimate?.shipping) {
                add("shipping")
            }

            if (estimate.documentClient != savedEstimate?.documentClient) {
                add("client")
            }

            if (estimate.documentLegalEntity != savedEstimate?.documentLegalEntity) {
                add("company")
            }

            if (estimate.documentItems != savedEstimate?.documentItems) {
                add("items")
            }
        }

        analyticsCore.sendEvent("documentEdit_saved") {
            put(changedFields, "changed_fields")
        }
    }
}
