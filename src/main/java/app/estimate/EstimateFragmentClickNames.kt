package app.estimate

import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorViewModel
import com.mivotor.invoices.ui2.select_client.SelectClientAction
import com.mivotor.invoices.ui2.select_client.SelectClientViewModel

// The names EstimateFragmentClickLambda calls these by.

/** The share click's analytics properties: estimate = document. */
typealias ShareClickedEstimateEvent = ShareDocumentEstimateEvent

/** Selects template number [number] (the other template buttons call updateNumber 0, 1, 2 and 4). */
fun OnboardingStepDraveDorViewModel.select(number: Int) = updateNumber(number)

/** A client picked in the list goes back to the screen as SelectClientAction.ClientPicked. */
fun SelectClientViewModel.selectClient(client: Client) {
    actionChannel.value = SelectClientAction.ClientPicked(client)
}
