package app.databinding;

import b2.a_2;

/**
 * Marker binding with no views.
 */
public final class EmptyBinding implements a_2 {
}
