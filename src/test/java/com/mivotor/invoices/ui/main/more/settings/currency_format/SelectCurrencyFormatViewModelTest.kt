package com.mivotor.invoices.ui.main.more.settings.currency_format

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import currency.GetCurrencyFormat
import currencyformat.ViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pricing.FormatPrice
import saldo.utils.entities.Currency

/**
 * The currency-format picker: the two rows preview 99 cents with the symbol before and after the
 * amount, and the stored format (the settings' currencyFormat row of the old data) is the selected
 * row. No screen of the app opens this picker (it has no navigation destination).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectCurrencyFormatViewModelTest {

    @Test
    fun rowsPreviewBothPlacementsAndMarkTheStoredFormat() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("dbv1").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE settings (id INTEGER PRIMARY KEY, name TEXT, value TEXT)")
            it.execSQL("INSERT INTO settings (name, value) VALUES ('currencyFormat', '1')")
        }
        val viewModel = SelectCurrencyFormatViewModel(GetCurrencyFormat(context), FormatPrice())
        val before = viewModel.options[0].value as ViewState.Before
        val after = viewModel.options[1].value as ViewState.After
        assertFalse(before.isSelected)
        assertTrue(after.isSelected)
        assertTrue(before.text.endsWith("0.99") || before.text.endsWith("0,99"))
        assertEquals("€0.99".length, FormatPrice()(saldo.utils.entities.Money(99), Currency("EUR", "€"), 0).length)
        assertTrue(FormatPrice()(saldo.utils.entities.Money(99), Currency("EUR", "€"), 1).endsWith(" €"))
    }
}
