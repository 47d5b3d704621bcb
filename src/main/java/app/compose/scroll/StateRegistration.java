/*
 * Disposable handle that clears a registration held in a mutable state, reporting it to an
 * optional release callback first.
 */
package app.compose.scroll;

import L.U_2;
import L.n0_2;

import x.a_2;
import x.b_2;
import x.m_2;

public final class StateRegistration implements U_2 {
    public final m_2 onRelease;
    public final n0_2 state;

    public StateRegistration(n0_2 mutableState, m_2 releaseCallback) {
        this.state = mutableState;
        this.onRelease = releaseCallback;
    }

    @Override
    public final void dispose() {
        // After the first dispose the state holds null, so later calls do nothing. A null callback
        // skips only the report; the state is still cleared.
        b_2 registration = (b_2) this.state.getValue();
        if (registration != null) {
            m_2 releaseCallback = this.onRelease;
            if (releaseCallback != null) {
                releaseCallback.a(new a_2(registration));
            }
            this.state.setValue(null);
        }
    }
}
