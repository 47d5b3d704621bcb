/*
 * Dispatches on the case number fixed at construction. In case 0 it casts the target to a sales
 * report fragment and the argument to its binding, then styles that binding's pie chart with theme
 * colours and a loaded font. In every other case it ignores the argument, casts the target to a
 * product description edit fragment and has its view model emit a form change action. Both
 * branches return Unit. A target of the wrong type for the chosen case throws ClassCastException
 * at the cast.
 */
package app.report.sales

import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.report.ReportSalesFragment
import com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionFragment
import app.databinding.ReportSalesBinding
import app.ext.resolveThemeResourceId
import resources.ResourceHelper

// Shared lambda: case 0 sets up the sales pie chart, any other case handles the close click.
class CloseClickLambda(private val target: Any, private val caseId: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            0 -> {
                val fragment = target as ReportSalesFragment
                (p1 as ReportSalesBinding).chart.apply {

                    // The no-data text and its colour only show while the chart has no data set.
                    setNoDataText(
                        fragment.getString(R.string.no_data)
                    )
                    setNoDataTextColor(
                        resolveThemeResourceId(R.attr.colorOnSurface, fragment.context())
                    )

                    // Clicks and touch are both turned off, so the pie reacts to no gestures and
                    // serves as a display only.
                    setClickable(false)
                    setTouchEnabled(false)

                    setDrawEntryLabels(false)

                    // A null description leaves the chart with no description text to draw.
                    description = null

                    setUsePercentValues(false)
                    setHoleColor(
                        resolveThemeResourceId(R.attr.colorSurface, fragment.context())
                    )
                    setDrawRoundedSlices(false)
                    setDrawHoleEnabled(false)

                    legend.apply {
                        this.isEnabled = false
                        textSize = 12f
                        xEntrySpace = 16f
                        typeface =
                            ResourceHelper.loadFont(R.font.varela_round_regular, fragment.context())
                        textColor = resolveThemeResourceId(R.attr.colorOnSurface, fragment.context())
                    }

                    // Only the size, colour and font of the centre text are set here; this branch
                    // sets no centre text itself.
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

            else -> {
                (target as EditLegalEntityProductDescriptionFragment).viewModel.emitFormChangeAction()
                Unit
            }
        }
    }
}
