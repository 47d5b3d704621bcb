/*
 * Single-method contract that takes a float and returns a float; ScrollDriver.scroll hands an
 * instance to its block.
 */
package app.compose.scroll;

public interface DeltaProvider {
    float scrollBy(float f);
}
