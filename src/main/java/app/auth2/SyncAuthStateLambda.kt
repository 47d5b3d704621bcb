/*
 * Schedules a data sync through SyncDataWorker, using the dependencies' context, as a side effect,
 * then returns the same AuthState it received.
 */
package app.auth2

import com.mivotor.invoices.data.entities.auth.AuthState
import com.mivotor.invoices.data.workers.SyncDataWorker

class SyncAuthStateLambda(val owner: AuthDependencies): Function1<AuthState,AuthState> {
    override fun invoke(authState: AuthState): AuthState {
        SyncDataWorker.Scheduler.schedule(owner.ctx);
        return authState
    }

}
