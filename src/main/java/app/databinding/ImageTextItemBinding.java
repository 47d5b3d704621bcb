/*
 * Inflates a layout holding an AppCompatImageView and an AppCompatTextView under a
 * ConstraintLayout root and exposes them, with rootLayout also naming the root. Two paths build
 * it. The two-argument inflate uses numeric layout and view ids and never attaches. The one- and
 * three-argument inflates and bind use R.layout.image_text_item and R.id names. Either path throws
 * a NullPointerException naming the first missing view's resource.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView textView;

    /**
     * Unlike most bindings here, the root comes last. rootView and rootLayout both receive it.
     */
    public ImageTextItemBinding(AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
        this.rootLayout = constraintLayout;
        this.iconView = appCompatImageView;
        this.textView = appCompatTextView;
    }

    /**
     * Calls with exactly two arguments reach this overload, while three arguments reach the
     * attaching one below. viewGroup only shapes layout params, and the root is never added to it.
     */
    public static ImageTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(2131558681, viewGroup, false);
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131362758;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362758);
        if (iconView != null) {
            i = 2131363366;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363366);
            if (textView != null) {
                return new ImageTextItemBinding(iconView, textView, (ConstraintLayout) view);
            }
        }
        // Reached when either lookup returns null. i still holds that lookup's id, so a missing
        // text view reports the second id, not the first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params; with attachToParent true it must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iconView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and passed last, matching the constructor's order.
      // Another root type throws ClassCastException.
      return new ImageTextItemBinding(appCompatImageView, appCompatTextView, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
