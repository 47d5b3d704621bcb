/*
 * Flow collector that forwards each emitted RestrictProcessingModeFetch, together with its fixed
 * LoadType, to Pager.b for the Pager it was built with.
 */
package paging;

import app.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PageEventCollector implements FlowCollector {

    public final Pager pager;
    public final LoadType loadType;

    public PageEventCollector(Pager pager, LoadType loadType) {
        this.pager = pager;
        this.loadType = loadType;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        RestrictProcessingModeFetch restrictProcessingModeFetch = (RestrictProcessingModeFetch) obj;

        Object foo = Pager.b(this.pager, this.loadType, restrictProcessingModeFetch, continuation);

        // If Pager.b returns the coroutine suspension marker, it is passed up so the caller
        // suspends; any other result is replaced by Unit.
        return foo == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? foo : Unit.INSTANCE;
    }
}
