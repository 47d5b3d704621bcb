/*
 * Gives typed access to the two chips of the chip_pair layout under a LinearLayout root. bind
 * requires the two chips, an image and a text view to be present before it builds the binding. The
 * root is not a constructor argument: bind stores it after construction, so getRoot returns the
 * root only for bindings made by bind or inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ChipPairBinding implements ViewBinding {

  /**
   * Left unset by the constructor and written once by bind, which is why it is not final.
   */
  @NonNull
  private LinearLayout rootView;
  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  /**
   * Takes child views only; the root has to be set afterwards, as bind does.
   */
  public ChipPairBinding(@NonNull Chip firstChip, @NonNull Chip secondChip,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text) {
    this.firstChip = firstChip;
    this.secondChip = secondChip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipPairBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.firstChip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.secondChip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      ChipPairBinding binding = new ChipPairBinding(firstChip, secondChip, image, text);
      // This assignment gives getRoot its value; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      binding.rootView = (LinearLayout) rootView;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
