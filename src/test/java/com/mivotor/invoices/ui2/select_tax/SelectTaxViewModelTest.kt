/*
 * Checks that the tax dialog's view model writes each edit into its SavedStateHandle. The handle
 * is seeded with an opened GST tax and a tax type, then the name, rate, included flag and type are
 * changed. The test reads the stored values back from the handle and checks that the opened Tax
 * object keeps its own name. It also reads the UI events the view model exposes in allEvents, both
 * before and after showTaxTypes.
 */
package com.mivotor.invoices.ui2.select_tax

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tax dialog keeps what the user types and picks in its saved state, starting from the tax
 * it was opened with, and tells the screen which type is chosen and whether the tax is included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectTaxViewModelTest {

    @Test
    fun editsOfTheOpenedTaxAreKeptInTheSavedState() {
        val opened = Tax("GST", 5.0)
        // Keys match the arguments the dialog is opened with: the starting tax and the starting
        // tax type.
        val handle = SavedStateHandle(mapOf("Arguments.TAX_OBJECT" to opened, "Arguments.TAX_TYPE" to TaxType.ON_TOTAL))
        val viewModel = SelectTaxViewModel(handle)

        // The surrounding spaces are given so the stored name shows that it is trimmed to "VAT".
        viewModel.setName("  VAT ")
        viewModel.setRate(20.0)
        viewModel.setIncluded(false)
        viewModel.selectTaxType(TaxType.PER_ITEM)
        // Events are posted to the main looper, so it is run before allEvents is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("VAT", handle.get<Tax>("currentTax")!!.name)
        assertEquals(20.0, viewModel.currentTax.rate, 0.0)
        // The opened tax still reads "GST", so edits go to another Tax object, not to the
        // argument.
        assertEquals("GST", opened.name)
        assertEquals(false, handle.get<Boolean>("currentTaxIncluded"))
        assertEquals(TaxType.PER_ITEM, handle.get<TaxType>("currentTaxType"))
        // allEvents is read by slot: slot 0 holds the chosen type, slot 1 whether the type list is
        // visible, and slot 5 a Refresh event.
        assertEquals(SelectTaxUiUpdate.TypeSelected(TaxType.PER_ITEM), viewModel.allEvents[0].value)
        assertEquals(SelectTaxUiUpdate.TaxTypesVisible(false), viewModel.allEvents[1].value)
        assertEquals(SelectTaxUiUpdate.Refresh(false), viewModel.allEvents[5].value)
        viewModel.showTaxTypes()
        shadowOf(Looper.getMainLooper()).idle()
        // After showTaxTypes, slot 1 holds the new value instead of another slot being added.
        assertEquals(SelectTaxUiUpdate.TaxTypesVisible(true), viewModel.allEvents[1].value)
    }
}
