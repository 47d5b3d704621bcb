package app.databinding;

import b2.a_2;

/**
 * Has no fields, so it exposes no views.
 */
public final class EmptyLayoutBinding implements a_2 {
}
