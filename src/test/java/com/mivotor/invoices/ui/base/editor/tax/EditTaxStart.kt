package com.mivotor.invoices.ui.base.editor.tax

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.config.settle
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The invoice editor's tax row opens the tax dialog (EditItemTaxEvent, action_editInvoice_to_editTax);
 * a type picked from its list and a rate typed there, once saved, come back to the editor under
 * "Editor.KEY" and land on the invoice.
 * Runs in the app-starts JVM of the pom, as DashboardStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class EditTaxStart {

    @Test
    fun theTaxEditedInTheDialogGoesBackToTheInvoice() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.editInvoiceFragment)
        settle()
        val editor = host.childFragmentManager.primaryNavigationFragment as EditInvoiceFragment
        assertNotNull(editor.viewModel.invoice)

        editor.withBinding { vTax.performClick() }
        settle()
        assertEquals(R.id.editTaxBottomDialog, host.navController.currentDestination?.id)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<EditTaxBottomDialog>().single()
        assertTrue(dialog.dialog!!.isShowing)

        val form = dialog.binding!!
        form.percentageRow.percentageView.apply { requestFocus(); setText("10") }
        // The type row shows the list of types; picking one hides it again.
        form.vTaxType.performClick()
        settle()
        assertEquals(View.VISIBLE, form.typesList.visibility)
        form.typesList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        assertEquals(View.GONE, form.typesList.visibility)

        form.btnSave.performClick()
        settle()

        assertEquals(R.id.editInvoiceFragment, host.navController.currentDestination?.id)
        val invoice = editor.viewModel.invoice!!
        assertEquals(10.0, invoice.tax.rate, 0.0)
        assertEquals(TaxType.PER_ITEM, invoice.taxType)
    }
}
