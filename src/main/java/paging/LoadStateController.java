/*
 * Tracks refresh, prepend and append load states by merging states reported by a source with
 * optional override states. updateStates recomputes all three through computeState. Only while
 * active is true does it pack them, with both state sets, into a CombinedLoadStates, store that in
 * the state flow and pass it to each listener. Callers assign the public fields directly, and a
 * change takes effect only when updateStates is called.
 */
package paging;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.flow.MutableStateFlow;
import app.flow.ReadonlyStateFlow;
import app.flow.StateFlowKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadStateController {

    public boolean active;
    public LoadStates overrideStates;
    public LoadState refreshState;
    public LoadState prependState;
    public LoadState appendState;
    public LoadStates sourceStates;
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while updateStates iterates; the
     * iterator works on a snapshot.
     */
    public final CopyOnWriteArrayList<Function1<CombinedLoadStates, Unit>> listeners;
    public final MutableStateFlow stateFlow;
    public final ReadonlyStateFlow readonlyStateFlow;

    public LoadStateController() {
        LoadState.LoadStateNotLoading notLoading = LoadState.LoadStateNotLoading.INSTANCE;
        this.refreshState = notLoading;
        this.prependState = notLoading;
        this.appendState = notLoading;
        this.sourceStates = LoadStates.DEFAULT;
        this.listeners = new CopyOnWriteArrayList<>();
        // The flow holds null until the first active update; readonlyStateFlow wraps this same
        // flow for readers.
        MutableStateFlow flow = StateFlowKt.a(null);
        this.stateFlow = flow;
        this.readonlyStateFlow = new ReadonlyStateFlow(flow);
    }

    /**
     * Chooses one load type's new state. With no override, fallback wins. Otherwise the override
     * wins unless the previous state was loading; a previous loading state is kept except when
     * source and override are both not loading or the override is an error. Example: previous
     * Loading, source Loading, override NotLoading keeps Loading; previous Loading, source
     * NotLoading, override NotLoading gives NotLoading.
     */
    public static LoadState computeState(LoadState previous, LoadState source,
            LoadState fallback, LoadState override) {
        if (override == null) {
            return fallback;
        }
        boolean isPreviousLoading = previous instanceof LoadState.LoadStateLoading;
        boolean areSourceAndOverrideBothNotLoading =
                source instanceof LoadState.LoadStateNotLoading &&
                        override instanceof LoadState.LoadStateNotLoading;
        boolean isOverrideError = override instanceof LoadState.LoadStateError;

        if (!isPreviousLoading || areSourceAndOverrideBothNotLoading || isOverrideError) {
            return override;
        }
        return previous;
    }

    public final void updateStates() {
        LoadStates source = this.sourceStates;
        LoadStates override = this.overrideStates;

        LoadState oldRefreshState = this.refreshState;
        LoadState sourceRefresh = source.a;
        // A null overrideStates makes every override null, so each state takes its source fallback
        // directly.
        LoadState overrideRefresh = override == null ? null : override.a;
        this.refreshState = computeState(oldRefreshState, sourceRefresh, sourceRefresh, overrideRefresh);

        LoadState oldPrependState = this.prependState;
        // Prepend and append also pass source.a as the source argument, so their
        // hold-while-loading check looks at source.a, while source.b and source.c serve as
        // fallbacks.
        LoadState sourcePrepend = source.a;
        LoadState defaultPrepend = source.b;
        LoadState overridePrepend = override == null ? null : override.b;
        this.prependState = computeState(oldPrependState, sourcePrepend, defaultPrepend, overridePrepend);

        LoadState oldAppendState = this.appendState;
        LoadState sourceAppend = source.a;
        LoadState defaultAppend = source.c;
        LoadState overrideAppend = override == null ? null : override.c;
        this.appendState = computeState(oldAppendState, sourceAppend, defaultAppend, overrideAppend);

        // While inactive, the three fields still update, but nothing is built, stored or sent to
        // listeners.
        CombinedLoadStates newCombinedState = !this.active ? null : new CombinedLoadStates(
                this.refreshState,
                this.prependState,
                this.appendState,
                this.sourceStates,
                this.overrideStates
        );

        if (newCombinedState != null) {
            MutableStateFlow flow = this.stateFlow;
            flow.getClass();
            flow.j(null, newCombinedState);

            // Listeners run after the flow update, in registration order, on the thread that
            // called updateStates.
            Iterator<Function1<CombinedLoadStates, Unit>> it = this.listeners.iterator();
            while(it.hasNext()){
                it.next().invoke(newCombinedState);
            }
        }
    }
}
