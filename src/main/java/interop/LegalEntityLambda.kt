/*
 * Bundles four unrelated actions into one single-argument function, with selector choosing the
 * branch and fixing which types functionClass and p1 are cast to; a mismatched pair throws
 * ClassCastException. Selector 0 disposes an Rx Disposable, 1 launches a SavePreviewJob on the
 * view model of an EditSendFragment, and 2 wires the click and text handlers of a LargeFormBinding
 * to an EditEstimateFragment. Every other selector treats functionClass as a
 * GetOrCreateLegalEntityUseCase and turns a PagingResponse into a Single holding a LegalEntity.
 * Branches 0 and 1 ignore p1, and the first three return Unit.
 */
package interop

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.network.entities.PagingResponse
import com.mivotor.invoices.ui.base.editor.send_preview.EditSendFragment
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendViewModel
import com.mivotor.invoices.ui.base.editor.send_preview.SavePreviewJob
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import common.BackClickListener
import common.BusinessTutorialHandler
import common.OnDirectionDetectedListener
import company.AddCompanyHandler
import company.TutorialFinishedListener
import app.ui.currency.EditRowListener
import app.ui.currency.EstimateSetupLambda
import app.databinding.LargeFormBinding
import app.estimate.edit.GeneralOrForwardLambda
import app.estimate.edit.NoteTextWatcher
import app.estimate.edit.TutorialAddItemDismissLambda
import app.estimate.edit.TutorialContinueDismissLambda
import app.estimate.edit.TutorialPaymentDismissLambda
import app.estimate.edit.TutorialPreviewDismissLambda
import app.ext.setOnSafeClick
import kotlin.jvm.internal.Lambda
import lambdas.AccountingEntityLambda
import lambdas.EstimateDiscountLambda
import lambdas.FormatBinderLambda
import lambdas.FragmentClickLambda
import lambdas.MixedActionLambda
import app.onboarding2.LegalEntityMapper
import app.brisanex.FunctionMapper
import D6.PaywallPrivacyClickLambda
import D6.PaywallTermsClickLambda
import photo.AddPhotoClickHandler
import preview.PreviewFragmentClickLambda
import app.legalentity.stripe.UiEventLambda
import tutorial.ClientTutorialHandler
import usecase.GetOrCreateLegalEntityUseCase

/**
 * Extends Lambda with arity 1 and implements (Any?) -> Any?, so it can be passed wherever a
 * one-argument Kotlin function is expected.
 */
class LegalEntityLambda(
    @JvmField val functionClass: Any?,
    @JvmField val selector: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            (functionClass as io.reactivex.disposables.Disposable).dispose()
            Unit
        }
        1 -> {
            val model: PreviewSendViewModel = (functionClass as EditSendFragment).viewModel
            model.launchJob(SavePreviewJob(model, null))
            Unit
        }
        2 -> {
            // p1 is the binding here; inside with, bare names and this refer to it, so the
            // tutorial hint handlers and NoteTextWatcher receive the binding along with the
            // fragment.
            with(p1 as LargeFormBinding) {
                val fragment = functionClass as EditEstimateFragment
                // Each handler is built with the same fragment and an integer that is passed
                // through unchanged, and is registered through setOnSafeClick.
                btnGeneral.setOnSafeClick(GeneralOrForwardLambda(fragment, 0))
                btnPreview.setOnSafeClick(PaywallPrivacyClickLambda(fragment, 2))
                btnClient.setOnSafeClick(PaywallTermsClickLambda(fragment, 2))
                btnAddClient.setOnSafeClick(AccountingEntityLambda(fragment, 3))
                btnAddItem.setOnSafeClick(FragmentClickLambda(fragment, 2))
                btnClose.setOnSafeClick(FormatBinderLambda(fragment, 1))
                vDiscount.setOnSafeClick(EstimateDiscountLambda(fragment, 2))
                vShipping.setOnSafeClick(MixedActionLambda(fragment, 1))
                btnPaymentInstructions.setOnSafeClick(PreviewFragmentClickLambda(fragment, 1))
                btnSave.setOnSafeClick(EstimateSetupLambda(fragment, 3))
                vTax.setOnSafeClick(TutorialFinishedListener(fragment, 2))
                btnAddCompany.setOnSafeClick(AddCompanyHandler(fragment, 2))
                btnCompany.setOnSafeClick(BackClickListener(fragment, 2))
                btnAddPhoto.setOnSafeClick(AddPhotoClickHandler(fragment, 3))
                val listener = EditRowListener(fragment, 1)
                paymentMethodEditRow.listener = listener
                paymentMethodEditRow.addTextChangedAction(NoteTextWatcher(this, fragment))
                btnDelete.setOnSafeClick(UiEventLambda(fragment, 5))
                btnContinue.setOnSafeClick(OnDirectionDetectedListener(fragment, 4))
                tutorialHintBusiness.setOnSafeClick(BusinessTutorialHandler(1, fragment, this))
                tutorialHintClient.setOnSafeClick(ClientTutorialHandler(1, fragment, this))
                tutorialHintItem.setOnSafeClick(TutorialAddItemDismissLambda(0, fragment, this))
                tutorialHintInstructions.setOnSafeClick(TutorialPaymentDismissLambda(0, fragment, this))
                tutorialHintPreview.setOnSafeClick(TutorialPreviewDismissLambda(this, fragment))
                tutorialHintContinue.setOnSafeClick(TutorialContinueDismissLambda(this, fragment))
            }
            Unit
        }
        else -> with(functionClass as GetOrCreateLegalEntityUseCase) {
            // Any selector other than 0, 1 or 2, including negative ones, lands here. p1 must be a
            // PagingResponse; its element type is unchecked, so a first result that is not a
            // LegalEntity fails the cast below.
            val list = p1 as PagingResponse<*>
            // A total of zero means no entity exists yet, so a new one is built from the defaults
            // instead of reading the results.
            if (list.total == 0) {
                // createDefault runs immediately, before any subscriber, because Single.just takes
                // a ready value.
                io.reactivex.Single.just(createDefault())
            } else {
                // If results is empty even though total is nonzero, the defaults built by
                // createDefault are used instead.
                val entity = list.results.firstOrNull() as LegalEntity?
                io.reactivex.Single.just(entity ?: createDefault())
            }
        }
    }
}
