/*
 * Suspending loader that collects the currency list into a set, then posts the current export
 * config's code to the view model's UI events as ShowCode.
 */
package com.mivotor.invoices.ui.main.report

class ReportExportLoader(private val viewModel: ReportViewModel) {
    suspend operator fun invoke(): Unit {
        val newCurrencies = mutableSetOf<Any?>()
        newCurrencies.addAll(viewModel.currencyListUseCase.invoke())
        val events = viewModel.uiEvents
        newCurrencies.size
        val code = viewModel.currentExportConfig().code
        events.postValue(ReportUiEvent.ShowCode(code))
    }
}
