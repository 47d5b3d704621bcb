/*
 * Builds the custom row views from Robolectric attribute sets and checks what they show.
 * RowWithTotals and OneLineRow are checked to see that title, value, hints and icon visibility
 * come from XML attributes. The second test disables a OneLineRow and checks every child. It then
 * hides TwoLineRowSimple's secondary text through a property.
 */
package saldo.utils.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.mivotor.invoices.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RowViewsTest {

    /**
     * A Material Components theme is set on the activity so the rows' styled attributes resolve
     * when they inflate.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
    }

    @Test
    fun layoutAttributesReachTheRowTexts() {
        // The attribute set stands in for layout XML, so values reach the row through the same
        // constructor an inflater would use.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.text, "Subtotal")
            .addAttribute(R.attr.value, "$12.00")
            .addAttribute(R.attr.valueHint, "0.00")
            .build()
        val row = RowWithTotals(activity, attrs)
        assertEquals("Subtotal", row.titleView.text.toString())
        assertEquals("$12.00", row.valueView.text.toString())
        assertEquals("0.00", row.valueView.hint.toString())

        val oneLine = OneLineRow(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.hint, "Client")
            .addAttribute(R.attr.iconVisible, "false")
            .build())
        assertEquals("Client", oneLine.findViewById<TextView>(R.id.tvMerchant).hint.toString())
        // With iconVisible false the icon is GONE, not only invisible.
        assertEquals(View.GONE, oneLine.findViewById<View>(R.id.ivIcon).visibility)
    }

    @Test
    fun disablingARowDimsAndDisablesEveryChild() {
        val row = OneLineRow(activity)
        // Disabling the row is expected to pass to each child, not just the row itself.
        row.isEnabled = false
        for (i in 0 until row.childCount) {
            assertFalse(row.getChildAt(i).isEnabled)
            // Each disabled child is dimmed to 0.4 alpha.
            assertEquals(0.4f, row.getChildAt(i).alpha, 0f)
        }
        val simple = TwoLineRowSimple(activity, null)
        // Hiding the secondary line sets its text view to GONE.
        simple.secondaryVisible = false
        assertEquals(View.GONE, simple.findViewById<View>(R.id.tvSecondaryText).visibility)
    }
}
