/*
 * Gives typed access to a button, an image, a CircularProgressIndicator, a nested ConstraintLayout
 * and two text views in the progress_card layout. bind takes the root already typed as
 * ConstraintLayout. It checks a Barrier and the six children by numeric resource ids and throws a
 * NullPointerException naming the first absent one. The root is stored after construction, so
 * getRoot returns it only for bindings built by bind or inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressCardBinding implements ViewBinding {

  /**
   * Not final: the constructor leaves it unset and bind assigns it.
   */
  @NonNull
  private ConstraintLayout rootView;
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * A child ConstraintLayout found by lookup, distinct from the root because findChildViewById
   * searches only below rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Receives the six children but not the root.
   */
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

  @NonNull
  public static ProgressCardBinding bind(@NonNull ConstraintLayout rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The Barrier must be present for bind to succeed; id is assigned only when it is missing,
      // so the error still names the barrier.
      Barrier imageOffset = (Barrier) ViewBindings.findChildViewById(rootView, 2131362077);
      if (imageOffset == null) {
        id = 2131362077;
        break missingId;
      }

      // From here on id is set before each lookup, so whichever lookup fails leaves its own id for
      // the message.
      id = 2131362120;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362767;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363248;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131363249;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131363435;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363439;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      ProgressCardBinding binding = new ProgressCardBinding(button, image, progress, layout, titleText, subtitleText);
      // Gives getRoot its value; without it the root stays null.
      binding.rootView = rootView;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind((ConstraintLayout) root);
  }
}
