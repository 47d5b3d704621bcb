package com.mivotor.invoices.ui.main.more.settings.account.permissions

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body that stores the terms-of-use/privacy consent (updatePermissions), as the
 * permission dialogs launch it in the view model's scope.
 */
class PermissionsUpdateLambda(
    private val model: AccountPermissionsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val enable: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updatePermissions(model, enable)
}
