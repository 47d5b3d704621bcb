/*
 * Single-argument callback whose action is fixed by kind at construction; target must match the
 * type that kind expects, or the cast throws ClassCastException.
 */
package app.ui.period

class PeriodDialogLambda(
    val target: Any?,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Kind 0 ignores p and writes SelectedPeriod(2) into the dialog's filter state.
            0 -> {
                (target as com.mivotor.invoices.ui.base.filter.period.SelectPeriodBottomDialog).filterViewModel.periodState.value = com.mivotor.invoices.ui.base.filter.period.PeriodFilterState.SelectedPeriod(2)
                return Unit
            }
            else -> {
                ((p as analytics.EventProperties)).put((target as saldo.utils.entities.Currency?)?.code, "code")
                (p).put("invoice", "type")
                return Unit
            }
        }
    }
}
