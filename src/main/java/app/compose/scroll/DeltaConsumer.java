/*
 * Callback taking one float per call; ScrollScopeAdapter forwards each value to a DeltaScope.
 */
package app.compose.scroll;

public interface DeltaConsumer {
    void accept(float f);
}
