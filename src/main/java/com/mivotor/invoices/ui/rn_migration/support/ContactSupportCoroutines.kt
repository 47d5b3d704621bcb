package com.mivotor.invoices.ui.rn_migration.support

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The support request's loading step, as the block the start-app buttons launch. */
class ContactSupportLoadingCoroutine(
    private val viewModel: RnMigrationSupportViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadContactSupport()
}
