/*
 * Holds a shared static array of 17 consecutive integer attribute IDs in ascending order.
 */
package lottie;

public final class LottieAttributes {

    public static final int[] ATTRIBUTE_IDS = {2130969571, 2130969572, 2130969573, 2130969574, 2130969575,
            2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583,
            2130969584, 2130969585, 2130969586, 2130969587};
}
