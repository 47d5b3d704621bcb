/*
 * Runs one of three actions picked by id, and delegate and the argument must have the types that
 * branch casts them to. Id 0 styles the sales pie chart from the fragment's theme. Id 1 forwards a
 * Throwable to a handler lambda. Any other id starts a legal entity load through an edit
 * fragment's view model.
 */
package app.report.sales

import app.databinding.ReportSalesBinding
import app.ext.resolveThemeResourceId
import app.ui.currency.FragmentClickLambda
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.report.ReportSalesFragment
import com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionFragment
import com.mivotor.invoices.ui2.legal_entity.edit.product_description.LoadLegalEntityCoroutine
import resources.ResourceHelper

class SwitchAction(public val id: Int, public val delegate: Any) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (id) {
            0 -> {
                // Id 0 needs a ReportSalesBinding argument and a ReportSalesFragment delegate. It
                // sets look and touch behavior only, not data.
                val chart = (p1 as ReportSalesBinding).chart
                (delegate as ReportSalesFragment).let {

                    chart.setNoDataText(it.getString(R.string.no_data_chart))
                    val textColor = it.requireContext().resolveThemeResourceId(R.attr.textColorMain2)

                    with(chart) {
                        setNoDataTextColor(textColor)
                        isClickable = false
                        // With touch disabled, the chart ignores gestures, which fits highlighting
                        // being switched off in PieDataLoader.
                        setTouchEnabled(false)
                        setDrawEntryLabels(false)
                        description = null
                        setUsePercentValues(false)
                        setHoleColor(it.requireContext().resolveThemeResourceId(R.attr.colorPrimaryBg))
                        setDrawRoundedSlices(false)
                        setDrawHoleEnabled(false)
                        // The legend is hidden, so the size, spacing, font and color set next only
                        // show if it is enabled again.
                        legend.isEnabled = false
                        legend.textSize = 12f
                        legend.xEntrySpace = 16f
                        legend.typeface = ResourceHelper.typeface(R.font.urbanist_medium, it.requireContext())
                        legend.textColor = it.requireContext().resolveThemeResourceId(R.attr.textColorMain2)
                        setCenterTextSize(16f)
                        setCenterTextColor(it.requireContext().resolveThemeResourceId(R.attr.textColorMain2))
                        setCenterTextTypeface(ResourceHelper.typeface(R.font.urbanist_medium, it.requireContext()))
                    }

                }


            }
            // Id 1 expects delegate to be a (Throwable) -> Unit and the argument to be a
            // Throwable.
            1 -> {
                (delegate as (Throwable) -> Unit).invoke(p1 as Throwable)
            }
            else -> {
                // Any other id ignores the argument. The load runs LoadLegalEntityCoroutine, and
                // FragmentClickLambda with code 3 is passed as the handler argument.
                val viewModel = (delegate as EditLegalEntityProductDescriptionFragment).viewModel

                viewModel.launchWithErrorHandler(
                    { LoadLegalEntityCoroutine(viewModel).load() },
                    FragmentClickLambda(viewModel, 3)
                )
            }
        }
    }
}
