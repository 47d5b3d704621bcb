package com.mivotor.invoices.ui.main.estimate.edit

import androidx.navigation.fragment.NavHostFragment
import app.config.settle
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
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
 * are wired (interop.LegalEntityLambda): the tax row opens the tax dialog.
 * Runs in the app-starts JVM of the pom, as DashboardStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class EditEstimateStart {

    @Test
    fun theEstimateEditorOpensAndItsTaxRowOpensTheTaxDialog() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.editEstimateFragment)
        settle()
        val editor = host.childFragmentManager.primaryNavigationFragment as EditEstimateFragment
        assertNotNull(editor.viewModel.estimate)

        editor.withBinding { thirdValueRow.performClick() }
        settle()
        assertEquals(R.id.editTaxBottomDialog, host.navController.currentDestination?.id)
    }
}
