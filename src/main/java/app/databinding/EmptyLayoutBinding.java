package app.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields, so it exposes no views.
 */
public final class EmptyLayoutBinding implements ViewBinding {
}
