package com.mivotor.invoices.ui.main.estimate

/** The rendered preview HTML of a loaded estimate goes to the details page (HtmlState). */
class EstimateDocumentCallback(private val viewModel: EstimateViewModel) : (String) -> Unit {
    override fun invoke(html: String) {
        viewModel.contentLiveData.value = EstimateState.HtmlState(html)
    }
}
