package app.report.sales

import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.report.ReportSalesFragment
import com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionFragment
import app.databinding.ReportSalesBinding
import app.ext.resolveThemeResourceId
import resources.ResourceHelper

// Shared lambda: case 0 sets up the sales pie chart, case 1 runs a wrapped block and
// records the id of its result under a lock, any other case handles the close click.
class CloseClickLambda(private val target: Any, private val caseId: Int) : (Any?) -> Any {
    /**
     * target's type must match caseId. A mismatched pair throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            0 -> {
                val fragment = target as ReportSalesFragment
                (p1 as ReportSalesBinding).chart.apply {

                    setNoDataText(
                        fragment.getString(R.string.no_data)
                    )
                    setNoDataTextColor(
                        resolveThemeResourceId(R.attr.colorOnSurface, fragment.context())
                    )

                    // The pie is display-only: no taps, drags or highlights.
                    setClickable(false)
                    setTouchEnabled(false)

                    setDrawEntryLabels(false)

                    description = null

                    setUsePercentValues(false)
                    setHoleColor(
                        resolveThemeResourceId(R.attr.colorSurface, fragment.context())
                    )
                    setDrawRoundedSlices(false)
                    // With the hole off, the hole color set above has no visible effect.
                    setDrawHoleEnabled(false)

                    legend.apply {
                        // While the legend is disabled, the styling below is not shown.
                        this.isEnabled = false
                        textSize = 12f
                        xEntrySpace = 16f
                        typeface =
                            ResourceHelper.loadFont(R.font.varela_round_regular, fragment.context())
                        textColor = resolveThemeResourceId(R.attr.colorOnSurface, fragment.context())
                    }

                    setCenterTextSize(16f)

                    setCenterTextColor(
                        resolveThemeResourceId(R.attr.colorOnSurface, fragment.context())
                    )

                    setCenterTextTypeface(
                        ResourceHelper.loadFont(R.font.varela_round_regular, fragment.context())
                    )
                }
                Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val snapshot = (target as (U.k_2) -> Any?).invoke(p1 as U.k_2) as U.h_2
                // The read-modify-write of U.m_2.d happens under the lock, so concurrent calls do
                // not drop updates.
                synchronized(U.m_2.c) {
                    U.m_2.d = U.m_2.d.f(snapshot.d())
                }
                // Returns the wrapped block's result unchanged.
                snapshot
            }

            else -> {
                (target as EditLegalEntityProductDescriptionFragment).viewModel.onCloseClick()
                // Unit is returned as Any to satisfy the lambda type.
                Unit
            }
        }
    }
}
