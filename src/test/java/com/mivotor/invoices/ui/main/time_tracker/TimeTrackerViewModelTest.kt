/*
 * Checks that an item picked for the tracked time is read back by a second, newly built view
 * model. The item is saved on a worker thread first. One view model then loads the tracker and
 * takes the item, and another is made the same way and must show it. Both come from the factory
 * over the one app component, so only what that component stores links them. await drives the
 * paused main looper between reads, because the view model's results arrive there.
 */
package com.mivotor.invoices.ui.main.time_tracker

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingTestSetup
import app.di.ActivityRetainedComponentImpl
import app.di.AppComponent
import app.di.ViewModelFactoryImpl
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.data.entities.Item
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import saldo.utils.entities.Money

/**
 * An item picked for the tracked time is stored with the tracker: the screen opened again shows it.
 * The view model is made by the app's own view-model factory, as the screen gets it.
 */
@RunWith(RobolectricTestRunner::class)
class TimeTrackerViewModelTest {
    private val context: BaseApp = ApplicationProvider.getApplicationContext()
    private val component = context.generatedComponent() as AppComponent

    /**
     * Each call builds a new factory and a new SavedStateHandle, so two view models share nothing
     * but what the app component holds.
     */
    private fun viewModel(): TimeTrackerViewModel =
        ViewModelFactoryImpl(component, ActivityRetainedComponentImpl(component), SavedStateHandle())
            .timeTrackerViewModelProvider.get() as TimeTrackerViewModel

    /**
     * Tries up to 100 times, 50 ms apart (about five seconds). Each try runs the queued
     * main-looper work first, and the first non-null value is returned. If none comes, it fails
     * with "timed out".
     */
    private fun <T> await(read: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }

    @Test
    fun pickedItemIsKeptWithTheTrackedTime() {
        BillingTestSetup.install(context)
        val item = Item(accountingEntityId = 1, name = "Consulting", price = Money(5000))
        // The save runs off the main thread and is joined, so the item is stored before any view
        // model exists.
        thread { component.itemDao.get().saveItem(item) }.join()

        val first = viewModel()
        // Waits until the first view model has loaded its tracker before the item is picked.
        await { first.timeTracker }
        first.itemSelected(item)
        // Waiting for active details makes sure the pick has gone through before the second view
        // model reads the store.
        await { first.itemDetailsState.value?.takeIf { it.active } }

        val reopened = viewModel()
        val details = await { reopened.itemDetailsState.value?.takeIf { it.title != null } }
        assertEquals("Consulting", details.title)
        // After the item is kept, the add-item state of the reopened screen must not be active.
        assertEquals(false, reopened.addItemState.value!!.active)
    }
}
