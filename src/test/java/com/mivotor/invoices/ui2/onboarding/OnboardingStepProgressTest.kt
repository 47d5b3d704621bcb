/*
 * Checks that two onboarding steps store their next step in the real account preferences. The
 * fulfilment step shows the enabled rows for the chosen variant, stores step 4 on Continue, and a
 * select-step view model built from OnboardingStepProvider's value opens on that index. The
 * get-paid step keeps its selected payment options as a toggled set and stores step 8 on Continue.
 */
package com.mivotor.invoices.ui2.onboarding

import analytics.AnalyticsHub
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.reports.PreferencesStore
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.ui2.onboarding.select_step.OnboardingSelectStepViewModel
import com.mivotor.invoices.ui2.onboarding.select_step.SelectStepState
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.FulfilmentDetailsAction
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.FulfilmentDetailsEvent
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentViewModel
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.Variant
import com.mivotor.invoices.ui2.onboarding.step_get_paid.GetPaidAction
import com.mivotor.invoices.ui2.onboarding.step_get_paid.GetPaidState
import com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidViewModel
import com.mivotor.invoices.ui2.onboarding.step_get_paid.PaymentMethod2
import onboarding.OnboardingStepProvider
import onboarding.SetOnboardingStepUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sync.SyncStorage

/**
 * Onboarding progress on the real account preferences: each step's Continue stores the next step,
 * and a restarted onboarding opens on the step that was stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingStepProgressTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val account = PreferencesStore(context, db, SyncStorage(context))
    /**
     * An analytics hub with an empty list and a no-op callback, shared by both tests.
     */
    private val analytics = AnalyticsHub(context, emptyList(), "4.2.1") {}

    @After
    fun close() = db.close()

    @Test
    fun fulfilmentContinueStoresNextStepAndReopensThere() {
        // selectedVariant is set directly and then published, after which SellGoods enables
        // delivery but not pickup.
        val vm = OnboardingStepFulfilmentDetailsFragmentViewModel(SavedStateHandle(), SetOnboardingStepUseCase(account), analytics)
        vm.selectedVariant = Variant.SellGoods
        vm.publishUiState()
        assertTrue(vm.continueButtonState.value!!.enabled)
        assertFalse(vm.rowsState.value!!.pickupEnabled)
        assertTrue(vm.rowsState.value!!.deliveryEnabled)

        vm.onContinueClicked()

        assertTrue(vm.eventChannel.value is FulfilmentDetailsAction.Confirm)
        // The stored step is read back through the provider, so the check covers the write and the
        // read. Passing it as "step" makes the select-step view model open on index 4.
        val step = OnboardingStepProvider(account).execute()
        assertEquals(4, step)
        val select = OnboardingSelectStepViewModel(SavedStateHandle(mapOf("step" to step)))
        assertEquals(4, (select.events.value as SelectStepState.StepSelected).stepIndex)
    }

    @Test
    fun getPaidTogglesOptionsAndContinues() {
        val vm = OnboardingStepGetPaidViewModel(SavedStateHandle(), SetOnboardingStepUseCase(account), analytics)
        // Cash is selected, then Stripe, then Cash is toggled off again, which leaves only Stripe.
        vm.toggleOption(PaymentMethod2.Cash.instance)
        vm.toggleOption(PaymentMethod2.Stripe.instance)
        vm.toggleOption(PaymentMethod2.Cash.instance)
        val loaded = vm.viewStates[1].value as GetPaidState.Loaded
        assertEquals(listOf<PaymentMethod2>(PaymentMethod2.Stripe.instance), loaded.selectedOptions)

        vm.onContinueClicked()

        assertTrue(vm.navigationEvent.value is GetPaidAction.Continue)
        // The account's stored step becomes 8.
        assertEquals(8, account.getOnboardingV2Step())
    }
}
