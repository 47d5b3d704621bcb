package com.mivotor.invoices.ui.main.estimate.edit

import android.os.SystemClock
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import app.config.settle
import app.config.type
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The estimate editor opens from MainActivity's graph with a new estimate, and its form's buttons
 * are wired (interop.LegalEntityLambda): the tax row opens the tax dialog, and an item row swiped
 * left (SwipeToDismissCallback) is deleted.
 * Runs in the app-starts JVM of the pom, as DashboardStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class EditEstimateStart {

    /** MainActivity's graph with the estimate editor opened on a new estimate. */
    private fun openHost(): NavHostFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.editEstimateFragment)
        settle()
        return host
    }

    @Test
    fun theEstimateEditorOpensAndItsTaxRowOpensTheTaxDialog() {
        val host = openHost()
        val editor = host.childFragmentManager.primaryNavigationFragment as EditEstimateFragment
        assertNotNull(editor.viewModel.estimate)

        editor.withBinding { thirdValueRow.performClick() }
        settle()
        assertEquals(R.id.editTaxBottomDialog, host.navController.currentDestination?.id)
    }

    @Test
    fun anItemRowSwipedLeftIsDeletedFromTheEstimate() {
        val host = openHost()
        val editor = host.childFragmentManager.primaryNavigationFragment as EditEstimateFragment
        editor.withBinding { btnAddItem.performClick() }
        settle()
        val item = (host.childFragmentManager.primaryNavigationFragment as EditDocumentItemFragment).binding!!
        item.etItemTitle.apply { requestFocus(); setText("Design") }
        type(item.priceRow.priceView, "25")
        item.quantityRow.doubleView.apply { requestFocus(); setText("2") }
        item.btnTopBarDone.performClick()
        settle()
        val list = editor.binding!!.recyclerView
        assertEquals(listOf("Design"), editor.viewModel.estimate!!.documentItems.map { it.itemName })
        assertEquals(1, list.childCount)

        // A finger drags the row left across the list.
        val y = list.getChildAt(0).let { it.top + it.height / 2f }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.8f, MotionEvent.ACTION_MOVE to 0.4f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)
            .forEachIndexed { i, (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, x * list.width, y, 0)) }
        settle()

        assertEquals(emptyList<String>(), editor.viewModel.estimate!!.documentItems.map { it.itemName })
        assertEquals(0, list.childCount)
    }
}
