/*
 * Checks the payment editor's view model, built with the payment and balance due placed in its
 * SavedStateHandle. A new payment is prefilled from the balance due, edits to amount and method
 * show up in the Add event that save emits, and a zero amount makes save emit ShowError instead.
 */
package com.mivotor.invoices.ui.base.editor.edit_payment

import analytics.AnalyticsHub
import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.currency.GetSystemCurrency
import app.payment.label.PaymentTypeLabelHolder
import app.startup.ContextHolder
import app.startup.LocalizedDateFormatter
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.PaymentMethodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payments.PaymentMethodLabels
import saldo.utils.entities.Money

/**
 * The payment editor of an invoice: a new payment starts at the balance due, a partial amount and
 * another method are kept on save, and an empty amount is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditPaymentViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The two entries use the keys the view model reads its arguments from; the other
     * collaborators are built straight from the application context.
     */
    private fun viewModel(payment: Payment, balanceDue: Money) = EditPaymentViewModel(
        context,
        SavedStateHandle(mapOf("Editor.PAYMENT_EXTRA" to payment, "Editor.BALANCE_DUE_EXTRA" to balanceDue)),
        AnalyticsHub(context, emptyList(), "test") {},
        PaymentTypeLabelHolder(PaymentMethodLabels(context)),
        LocalizedDateFormatter(ContextHolder(context)),
        GetSystemCurrency(),
    )

    @Test
    fun newPaymentIsSavedWithTheEditedAmountAndMethod() {
        val model = viewModel(Payment(), Money(12_500))
        // A new payment is prefilled with the balance due.
        assertEquals(Money(12_500), model.getCurrentState().amount)

        // 5000 is below the prefilled 12500, so a partial payment must keep the typed amount
        // rather than the balance.
        model.setAmount(Money(5_000))
        model.setType(PaymentMethodType.CARD)
        model.save()

        // events keeps the last event; if save emitted anything but Add, this cast fails the test.
        val added = model.events.value as Event.Add
        assertEquals(Money(5_000), added.payment.amount)
        assertEquals(PaymentMethodType.CARD, added.payment.type)
    }

    @Test
    fun paymentWithoutAmountIsNotSaved() {
        // A zero balance due prefills a zero amount, which save refuses.
        val model = viewModel(Payment(), Money.ZERO)
        model.save()
        assertTrue(model.events.value is Event.ShowError)
    }
}
