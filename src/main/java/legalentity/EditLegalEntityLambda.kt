/*
 * Packs three unrelated callbacks into one function object chosen by a constructor code. The
 * target must match that code, or the cast throws: an edit fragment for 0, a TouchDispatchView for
 * 1, an estimate fragment otherwise.
 */
package legalentity

import analytics.AnalyticsTarget
import android.view.MotionEvent
import android.view.View
import com.mivotor.invoices.ui.main.estimate.EstimateFragment
import com.mivotor.invoices.ui.main.estimate.EstimateUiEvent
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment
import interop.TouchDispatchView

/**
 * Shared function body: [kind] 0 handles the legal entity edit click, 1 forwards a motion event
 * to the wrapped view, any other value handles the estimate edit click.
 */
class EditLegalEntityLambda(private val target: Any, private val kind: Int) : (Any) -> Any {

    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                val model = (target as EditLegalEntityFragment).getViewModel()
                // Asks for a discard confirmation for the entity being edited. It returns Unit
                // because the function type must return Any.
                model.events.postEvent(EditLegalEntityEvent.ConfirmDiscard(model.legalEntityId))
                return Unit
            }
            1 -> {
                val event = arg as MotionEvent
                val view: View = target as TouchDispatchView
                // Touch actions go to dispatchTouchEvent and other actions, such as hover or
                // scroll, go to dispatchGenericMotionEvent. The boolean returned says whether the
                // view consumed the event.
                return when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_OUTSIDE,
                    MotionEvent.ACTION_POINTER_DOWN,
                    MotionEvent.ACTION_POINTER_UP -> view.dispatchTouchEvent(event)
                    else -> view.dispatchGenericMotionEvent(event)
                }
            }
            else -> {
                val model = (target as EstimateFragment).getViewModel()
                // The click is always logged, but the edit event is posted only when an estimate
                // with a non-null id is loaded.
                model.analytics.logEvent("documentDetails_edit_clicked", AnalyticsTarget.DEFAULT)
                model.estimate?.id?.let { id ->
                    model.events.postEvent(EstimateUiEvent.Edit(id))
                }
                return Unit
            }
        }
    }
}
