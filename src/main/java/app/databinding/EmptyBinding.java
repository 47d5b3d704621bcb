package app.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Marker binding with no views.
 */
public final class EmptyBinding implements ViewBinding {
}
