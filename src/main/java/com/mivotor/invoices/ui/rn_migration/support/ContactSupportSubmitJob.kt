package com.mivotor.invoices.ui.rn_migration.support

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The support form's send, as a coroutine body for the view model's launch: submitContactSupport. */
class ContactSupportSubmitCoroutine(
    private val viewModel: RnMigrationSupportViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submitContactSupport()
}
