/*
 * Posts a ScrollCurrencyListRunnable to binding.list, so the scroll to the top runs later on the
 * UI thread, not inside this call.
 */
package app.currency_select

class ScrollCurrencyListPostLambda(private val binding:app.databinding.SimpleSearchBinding):Function0<Unit>{
    override fun invoke() {
                 binding.list.post(ScrollCurrencyListRunnable(binding))
    }
}
