package com.mivotor.invoices.ui.base.editor.tax

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tax editor of a document: the given tax is edited on a copy and handed back with its type and
 * the inclusive switch when saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditTaxViewModelTest {

    @Test
    fun editedTaxIsHandedBackWithTypeAndInclusiveFlag() {
        val original = Tax("VAT", 20.0)
        val model = EditTaxViewModel(SavedStateHandle())
        model.setCurrent(original, TaxType.PER_ITEM, false)
        shadowOf(Looper.getMainLooper()).idle()

        model.onPercentageChanged(15.0)
        model.checked = true
        model.refresh()
        model.save()

        val saved = model.events.value as PaymentsEvent.Created
        assertEquals(15.0, saved.tax.rate, 0.0)
        assertEquals("VAT", saved.tax.name)
        assertEquals(TaxType.PER_ITEM, saved.taxType)
        assertTrue(saved.changed)
        // The document's own tax is not touched until the editor saves.
        assertEquals(20.0, original.rate, 0.0)
    }
}
