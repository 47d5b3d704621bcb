package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The root view is not a field; layout is a separate child looked up by its own id.
 */
public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public ProgressCardBinding(@NonNull MaterialButton button,
      @NonNull AppCompatImageView image, @NonNull CircularProgressIndicator progress,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.button = button;
    this.image = image;
    this.progress = progress;
    this.layout = layout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Looks up every required child before building; the first missing one stops the search.
   */
  @NonNull
  public static ProgressCardBinding bind(@NonNull ConstraintLayout rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The barrier must exist but is not kept; its only role here is the presence check.
      Barrier imageOffset = (Barrier) G.e_2.c(2131362077, rootView);
      if (imageOffset == null) {
        id = 2131362077;
        break missingId;
      }

      // From here id is set before each lookup, so a break leaves the failing id in place.
      id = 2131362120;
      MaterialButton button = (MaterialButton) G.e_2.c(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = 2131362767;
      AppCompatImageView image = (AppCompatImageView) G.e_2.c(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = 2131363248;
      CircularProgressIndicator progress = (CircularProgressIndicator) G.e_2.c(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = 2131363249;
      ConstraintLayout layout = (ConstraintLayout) G.e_2.c(id, rootView);
      if (layout == null) {
        break missingId;
      }

      id = 2131363435;
      AppCompatTextView titleText = (AppCompatTextView) G.e_2.c(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363439;
      AppCompatTextView subtitleText = (AppCompatTextView) G.e_2.c(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views.
      return new ProgressCardBinding(button, image, progress, layout, titleText, subtitleText);
    }
    // A break lands here with id naming the first child not found, e.g. a missing button reports
    // the button's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
