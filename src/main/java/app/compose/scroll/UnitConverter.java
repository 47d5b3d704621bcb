/*
 * Conversion contract: two ways to turn a long into a float, and one that packs two floats into a
 * long.
 */
package app.compose.scroll;

public interface UnitConverter {
    float toDp(long j);

    float toFloat(long j);

    long pack(float f, float f2);
}
