/*
 * Updates the account for the legal entity id held in saved state with the current payment-link
 * flag, then sends LoadingState; a missing id throws before the update runs.
 */
package paypal.manage.callbacks

import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.ManageState
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageViewModel

suspend fun saveAccount(viewModel: PayPalIntegrationManageViewModel) {

    viewModel.updateAccountUseCase
        .execute(
            requireNotNull(
                viewModel.savedStateHandle.get<String>(
                    "Arguments.LEGAL_ENTITY_ID"
                )
            ),
            viewModel.formPaymentLinkEnabled
        )

    viewModel.eventChannel.send(ManageState.LoadingState.INSTANCE)
}
