/*
 * Serves one target as two callbacks: apply casts it to a function that yields an
 * IntegrationState, and perform casts it to a drag handle view and clicks it. A target of the
 * wrong kind throws ClassCastException.
 */
package app.legalentity.stripe

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.mivotor.invoices.data.entities.IntegrationState
import io.reactivex.rxjava3.functions.Function as d_2
import androidx.core.view.accessibility.AccessibilityViewCommand as t_2

@Suppress("UNCHECKED_CAST")
class IntegrationStateMapper(val target: Any) : d_2<Any, IntegrationState>, t_2 {
    override fun apply(t: Any): IntegrationState = (target as (Any?) -> IntegrationState).invoke(t)
    override fun perform(view: View, action: t_2.CommandArguments?): Boolean = (target as BottomSheetDragHandleView).performClick()
}
