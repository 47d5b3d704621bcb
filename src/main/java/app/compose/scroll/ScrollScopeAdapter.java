/*
 * Adapts a DeltaScope to DeltaConsumer by boxing each float and passing it to the scope's onDelta
 * function.
 */
package app.compose.scroll;

public final class ScrollScopeAdapter implements DeltaConsumer {
    public final DeltaScope callback;

    public ScrollScopeAdapter(DeltaScope deltaScope) {
        this.callback = deltaScope;
    }

    @Override // app.compose.scroll.DeltaConsumer
    public final void accept(float f) {
        this.callback.onDelta.invoke(Float.valueOf(f));
    }
}
