/*
 * Ties a view to an AutofillTree, fetches the AutofillManager from the view's context at
 * construction, and marks the view important for autofill.
 */
package app.autofill

import android.view.View
import android.view.autofill.AutofillManager

class AutofillViewWrapper(
    val view: View,
    val autofillTree: AutofillTree
) : AutofillHost {
    val autofillManager: AutofillManager

    init {
        val manager = view.context.getSystemService(AutofillManager::class.java)
        checkNotNull(manager) { "Autofill service could not be located." }
        autofillManager = manager
        // Runs only after the manager lookup succeeded; a missing service throws
        // IllegalStateException first.
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
