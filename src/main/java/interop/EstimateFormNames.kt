package interop

import android.view.View
import app.databinding.LargeFormBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendViewModel
import com.mivotor.invoices.ui.base.editor.send_preview.SavePreviewJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/*
 * The estimate editor's form (large_form) under the names LegalEntityLambda uses, and the members
 * it calls under those names.
 */

/** Header: number, date and currency. */
internal val LargeFormBinding.btnGeneral get() = twoLineRow
internal val LargeFormBinding.btnPreview get() = firstButton
internal val LargeFormBinding.btnSave get() = secondButton
internal val LargeFormBinding.btnClose get() = iconView
internal val LargeFormBinding.vDiscount get() = secondTotalsRow
internal val LargeFormBinding.vShipping get() = secondValueRow
internal val LargeFormBinding.vTax get() = thirdValueRow
internal val LargeFormBinding.btnPaymentInstructions get() = secondTwoLineRow
internal val LargeFormBinding.btnAddPhoto get() = oneLineRow
/** The note field (NoteTextWatcher reads editRow). */
internal val LargeFormBinding.paymentMethodEditRow get() = editRow
internal val LargeFormBinding.tutorialHintBusiness get() = firstHintView
internal val LargeFormBinding.tutorialHintClient get() = secondHintView
internal val LargeFormBinding.tutorialHintItem get() = fifthHintView
internal val LargeFormBinding.tutorialHintInstructions get() = fourthHintView
internal val LargeFormBinding.tutorialHintPreview get() = sixthHintView
internal val LargeFormBinding.tutorialHintContinue get() = thirdHintView

/** The shared (Any?) -> Any? handlers as click listeners; a click ignores their result. */
internal fun View.setOnSafeClick(onSafeClick: (Any?) -> Any?) = setOnSafeClick { v: View -> onSafeClick(v); Unit }

/** The send editor's save, as a job for its view model's scope. */
internal operator fun SavePreviewJob.invoke(model: PreviewSendViewModel, arg: Any?): suspend () -> Unit = { run(model) }

internal fun PreviewSendViewModel.launchJob(job: suspend () -> Unit) = viewModelScope.launch { job() }
