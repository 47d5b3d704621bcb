package app.ui.bindings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import analytics.EventProperties
import app.databinding.ButtonPairFrameBinding
import app.databinding.PriceAndPercentageBinding
import app.ext.setOnSafeClick
import app.invoice.flow.MoneyAmountFormatter
import app.databinding.SingleButtonLayoutBinding
import app.tracker.ContactsSelectPagingMapper
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.ui2.select_tax.SelectTaxViewModel
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.data.entities.TimeTracker
import com.mivotor.invoices.ui.base.BaseBottomDialog
import com.mivotor.invoices.ui.base.editor.discount.EditDiscountBottomDialog
import com.mivotor.invoices.ui.base.editor.photos.PhotosViewModel
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsViewModel
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationErrorHandler
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageViewModel
import com.mivotor.invoices.ui2.select_signature.SelectSignatureViewModel
import saldo.utils.entities.AmountFormat
import signatures.AnalyticsSourceDraw
import signatures.AnalyticsSourceOnline
import signatures.AnalyticsSourceUpload
import saldo.utils.view.PriceEditText

/*
 * The members the shared callback classes of this package call on the screens they serve, under
 * the names the callbacks use.
 */

/** The callbacks' two LiveData writes: i sets the value, k posts it. */
internal fun <T> MutableLiveData<T>.i(value: T) { this.value = value }
internal fun <T> MutableLiveData<T>.k(value: T?) = postValue(value)

/** The callbacks here return Any? (the shared (Any?) -> Any? shape); a click ignores the result. */
internal fun View.setOnSafeClick(onSafeClick: (Any?) -> Any?) = setOnSafeClick { v: View -> onSafeClick(v); Unit }

// The four option handlers of the signature screen: each class's kind 0 is one option.
typealias SignatureCloseLambda = UiActionLambda
typealias SignatureTypeLambda = ActionLambda
typealias SignatureUploadLambda = SecondaryActionLambda
typealias SignatureDrawLambda = ButtonActionLambda
typealias SignatureDownloadListener = DataUrlDownloadListener

/** The "place" the signature screen was opened from. */
fun SelectSignatureViewModel.placeName(): String? = place

/** Web view mode: the saved flag and the web view's visibility. */
var SelectSignatureViewModel.isWebViewModeEnabled: Boolean
    get() = webViewMode
    set(value) {
        webViewMode = value
        savedWebViewLiveData.value = value
    }

val SelectSignatureViewModel.signatureActionEventState get() = events

/** Analytics properties of an add-signature click: how it is signed (signatures.AnalyticsSources) and from where. */
class TypedSignatureClickProperties(val model: SelectSignatureViewModel, val kind: Int) : (EventProperties) -> Unit {
    override fun invoke(p: EventProperties) {
        AnalyticsSourceOnline(p)
        p.put(model.placeName(), "place")
    }
}

class ImageSignatureClickProperties(val model: SelectSignatureViewModel, val kind: Int) : (EventProperties) -> Unit {
    override fun invoke(p: EventProperties) {
        AnalyticsSourceUpload(p)
        p.put(model.placeName(), "place")
    }
}

class DrawnSignatureClickProperties(val model: SelectSignatureViewModel, val kind: Int) : (EventProperties) -> Unit {
    override fun invoke(p: EventProperties) {
        AnalyticsSourceDraw(p)
        p.put(model.placeName(), "place")
    }
}

val TimeTrackerViewModel.actionEventState get() = actions
val TimeTrackerViewModel.analytics get() = analyticsCore

/** The save click's check: a tracker of under three minutes makes no invoice. */
val TimeTrackerViewModel.trackerValidator get() = isShortTrackedTime
fun ContactsSelectPagingMapper.isInvalid(tracker: TimeTracker) = isShort(tracker)

/** An action sent from the click handlers. */
internal fun <T> SingleLiveEvent<T>.send(value: T) = postValue(value)

/** The tax dialog's current tax, its one-time actions and the stream the tax-type list shows from. */
fun SelectTaxViewModel.currentTax(): Tax = currentTax
val SelectTaxViewModel.actions get() = messageEvents
val SelectTaxViewModel.uiUpdates get() = allEvents[1]
internal fun <T> MutableLiveData<T>.emit(value: T) = postValue(value)

fun EditLegalEntityBusinessDetailsViewModel.onError(error: Throwable) = onSyncError(error)

val SingleButtonLayoutBinding.btnStartApp get() = actionButton

/** A graphics layer's alpha (ScreenBindingLambda's last case). */
fun GraphicsLayerScope.e(value: Float) { alpha = value }

val PhotosViewModel.photosActionEvent get() = events
val PhotosViewModel.photosList: MutableList<String> get() = photos

fun EditLegalEntityBusinessDetailsViewModel.onFieldChanged() = markFormChanged()
fun EditLegalEntityBusinessDetailsViewModel.onFieldEdited() = markFormChanged()

fun StripeIntegrationManageViewModel.showError(error: Throwable) = StripeIntegrationErrorHandler(this)(error)
val StripeIntegrationManageViewModel.state get() = events

/** A bottom dialog's result with no value (the picked action only), then the dialog closes. */
fun BaseBottomDialog.setResultKeys(fragment: Fragment, key: String, receiverKey: String) =
    with(this) { fragment.setResultKeys(key, receiverKey) }

val ButtonPairFrameBinding.btnRetry get() = primaryButton
val ButtonPairFrameBinding.btnStartApp get() = secondaryButton

val PriceAndPercentageBinding.btnSave get() = actionButton
fun PriceEditText.Companion.bindFormatPrice(view: PriceEditText, formatPrice: MoneyAmountFormatter) =
    view.setPriceFormatter(formatPrice)
val EditDiscountBottomDialog.formatPrice get() = currencyFormatter
fun EditDiscountBottomDialog.getCurrentAmountFormat(): AmountFormat = percentageFormatter.localeAmountFormat()

/** A price listener of the shared (Any?) -> Any? shape. */
fun PriceEditText.setOnPriceChangedListener(onPriceChanged: (Any?) -> Any?) =
    setOnPriceChangedListener { value: saldo.utils.entities.Money -> onPriceChanged(value); Unit }
