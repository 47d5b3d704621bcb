/*
 * Follows a drawn signature through the whole app, from business details out to the drawing screen
 * and back. MainActivity is started, the navigation host is sent to business details, and posting
 * a Failure state is expected to move it to the signature screen. The draw option's click starts
 * DrawSignatureActivity for a result; that activity is then built from the captured intent, and
 * its save button is clicked. The result intent goes back to MainActivity, and the test checks
 * that business details is showing again and holds the returned id. settle() is called after each
 * step before any state is read.
 */
package com.mivotor.invoices.ui2.select_signature

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.config.settle
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditBusinessDetailsState
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.select_signature.draw.DrawSignatureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The signature screen in the running app: the business details screen navigates to it, its draw
 * option starts DrawSignatureActivity, whose save stores the drawing and returns its file id, and
 * the screen hands that id back to business details. Like StartApp it runs in the
 * app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class SelectSignatureStart {

    @Test
    fun aDrawnSignatureGoesBackToBusinessDetails() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The legal entity id goes in as a navigation argument under the key the details screen
        // reads.
        host.navController.navigate(R.id.editLegalEntityBusinessDetailsFragment, bundleOf("Arguments.LEGAL_ENTITY_ID" to "le1"))
        settle()
        val details = host.childFragmentManager.primaryNavigationFragment as EditLegalEntityBusinessDetailsFragment

        // Setting the state event directly stands in for the user's action; the next assertion
        // expects it to lead to the signature screen.
        details.viewModel.stateEvents.value = EditBusinessDetailsState.Failure
        settle()
        assertEquals(R.id.selectSignatureFragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment as SelectSignatureFragment

        screen.requireView().findViewById<View>(R.id.drawView).performClick()
        settle()
        // Robolectric does not launch the started activity; the shadow only records the intent,
        // which the test reuses below.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(DrawSignatureActivity::class.java.name, started.component?.className)

        // Built from the captured intent, so the drawing screen gets the same extras the signature
        // screen sent.
        val draw = Robolectric.buildActivity(DrawSignatureActivity::class.java, started).setup().get()
        settle()
        draw.findViewById<View>(R.id.secondButton).performClick()
        // Saving may take several rounds of queued work, so settle runs up to ten times and stops
        // once the activity is finishing.
        repeat(10) { if (!draw.isFinishing) settle() }
        assertTrue(draw.isFinishing)
        val result = shadowOf(draw).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(draw).resultCode)
        // The file id travels back under the "signature" extra.
        val fileId = result.getStringExtra("signature")
        assertNotNull(fileId)

        // Delivers the drawing screen's result to MainActivity as if it had returned from
        // startActivityForResult.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result)
        settle()
        assertEquals(R.id.editLegalEntityBusinessDetailsFragment, host.navController.currentDestination?.id)
        // details is the same fragment instance found earlier, so this also checks that it was
        // kept on the back stack.
        assertEquals(fileId, details.viewModel.signature)
    }
}
