/*
 * Holds typed references to the views of the rn_migration layout, so callers can reach them
 * without doing their own lookups. A binding comes from inflate, which inflates the layout and
 * passes its root on, or from bind, which takes a root that is already inflated. bind resolves
 * every listed child id before it builds the object, so a finished binding never holds a null
 * view. If an id cannot be found, bind throws a NullPointerException that names the first one
 * missing. The root must be a LinearLayout, because bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;
import com.mivotor.invoices.view.MigrationProgressView;

public final class RnMigrationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * The five MigrationProgressView fields are each filled from their own id, and bind fails if any
   * one of them is absent.
   */
  @NonNull
  public final MigrationProgressView spanProgress;

  @NonNull
  public final MigrationProgressView rangeProgress;

  @NonNull
  public final MigrationProgressView extentProgress;

  @NonNull
  public final MigrationProgressView boundsProgress;

  @NonNull
  public final MigrationProgressView window2Progress;

  @NonNull
  public final FrameLayout button;

  @NonNull
  public final TextView toggleText;

  /**
   * Only bind calls this, and only after every argument has been found non-null.
   */
  private RnMigrationBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull MigrationProgressView spanProgress, @NonNull MigrationProgressView rangeProgress, @NonNull MigrationProgressView extentProgress, @NonNull MigrationProgressView boundsProgress, @NonNull MigrationProgressView window2Progress, @NonNull FrameLayout button, @NonNull TextView toggleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.spanProgress = spanProgress;
    this.rangeProgress = rangeProgress;
    this.extentProgress = extentProgress;
    this.boundsProgress = boundsProgress;
    this.window2Progress = window2Progress;
    this.button = button;
    this.toggleText = toggleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RnMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RnMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the layout root rather than the
    // parent, which bind needs for its cast; the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.rn_migration, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RnMigrationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Each break skips the return and falls to the error path below. The checks run in field
    // order, so if both title and subtitle are missing, id is R.id.title at the break and only
    // title is reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.spanProgress;
      MigrationProgressView spanProgress = ViewBindings.findChildViewById(rootView, id);
      if (spanProgress == null) {
        break missingId;
      }

      id = R.id.rangeProgress;
      MigrationProgressView rangeProgress = ViewBindings.findChildViewById(rootView, id);
      if (rangeProgress == null) {
        break missingId;
      }

      id = R.id.extentProgress;
      MigrationProgressView extentProgress = ViewBindings.findChildViewById(rootView, id);
      if (extentProgress == null) {
        break missingId;
      }

      id = R.id.boundsProgress;
      MigrationProgressView boundsProgress = ViewBindings.findChildViewById(rootView, id);
      if (boundsProgress == null) {
        break missingId;
      }

      id = R.id.window2Progress;
      MigrationProgressView window2Progress = ViewBindings.findChildViewById(rootView, id);
      if (window2Progress == null) {
        break missingId;
      }

      id = R.id.button;
      FrameLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.toggleText;
      TextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new RnMigrationBinding((LinearLayout) rootView, icon, title, subtitle, spanProgress, rangeProgress, extentProgress, boundsProgress, window2Progress, button, toggleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
